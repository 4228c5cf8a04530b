/*
 * Switches mood statistics to period 5. It hides the current selector, shows lastYearSelector,
 * stores 5 and loads 730 days of mood data with the flag true. A click while 5 is already selected
 * does nothing.
 */
package app.listeners;

import android.view.View;

import com.landevo.loonar.activities.MoodStatisticsActivity;

public final class MoodRangeClickListener implements View.OnClickListener {
    private final MoodStatisticsActivity moodActivity;

    public MoodRangeClickListener(MoodStatisticsActivity moodActivity) {
        this.moodActivity = moodActivity;
    }

    @Override
    public final void onClick(View view) {
        MoodStatisticsActivity moodActivity = this.moodActivity;
        if (moodActivity.selectedPeriod != 5) {
            moodActivity.hideSelector(moodActivity.selectedPeriod);
            moodActivity.lastYearSelector.setVisibility(View.VISIBLE);
            moodActivity.selectedPeriod = 5;
            moodActivity.loadMoodData(730, true);
        }
    }
}
