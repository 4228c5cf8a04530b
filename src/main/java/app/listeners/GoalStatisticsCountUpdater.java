package app.listeners;

import com.landevo.loonar.activities.GoalStatisticsActivity;

/**
 * Runnable that writes one count into a statistics circle. It sets view text, so it must run on
 * the UI thread.
 */
public final class GoalStatisticsCountUpdater implements Runnable {
    public final GoalStatisticsActivity activity;
    public final int labelIndex;
    public final long value;

    @Override
    public final void run() {
        GoalStatisticsActivity activity = this.activity;
        int labelIndex = this.labelIndex;
        long value = this.value;

        // Index 1 to 5 selects the week, month, trimester, current-year or last-year circle. Any
        // other index changes nothing. Digits follow the configured locale.
        if (labelIndex == 1)
            activity.weekCircleText.setText(String.format(activity.getResources().getConfiguration().locale, "%d", value));
        else if (labelIndex == 2)
            activity.monthCircleText.setText(String.format(activity.getResources().getConfiguration().locale, "%d", value));
        else if (labelIndex == 3)
            activity.trimesterCircleText.setText(String.format(activity.getResources().getConfiguration().locale, "%d", value));
        else if (labelIndex == 4)
            activity.curYearCircleText.setText(String.format(activity.getResources().getConfiguration().locale, "%d", value));
        else if (labelIndex == 5)
            activity.lastYearCircleText.setText(String.format(activity.getResources().getConfiguration().locale, "%d", value));
    }

    public GoalStatisticsCountUpdater(GoalStatisticsActivity activity, int labelIndex, long value) {
        this.activity = activity;
        this.labelIndex = labelIndex;
        this.value = value;
    }
}
