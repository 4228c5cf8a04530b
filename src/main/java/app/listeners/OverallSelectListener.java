/*
 * Switches the goal statistics screen to the overall period, coded 6. If another period is active,
 * it hides that selector, shows the overall one, sets selectedPeriod to 6 and runs
 * OverallChartLoader on a new thread. Tapping while overall is already selected does nothing.
 */
package app.listeners;

import android.view.View;

import com.landevo.loonar.activities.GoalStatisticsActivity;

public final class OverallSelectListener implements View.OnClickListener {
    public final GoalStatisticsActivity activity;

    public OverallSelectListener(GoalStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedPeriod != 6) {
            activity.hideSelector(activity.selectedPeriod);
            activity.overallSelector.setVisibility(View.VISIBLE);
            activity.selectedPeriod = 6;
            new Thread(new OverallChartLoader(activity)).start();
        }
    }
}
