/*
 * Loads a list of mood bar entries into the activity's bar chart. The chart is cleared first. Then
 * either a new unlabeled data set is installed, with six mood colors, no highlighting and no value
 * labels, or the entries are put into the chart's existing first data set and the chart is told
 * its data changed.
 */
package app.listeners;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BaseDataSet;
import com.landevo.loonar.R;
import com.landevo.loonar.activities.MoodStatisticsActivity;

import java.util.ArrayList;

public final class MoodChartUpdater implements Runnable {
    private final MoodStatisticsActivity activity;
    private final ArrayList moods;

    public MoodChartUpdater(MoodStatisticsActivity activity, ArrayList moods) {
        this.activity = activity;
        this.moods = moods;
    }

    @Override
    public final void run() {
        MoodStatisticsActivity activity = this.activity;
        ArrayList moodEntries = this.moods;
        activity.moodChart.clear();
        // A new data set is built when the chart has no data or getDataSetCount() is not positive.
        if (activity.moodChart.getData() == null || ((BarData) activity.moodChart.getData()).getDataSetCount() <= 0) {
            // The raw list is handed to the data set as is; its elements are expected to be bar
            // entries.
            BaseDataSet moodData = new BarDataSet(moodEntries, "");
            moodData.setHighlightEnabled(false);
            moodData.setDrawValues(false);
            int mood1 = ContextCompat.getColor(activity, R.color.MOOD1);
            int mood2 = ContextCompat.getColor(activity, R.color.MOOD2);
            int mood3 = ContextCompat.getColor(activity, R.color.MOOD3);
            int mood4 = ContextCompat.getColor(activity, R.color.MOOD4);
            int mood5 = ContextCompat.getColor(activity, R.color.MOOD5);
            int mood6 = ContextCompat.getColor(activity, R.color.MOOD6);
            ArrayList moodColors = new ArrayList();
            moodColors.add(Integer.valueOf(mood1));
            moodColors.add(Integer.valueOf(mood2));
            moodColors.add(Integer.valueOf(mood3));
            moodColors.add(Integer.valueOf(mood4));
            moodColors.add(Integer.valueOf(mood5));
            moodColors.add(Integer.valueOf(mood6));
            // Bars take the six colors in order, and the chart library starts again from the first
            // color for the seventh bar onward.
            moodData.setColors(moodColors);
            ArrayList chartDataSets = new ArrayList();
            chartDataSets.add(moodData);
            BarData moodChartData = new BarData(chartDataSets);
            moodChartData.setValueTextSize(10.0f);
            // Width is in x-axis units, so bars placed one unit apart leave a 0.1 gap between
            // them.
            moodChartData.setBarWidth(0.9f);
            activity.moodChart.setData(moodChartData);
            // invalidate() requests a redraw, and notifyDataSetChanged() makes the chart recompute
            // its ranges from the new data.
            activity.moodChart.invalidate();
            activity.moodChart.notifyDataSetChanged();
        } else {
            // Data set 0 is reused and its values are swapped, then the set, the BarData and the
            // chart are notified in that order so cached bounds are recalculated.
            BarDataSet barDataSet = (BarDataSet) ((BarData) activity.moodChart.getData()).getDataSetByIndex(0);
            barDataSet.setValues(moodEntries); //updating existing dataset
            barDataSet.notifyDataSetChanged();
            ((BarData) activity.moodChart.getData()).notifyDataChanged();
            activity.moodChart.notifyDataSetChanged();
        }
    }
}
