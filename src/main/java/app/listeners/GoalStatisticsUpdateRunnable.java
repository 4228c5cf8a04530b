/*
 * Picks the circle by period number: 1 week, 2 month, 3 trimester, 4 current year, 5 last year.
 * Any other number changes nothing.
 */
package app.listeners;

import com.landevo.loonar.activities.GoalStatisticsActivity;

/**
 * Sets one of the five period circles to a completion percentage.
 */
public final class GoalStatisticsUpdateRunnable implements Runnable {
    public final GoalStatisticsActivity activity;
    public final int period;
    /**
     * Passed to the circle exactly as given; no clamping to 0 to 100 happens here.
     */
    public final long percent;

    public GoalStatisticsUpdateRunnable(final GoalStatisticsActivity goalStatisticsActivity, final int period, final long percent) {
        this.activity = goalStatisticsActivity;
        this.period = period;
        this.percent = percent;
    }

    @Override
    public final void run() {
        if (this.period == 1) {
            // Every branch uses the same duration argument of 1000. For example, period 2 with
            // percent 40 animates monthCircle to 40.
            this.activity.weekCircle.setProgressWithAnimation(this.percent, 1000L);
        } else if (this.period == 2) {
            this.activity.monthCircle.setProgressWithAnimation(this.percent, 1000L);
        } else if (this.period == 3) {
            this.activity.trimesterCircle.setProgressWithAnimation(this.percent, 1000L);
        } else if (this.period == 4) {
            this.activity.curYearCircle.setProgressWithAnimation(this.percent, 1000L);
        } else if (this.period == 5) {
            this.activity.lastYearCircle.setProgressWithAnimation(this.percent, 1000L);
        }
    }
}
