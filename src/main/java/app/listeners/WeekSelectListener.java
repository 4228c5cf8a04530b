/*
 * Switches the goal statistics screen to the week period, coded 1. Unless the week is already
 * active, it hides the current selector, shows the week one, stores 1 in selectedPeriod and calls
 * refreshPeriod(7, false) on the activity. A repeat tap does nothing.
 */
package app.listeners;

import android.view.View;

import com.landevo.loonar.activities.GoalStatisticsActivity;

public final class WeekSelectListener implements View.OnClickListener {
    public final GoalStatisticsActivity activity;

    public WeekSelectListener(GoalStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedPeriod != 1) {
            activity.hideSelector(activity.selectedPeriod);
            activity.weekSelector.setVisibility(View.VISIBLE);
            activity.selectedPeriod = 1;
            activity.refreshPeriod(7,false);
        }
    }
}
