/*
 * Switches the goal statistics screen to period 5. It hides the current period's selector, shows
 * lastYearSelector and calls refreshPeriod(730, true). A tap while period 5 is already selected
 * does nothing, so the refresh is not repeated.
 */
package app.listeners;

import android.view.View;

import com.landevo.loonar.activities.GoalStatisticsActivity;

public final class LastYearSelectListener implements View.OnClickListener {
    public final GoalStatisticsActivity activity;

    @Override
    public final void onClick(View v) {
        GoalStatisticsActivity activity = LastYearSelectListener.this.activity;

        if (activity.selectedPeriod != 5) {
            activity.hideSelector(activity.selectedPeriod);
            activity.selectedPeriod = 5;
            activity.lastYearSelector.setVisibility(View.VISIBLE);
            activity.refreshPeriod(730, true);
        }
    }

    public LastYearSelectListener(GoalStatisticsActivity activity) {
        this.activity = activity;
    }
}
