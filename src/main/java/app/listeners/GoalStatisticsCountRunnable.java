/*
 * Shows an overall count on the goal statistics screen. It animates overallCircle to the value
 * over 1000 ms and writes the same number, formatted with %d in the UI locale, into
 * overallCircleText.
 */
package app.listeners;

import com.landevo.loonar.activities.GoalStatisticsActivity;

public final class GoalStatisticsCountRunnable implements Runnable {
    /**
     * Passed unchanged both to the circle's progress and to the text.
     */
    private final long value;
    private final GoalStatisticsActivity goalStatisticsActivity;

    public GoalStatisticsCountRunnable(GoalStatisticsActivity goalStatisticsActivity, long value) {
        this.goalStatisticsActivity = goalStatisticsActivity;
        this.value = value;
    }

    @Override
    public final void run() {
        GoalStatisticsActivity goalStatisticsActivity = this.goalStatisticsActivity;
        long value = this.value;
        goalStatisticsActivity.overallCircle.setProgressWithAnimation(value, 1000L);
        String formatted = String.format(goalStatisticsActivity.getResources().getConfiguration().locale, "%d", value);
        goalStatisticsActivity.overallCircleText.setText(formatted);
    }
}
