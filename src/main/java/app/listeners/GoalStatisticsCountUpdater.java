/*
 * Writes one count into the statistics circle for a period: 1 is week, 2 month, 3 trimester, 4
 * current year and 5 last year. The value is formatted with %d in the activity's configured
 * locale. Any other period value leaves all views unchanged. Because it sets view text, it is
 * meant to run on the UI thread.
 */
package app.listeners;

import com.landevo.loonar.activities.GoalStatisticsActivity;

public final class GoalStatisticsCountUpdater implements Runnable {
    public final GoalStatisticsActivity activity;
    public final int period;
    public final long value;

    @Override
    public final void run() {
        GoalStatisticsActivity activity = this.activity;
        int period = this.period;
        long value = this.value;

        if (period == 1)
            activity.weekCircleText.setText(String.format(activity.getResources().getConfiguration().locale, "%d", value));
        else if (period == 2)
            activity.monthCircleText.setText(String.format(activity.getResources().getConfiguration().locale, "%d", value));
        else if (period == 3)
            activity.trimesterCircleText.setText(String.format(activity.getResources().getConfiguration().locale, "%d", value));
        else if (period == 4)
            activity.curYearCircleText.setText(String.format(activity.getResources().getConfiguration().locale, "%d", value));
        else if (period == 5)
            activity.lastYearCircleText.setText(String.format(activity.getResources().getConfiguration().locale, "%d", value));
    }

    public GoalStatisticsCountUpdater(GoalStatisticsActivity activity, int period, long value) {
        this.activity = activity;
        this.period = period;
        this.value = value;
    }
}
