/*
 * Puts a list of entries into the statistics line chart. If the chart already holds at least one
 * data set, the first set gets the new entries and the set, the LineData and the chart are told
 * their data changed. Otherwise a styled LineDataSet is built, wrapped in LineData and set as the
 * chart's data. The raw entries list is passed to MPAndroidChart as given.
 */
package app.listeners;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.landevo.loonar.activities.GoalStatisticsActivity;

import java.util.ArrayList;

public final class GoalStatisticsChartUpdater implements Runnable {
    public final GoalStatisticsActivity activity;
    public final ArrayList entries;

    public GoalStatisticsChartUpdater(final GoalStatisticsActivity goalStatisticsActivity, final ArrayList arrayList) {
        this.activity = goalStatisticsActivity;
        this.entries = arrayList;
    }

    @Override
    public final void run() {
        final GoalStatisticsActivity statisticsActivity = this.activity;
        statisticsActivity.chart.clear();
        // Both checks are needed: getData() is null before any data was set, and a LineData can
        // exist with no data sets, leaving nothing at index 0.
        if (statisticsActivity.chart.getData() != null && ((LineData) statisticsActivity.chart.getData()).getDataSetCount() > 0) {
            // Reuse the existing data set and only replace its entries
            final DataSet dataSet = (LineDataSet) ((LineData) statisticsActivity.chart.getData()).getDataSetByIndex(0);
            dataSet.setValues(this.entries);
            // The set recomputes its bounds from the new values first, then the LineData and then
            // the chart, from the inside out.
            dataSet.notifyDataSetChanged();
            ((LineData) statisticsActivity.chart.getData()).notifyDataChanged();
            statisticsActivity.chart.notifyDataSetChanged();
        } else {
            final LineDataSet lineDataSet = new LineDataSet(this.entries, "DataSet 1");
            // HORIZONTAL_BEZIER draws smooth curves between points; the cubic intensity of 0.2
            // sets how strongly they bend.
            lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            lineDataSet.setCubicIntensity(0.2F);
            lineDataSet.setDrawFilled(false);
            lineDataSet.setDrawCircles(false);
            lineDataSet.setLineWidth(1.8F);
            lineDataSet.setHighLightColor(Color.rgb(244, 117, 117));
            lineDataSet.setColor(Color.parseColor("#3E9421"));
            final LineData lineData = new LineData(lineDataSet);
            // Style 1 is Typeface.BOLD. Value labels are switched off by setDrawValues(false)
            // below, so typeface and text size only take effect if that changes.
            lineData.setValueTypeface(Typeface.defaultFromStyle(1));
            lineData.setValueTextSize(9.0F);
            lineData.setDrawValues(false);
            lineData.setHighlightEnabled(false);
            statisticsActivity.chart.setData(lineData);
            // invalidate() asks for a redraw with the data just set.
            statisticsActivity.chart.invalidate();
            statisticsActivity.chart.notifyDataSetChanged();
        }
    }
}
