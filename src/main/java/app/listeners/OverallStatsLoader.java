/*
 * Counts checked and unchecked note entries and posts the rounded completion percentage to
 * GoalStatisticsActivity on the UI thread. It runs off the UI thread.
 */
package app.listeners;

import app.data.NoteItem;
import app.data.NoteRepository;

import com.landevo.loonar.activities.GoalStatisticsActivity;

public final class OverallStatsLoader implements Runnable {
    public final GoalStatisticsActivity activity;

    public OverallStatsLoader(GoalStatisticsActivity goalStatisticsActivity) {
        this.activity = goalStatisticsActivity;
    }

    @Override
    public final void run() {
        GoalStatisticsActivity goalStatisticsActivity = this.activity;
        // The repository instance is discarded; constructing it is what prepares the static dao
        // used below.
        new NoteRepository(goalStatisticsActivity);
        int uncompletedCount = 0;
        int completedCount = 0;
        for (NoteItem noteItem : NoteRepository.dao.getAllEntries()) {
            if (noteItem.isChecked) {
                completedCount++;
                continue;
            }
            uncompletedCount++;
        }
        double size = (double) (uncompletedCount + completedCount);
        double size2 = (double) completedCount;
        // For example, 3 checked entries out of 4 gives 100 / 4 = 25, then 25 * 3 = 75. With no
        // entries the result is NaN, and Math.round turns NaN into 0.
        double d = 100.0d / size;
        goalStatisticsActivity.runOnUiThread(new GoalStatisticsCountRunnable(goalStatisticsActivity, Math.round(d * size2)));
    }
}
