/*
 * Draws a list of chart points on the statistics screen's line chart. It builds a new styled
 * LineData when the chart has no data sets. When a set already exists, it swaps the points into
 * that set instead.
 */
package app.listeners;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.landevo.loonar.activities.GoalStatisticsActivity;

import java.util.ArrayList;

/**
 * Changes the chart, so it has to run on the UI thread; PeriodStatsLoader posts it through
 * runOnUiThread.
 */
public final class GoalChartUpdateRunnable implements Runnable {

    public final GoalStatisticsActivity activity;
    public final ArrayList points;

    public GoalChartUpdateRunnable(GoalStatisticsActivity activity, ArrayList points) {
        this.activity = activity;
        this.points = points;
    }

    @Override
    public final void run() {
        final GoalStatisticsActivity activity = this.activity;
        ArrayList points = this.points;
        activity.chart.clear();
        // Either no data at all or a data object with zero sets leads to building a fresh
        // LineData.
        if (activity.chart.getData() == null || ((LineData) activity.chart.getData()).getDataSetCount() <= 0) {
            // An empty label gives the legend entry no text.
            LineDataSet data = new LineDataSet(points, "");
            data.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            // Horizontal bezier mode with intensity 0.2 smooths the line through the daily
            // percentage points.
            data.setCubicIntensity(0.2f);
            data.setDrawFilled(false);
            data.setDrawCircles(false);
            data.setLineWidth(1.8f);
            data.setHighLightColor(Color.rgb(244, 117, 117));
            data.setColor(Color.parseColor("#3E9421"));
            data.setFillColor(Color.parseColor("#3E9421"));
            data.setFillAlpha(255);
            LineData dataSet = new LineData(data);
            // Style 1 is Typeface.BOLD. Value text is also switched off two lines below, so the
            // style and size matter only if drawing values is enabled again.
            dataSet.setValueTypeface(Typeface.defaultFromStyle(1));
            dataSet.setValueTextSize(9.0f);
            dataSet.setDrawValues(false);
            dataSet.setHighlightEnabled(false);
            // invalidate() redraws the chart with the new data, and notifyDataSetChanged() makes
            // it recompute its bounds.
            activity.chart.setData(dataSet);
            activity.chart.invalidate();
            activity.chart.notifyDataSetChanged();

        } else {
            // Only the set at index 0 is reused. The set, the LineData and the chart are each told
            // the data changed so they recompute min and max from the new points.
            DataSet dataSet = (LineDataSet) ((LineData) activity.chart.getData()).getDataSetByIndex(0);
            dataSet.setValues(points);
            dataSet.notifyDataSetChanged();
            ((LineData) activity.chart.getData()).notifyDataChanged();
            activity.chart.notifyDataSetChanged();
        }
    }
}
