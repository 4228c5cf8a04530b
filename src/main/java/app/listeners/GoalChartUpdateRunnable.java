package app.listeners;

import android.graphics.Color;
import android.graphics.Typeface;

import com.landevo.loonar.activities.GoalStatisticsActivity;

import java.util.ArrayList;

/**
 * Changes the chart, so it has to run on the UI thread; GoalStatisticsLoader posts it through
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
        activity.chart.g();
        // A new data set is built when the chart has no data or its data reports a count of zero
        // or less. Otherwise the existing first set is refilled.
        if (activity.chart.getData() == null || ((d.d.a.a.e.k) activity.chart.getData()).c() <= 0) {
            d.d.a.a.e.l data = new d.d.a.a.e.l(points, "");
            data.C = d.d.a.a.e.l.a.HORIZONTAL_BEZIER;
            data.H = 0.2f;
            data.B = false;
            data.J = false;
            data.w0(1.8f);
            data.u = Color.rgb(244, 117, 117);
            data.q0(Color.parseColor("#3E9421"));
            data.y = Color.parseColor("#3E9421");
            data.z = 255;
            d.d.a.a.e.h<d.d.a.a.h.b.e_2> dataSet = new d.d.a.a.e.k(data);
            dataSet.k(Typeface.defaultFromStyle(1));
            dataSet.j(9.0f);
            dataSet.h(false);
            dataSet.i(false);
            activity.chart.setData(dataSet);
            activity.chart.invalidate();
            activity.chart.m();

        } else {
            d.d.a.a.e.i dataSet = (d.d.a.a.e.l) ((d.d.a.a.e.k) activity.chart.getData()).b(0);
            // Points are assigned by reference, so this list and the chart share it.
            dataSet.p = points;
            dataSet.r0();
            ((d.d.a.a.e.k) activity.chart.getData()).a();
            activity.chart.m();
        }
    }
}
