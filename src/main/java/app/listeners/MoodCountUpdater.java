/*
 * Must run on the UI thread. It updates the mood bar with count, inserts that bar into
 * overallLayout at index 1 and shows count in the current locale. addView throws if the bar
 * already has a parent.
 */
package app.listeners;

import com.landevo.loonar.activities.MoodStatisticsActivity;

public final class MoodCountUpdater implements Runnable {
    public final MoodStatisticsActivity activity;
    public final int count;

    public MoodCountUpdater(MoodStatisticsActivity activity, int count) {
        this.activity = activity;
        this.count = count;
    }

    @Override
    public final void run() {
        activity.updateMoodProgressBar(count);
        activity.overallLayout.addView(activity.moodProgressBar, 1);
        activity.overallProgressText.setText(String.format(activity.getResources().getConfiguration().locale, "%d", count));

    }
}
