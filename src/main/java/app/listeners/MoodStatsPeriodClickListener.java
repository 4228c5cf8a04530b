package app.listeners;

import android.view.View;

import com.landevo.loonar.activities.MoodStatisticsActivity;

/**
 * Listener for handling click on the 30-day period selector in MoodStatisticsActivity.
 * This listener switches the UI to show the 30-day period and loads the corresponding data.
 */
public final class MoodStatsPeriodClickListener implements View.OnClickListener {

    // Reference to the parent activity (MoodStatisticsActivity)
    private final MoodStatisticsActivity activity;

    /**
     * Constructor to initialize the activity reference.
     *
     * @param activity Reference to the parent activity instance
     */
    public MoodStatsPeriodClickListener(MoodStatisticsActivity activity) {
        this.activity = activity;
    }

    /**
     * Period 2 is the 30-day view, and a click while it is already selected does nothing, so data
     * is not reloaded. hideSelector must run before selectedPeriod is overwritten, since it takes
     * the old value.
     */
    @Override
    public void onClick(View view) {

        // Check if the currently selected period is not the 30-day view
        if (activity.selectedPeriod != 2) {

            // Hide the selector of the current period
            activity.hideSelector(activity.selectedPeriod);

            // Show the 30-day selector UI
            activity.monthSelector.setVisibility(View.VISIBLE);

            // Update the selected period in activity
            activity.selectedPeriod = 2;

            // Load mood data for 30 days
            activity.loadMoodData(30, false);
        }
    }
}
