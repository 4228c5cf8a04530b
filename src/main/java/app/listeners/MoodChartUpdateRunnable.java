/*
 * Loads a list of bar entries into the mood statistics chart. If the chart already holds a data
 * set, the first set takes the new values, and the set, the data and the chart are notified in
 * that order. Otherwise a new BarDataSet is built with six mood colours, no highlight and no value
 * labels. It is wrapped in BarData, set on the chart and redrawn.
 */
package app.listeners;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BaseDataSet;
import com.github.mikephil.charting.data.DataSet;
import com.landevo.loonar.R;
import com.landevo.loonar.activities.MoodStatisticsActivity;

import java.util.ArrayList;

public final class MoodChartUpdateRunnable implements Runnable {
    /**
     * Raw list passed straight to BarDataSet, so its elements must be the chart library's bar
     * entries.
     */
    private final ArrayList entries;
    private final MoodStatisticsActivity moodActivity;

    public MoodChartUpdateRunnable(MoodStatisticsActivity moodActivity, ArrayList entries) {
        this.moodActivity = moodActivity;
        this.entries = entries;
    }

    @Override
    public final void run() {
        MoodStatisticsActivity moodActivity = this.moodActivity;
        ArrayList entries = this.entries;
        moodActivity.moodChart.clear();
        if (moodActivity.moodChart.getData() != null && ((BarData) moodActivity.moodChart.getData()).getDataSetCount() > 0) {
            DataSet barDataSet = (BarDataSet) ((BarData) moodActivity.moodChart.getData()).getDataSetByIndex(0);
            // Reusing the existing set keeps its colours and styling; only the values change.
            barDataSet.setValues(entries);
            barDataSet.notifyDataSetChanged();
            ((BarData) moodActivity.moodChart.getData()).notifyDataChanged();
            moodActivity.moodChart.notifyDataSetChanged();
        } else {
            BaseDataSet barDataSet = new BarDataSet(entries, "");
            barDataSet.setHighlightEnabled(false);
            barDataSet.setDrawValues(false);
            int mood1 = ContextCompat.getColor(moodActivity, R.color.MOOD1);
            int mood2 = ContextCompat.getColor(moodActivity, R.color.MOOD2);
            int mood3 = ContextCompat.getColor(moodActivity, R.color.MOOD3);
            int mood4 = ContextCompat.getColor(moodActivity, R.color.MOOD4);
            int mood5 = ContextCompat.getColor(moodActivity, R.color.MOOD5);
            int mood6 = ContextCompat.getColor(moodActivity, R.color.MOOD6);
            ArrayList colors = new ArrayList();
            colors.add(Integer.valueOf(mood1));
            colors.add(Integer.valueOf(mood2));
            colors.add(Integer.valueOf(mood3));
            colors.add(Integer.valueOf(mood4));
            colors.add(Integer.valueOf(mood5));
            colors.add(Integer.valueOf(mood6));
            // The chart library picks a bar's colour by index modulo the list size. Entry 0 gets
            // MOOD1, entry 5 gets MOOD6 and entry 6 gets MOOD1 again.
            barDataSet.setColors(colors);
            ArrayList dataSets = new ArrayList();
            dataSets.add(barDataSet);
            BarData barData = new BarData(dataSets);
            barData.setValueTextSize(10.0f);
            // A bar width of 0.9 x-axis units leaves a 0.1 gap between bars at consecutive whole x
            // values.
            barData.setBarWidth(0.9f);
            moodActivity.moodChart.setData(barData);
            moodActivity.moodChart.invalidate();
            moodActivity.moodChart.notifyDataSetChanged();
        }
    }
}
