/*
 * Switches the mood statistics screen to the overall period, coded 6. If another period is active,
 * it hides that period's selector, shows the overall one, stores 6 in selectedPeriod and starts
 * MoodStatsLoader on a new thread. A repeat tap while overall is already selected does nothing.
 */
package app.listeners;

import android.view.View;

import com.landevo.loonar.activities.MoodStatisticsActivity;

public final class MoodStatsTabListener implements View.OnClickListener {
    public final MoodStatisticsActivity activity;

    public MoodStatsTabListener(MoodStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedPeriod != 6) {
            activity.hideSelector(activity.selectedPeriod);
            activity.overallSelector.setVisibility(View.VISIBLE);
            activity.selectedPeriod = 6;
            new Thread(new MoodStatsLoader(activity)).start();
        }
    }
}
