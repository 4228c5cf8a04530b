/*
 * Switches the goal statistics screen to period 2. It hides the current period's selector, shows
 * monthSelector, stores 2 in selectedPeriod and refreshes with 30 and false.
 */
package app.listeners;

import android.view.View;

import com.landevo.loonar.activities.GoalStatisticsActivity;

public final class MonthSelectListener implements View.OnClickListener {
    private final GoalStatisticsActivity goalStatisticsActivity;

    public MonthSelectListener(GoalStatisticsActivity goalStatisticsActivity) {
        this.goalStatisticsActivity = goalStatisticsActivity;
    }

    @Override
    public final void onClick(View view) {
        GoalStatisticsActivity goalStatisticsActivity = this.goalStatisticsActivity;
        // A click while period 2 is already selected does nothing, so the data is not refreshed
        // again.
        if (goalStatisticsActivity.selectedPeriod != 2) {
            goalStatisticsActivity.hideSelector(goalStatisticsActivity.selectedPeriod);
            goalStatisticsActivity.monthSelector.setVisibility(View.VISIBLE);
            goalStatisticsActivity.selectedPeriod = 2;
            goalStatisticsActivity.refreshPeriod(30, false);
        }
    }
}
