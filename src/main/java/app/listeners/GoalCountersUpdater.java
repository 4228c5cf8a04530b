package app.listeners;

import com.landevo.loonar.activities.GoalStatisticsActivity;

/**
 * Shows two goal counters on the UI thread.
 */
public final class GoalCountersUpdater implements Runnable {
    public final GoalStatisticsActivity activity;
    public final int completedCount;
    public final int uncompletedCount;

    public GoalCountersUpdater(GoalStatisticsActivity goalStatisticsActivity, int i, int i2) {
        this.activity = goalStatisticsActivity;
        this.completedCount = i;
        this.uncompletedCount = i2;
    }

    @Override
    public final void run() {
        GoalStatisticsActivity goalStatisticsActivity = this.activity;
        int i = this.completedCount;
        int i2 = this.uncompletedCount;
        // completedCount goes to streakText and uncompletedCount to uncompleteText. Both are formatted with
        // the activity's configured locale, so keep the constructor argument order the same.
        goalStatisticsActivity.streakText.setText(String.format(goalStatisticsActivity.getResources().getConfiguration().locale, "%d", new Object[]{Integer.valueOf(i)}));
        goalStatisticsActivity.uncompleteText.setText(String.format(goalStatisticsActivity.getResources().getConfiguration().locale, "%d", new Object[]{Integer.valueOf(i2)}));
    }
}
