/*
 * Switches the mood statistics screen to the one-week period when its button is clicked.
 */
package app.listeners;

import android.view.View;

import com.landevo.loonar.activities.MoodStatisticsActivity;

public final class MoodWeekRangeClickListener implements View.OnClickListener {
    public final MoodStatisticsActivity activity;

    public MoodWeekRangeClickListener(MoodStatisticsActivity moodStatisticsActivity) {
        this.activity = moodStatisticsActivity;
    }

    @Override
    public final void onClick(View view) {
        MoodStatisticsActivity moodStatisticsActivity = this.activity;
        int i = moodStatisticsActivity.selectedPeriod;
        // A click while period 1 is already selected does nothing, so the data is not reloaded.
        // Otherwise the old selector is hidden, and loadMoodData(7, false) loads seven days, not
        // all time.
        if (i != 1) {
            moodStatisticsActivity.hideSelector(i);
            moodStatisticsActivity.weekSelector.setVisibility(View.VISIBLE);
            moodStatisticsActivity.selectedPeriod = 1;
            moodStatisticsActivity.loadMoodData(7, false);
        }
    }
}
