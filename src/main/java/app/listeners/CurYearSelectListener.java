/*
 * Click handler that moves the statistics screen to period 4. It hides the selector of the period
 * stored in selectedPeriod, shows curYearSelector, stores 4 and then calls refreshPeriod with a
 * 365-day span and false.
 */
package app.listeners;

import android.view.View;

import com.landevo.loonar.activities.GoalStatisticsActivity;

/**
 * Switches to period 4 with 365 days. Clicking again when period 4 is already selected does
 * nothing.
 */
public final class CurYearSelectListener implements View.OnClickListener {
    private final GoalStatisticsActivity activity;

    public CurYearSelectListener(GoalStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        GoalStatisticsActivity activity = this.activity;
        int id = activity.selectedPeriod;
        if (id != 4)  {
            activity.hideSelector(id);
            activity.curYearSelector.setVisibility(View.VISIBLE);
            // Storing 4 here is what makes later clicks on this selector stop at the guard above.
            activity.selectedPeriod = 4;
            activity.refreshPeriod(365, false);
        }
    }
}
