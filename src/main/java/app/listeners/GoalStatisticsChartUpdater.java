package app.listeners;

import android.graphics.Color;
import android.graphics.Typeface;

import com.landevo.loonar.activities.GoalStatisticsActivity;

import java.util.ArrayList;

/**
 * Loads the given entries into the statistics line chart, reusing its data when it already exists.
 */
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
        statisticsActivity.chart.g();
        // Data with at least one data set is updated in place; null or empty data gets a new data
        // set built below.
        if (statisticsActivity.chart.getData() != null && ((d.d.a.a.e.k) statisticsActivity.chart.getData()).c() > 0) {
            // Reuse the existing data set and only replace its entries
            final d.d.a.a.e.i dataSet = (d.d.a.a.e.l) ((d.d.a.a.e.k) statisticsActivity.chart.getData()).b(0);
            dataSet.p = this.entries;
            dataSet.r0();
            ((d.d.a.a.e.k) statisticsActivity.chart.getData()).a();
            statisticsActivity.chart.m();
        } else {
            // Styling is set only here, when the data set is first built; later updates keep it,
            // so style changes here do not reach a chart that already has data.
            final d.d.a.a.e.l lineDataSet = new d.d.a.a.e.l(this.entries, "DataSet 1");
            lineDataSet.C = d.d.a.a.e.l.a.HORIZONTAL_BEZIER;
            lineDataSet.H = 0.2F;
            lineDataSet.B = false;
            lineDataSet.J = false;
            lineDataSet.w0(1.8F);
            lineDataSet.u = Color.rgb(244, 117, 117);
            lineDataSet.q0(Color.parseColor("#3E9421"));
            final d.d.a.a.e.k lineData = new d.d.a.a.e.k(lineDataSet);
            // Style 1 is Typeface.BOLD.
            lineData.k(Typeface.defaultFromStyle(1));
            lineData.j(9.0F);
            lineData.h(false);
            lineData.i(false);
            statisticsActivity.chart.setData(lineData);
            statisticsActivity.chart.invalidate();
            statisticsActivity.chart.m();
        }
    }
}
