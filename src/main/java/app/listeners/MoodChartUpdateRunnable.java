package app.listeners;

import androidx.core.content.ContextCompat;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.MoodStatisticsActivity;

import java.util.ArrayList;

public final class MoodChartUpdateRunnable implements Runnable {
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
        moodActivity.moodChart.g();
        // When chart data with at least one data set exists, the first set is reused by swapping
        // its entries and refreshing. The cast assumes it is the set built in the else branch.
        if (moodActivity.moodChart.getData() != null && ((d.d.a.a.e.a) moodActivity.moodChart.getData()).c() > 0) {
            d.d.a.a.e.i barDataSet = (d.d.a.a.e.b_2) ((d.d.a.a.e.a) moodActivity.moodChart.getData()).b(0);
            barDataSet.p = entries;
            barDataSet.r0();
            ((d.d.a.a.e.a) moodActivity.moodChart.getData()).a();
            moodActivity.moodChart.m();
        } else {
            // The first load builds a new unlabeled set with six colors, added in MOOD1 to MOOD6
            // order. That order must be kept if more moods are added.
            d.d.a.a.e.f_2 barDataSet = new d.d.a.a.e.b_2(entries, "");
            barDataSet.l_2 = false;
            barDataSet.k = false;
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
            barDataSet.a_4 = colors;
            ArrayList dataSets = new ArrayList();
            dataSets.add(barDataSet);
            d.d.a.a.e.a barData = new d.d.a.a.e.a(dataSets);
            barData.j(10.0f);
            barData.j = 0.9f;
            moodActivity.moodChart.setData(barData);
            moodActivity.moodChart.invalidate();
            moodActivity.moodChart.m();
        }
    }
}
