/*
 * Switches the goal statistics screen to period 3. It hides the current period's selector, shows
 * trimesterSelector and calls refreshPeriod(91, false). A tap while period 3 is already selected
 * does nothing, so the refresh is not repeated.
 */
package app.listeners;

import android.view.View;

import com.landevo.loonar.activities.GoalStatisticsActivity;

public final class TrimesterSelectListener implements View.OnClickListener {
    public final GoalStatisticsActivity activity;

    @Override
    public final void onClick(View v) {
        GoalStatisticsActivity activity = TrimesterSelectListener.this.activity;

        if (activity.selectedPeriod != 3) {
            activity.hideSelector(activity.selectedPeriod);
            activity.selectedPeriod = 3;
            activity.trimesterSelector.setVisibility(View.VISIBLE);
            activity.refreshPeriod(91, false);
        }
    }

    public TrimesterSelectListener(GoalStatisticsActivity activity) {
        this.activity = activity;
    }
}
