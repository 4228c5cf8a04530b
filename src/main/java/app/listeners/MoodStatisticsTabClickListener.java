/*
 * Switches the mood statistics screen to period 3 unless it is already selected. It hides the
 * current period's selector, shows the trimester selector, records period 3 and reloads 91 days of
 * mood data with false as the second argument.
 */
package app.listeners;

import android.view.View;

import com.landevo.loonar.activities.MoodStatisticsActivity;

public final class MoodStatisticsTabClickListener implements View.OnClickListener {
    private final MoodStatisticsActivity activity;

    public MoodStatisticsTabClickListener(MoodStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MoodStatisticsActivity activity = this.activity;
        int selected = activity.selectedPeriod;
        // Clicking the tab that is already selected does nothing, so the data is not reloaded.
        if (selected != 3) {
            activity.hideSelector(selected);
            activity.trimesterSelector.setVisibility(View.VISIBLE);
            activity.selectedPeriod = 3;
            activity.loadMoodData(91, false);
        }
    }
}
