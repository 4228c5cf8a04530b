/*
 * Counts, on a worker thread, how many past days had every counted entry checked and how many had
 * at least one left unchecked, then hands both totals to GoalCountersUpdater on the UI thread.
 * Days come from the DAO as date ids before today's, and each day's entries are loaded through the
 * repository.
 */
package app.listeners;

import com.landevo.loonar.activities.GoalStatisticsActivity;

import app.data.NoteItem;
import app.data.NoteRepository;
import app.common.CommonCalls;

import java.util.Calendar;

public final class GoalStatisticsCounter implements Runnable {
    public final GoalStatisticsActivity activity;

    public GoalStatisticsCounter(GoalStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        NoteRepository noteRepo = new NoteRepository(activity);
        Calendar calendar = Calendar.getInstance();
        int dayId = CommonCalls.dateIdFromField(calendar, 5, 10,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 11);
        int completedGoals = 0;
        int uncompletedGoals = 0;
        boolean rowOpened = false; // Determines whether row is completed or uncompleted
        for (int row : NoteRepository.dao.getEntryDateIdsBefore(dayId)) {
            int totalGoals = 0;
            for (NoteItem note : noteRepo.getEntriesForDate(row)) {
                // An entry counts when it is tracked and its repeatability is not 1, or when it is
                // untracked and its repeatability is exactly 1; the same test is repeated in the
                // second loop.
                if ((note.tracked && note.repeatability != 1) || (!note.tracked && note.repeatability == 1)) { // Only handle entries which count
                    totalGoals++;
                }
            }
            // Days with no counted entries add to neither total. Otherwise rowOpened is true
            // exactly when opened > 0, so each such day adds to one total only. For example, three
            // counted entries with two checked give opened = 1, which adds one uncompleted day.
            if (totalGoals > 0) {
                rowOpened = false;
                int opened = 0;
                for (NoteItem note : noteRepo.getEntriesForDate(row)) {
                    System.out.println(note.toString());
                    if ((note.tracked && note.repeatability != 1) || (!note.tracked && note.repeatability == 1)) { // Only handle entries which count
                        if (!note.isChecked) {
                            opened++;
                            rowOpened = true;
                        }
                    }
                }
                if (!rowOpened) {
                    completedGoals++;
                }
                if (opened > 0) {
                    uncompletedGoals++;
                }
            }
        }
        activity.runOnUiThread(new GoalCountersUpdater(activity, completedGoals, uncompletedGoals));

    }
}
