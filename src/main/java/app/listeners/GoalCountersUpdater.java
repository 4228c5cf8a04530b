package app.listeners;

import com.landevo.loonar.activities.GoalStatisticsActivity;

/**
 * Shows two goal counters on the UI thread.
 */
public final class GoalCountersUpdater implements Runnable {
    public final GoalStatisticsActivity activity;
    public final int firstCount;
    public final int secondCount;

    public GoalCountersUpdater(GoalStatisticsActivity goalStatisticsActivity, int i, int i2) {
        this.activity = goalStatisticsActivity;
        this.firstCount = i;
        this.secondCount = i2;
    }

    @Override
    public final void run() {
        GoalStatisticsActivity goalStatisticsActivity = this.activity;
        int i = this.firstCount;
        int i2 = this.secondCount;
        // firstCount goes to streakText and secondCount to uncompleteText. Both are formatted with
        // the activity's configured locale, so keep the constructor argument order the same.
        goalStatisticsActivity.streakText.setText(String.format(goalStatisticsActivity.getResources().getConfiguration().locale, "%d", new Object[]{Integer.valueOf(i)}));
        goalStatisticsActivity.uncompleteText.setText(String.format(goalStatisticsActivity.getResources().getConfiguration().locale, "%d", new Object[]{Integer.valueOf(i2)}));
    }
}
