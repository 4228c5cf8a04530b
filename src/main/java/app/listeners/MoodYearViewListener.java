/*
 * Switches the mood statistics screen to period 4. It hides the current period's selector, shows
 * curYearSelector and calls loadMoodData(365, false). A tap while period 4 is already selected
 * does nothing, so the data is not reloaded.
 */
package app.listeners;

import android.view.View;

import com.landevo.loonar.activities.MoodStatisticsActivity;

public final class MoodYearViewListener implements View.OnClickListener {
    public final MoodStatisticsActivity activity;

    @Override
    public final void onClick(View v) {
        MoodStatisticsActivity activity = MoodYearViewListener.this.activity;

        if (activity.selectedPeriod != 4) {
            activity.hideSelector(activity.selectedPeriod);
            activity.selectedPeriod = 4;
            activity.curYearSelector.setVisibility(View.VISIBLE);
            activity.loadMoodData(365, false);
        }
    }

    public MoodYearViewListener(MoodStatisticsActivity activity) {
        this.activity = activity;
    }
}
