package app.data;

import com.landevo.loonar.activities.SecondActivity;

/**
 * Writes the summary text as the category of the day row whose date is entry.dateId, via
 * SecondActivity.noteViewModel. CheckedDaySummaryObserver starts it on its own thread when such a
 * row already exists.
 */
final class UpdateEntryDaySummaryTask implements Runnable {

    private final StringBuilder summary;
    private final NoteItem entry;

    UpdateEntryDaySummaryTask(StringBuilder summary, NoteItem entry) {
        this.summary = summary;
        this.entry = entry;
    }

    @Override
    public void run() {
        SecondActivity.noteViewModel.updateDayGoalCategory(summary.toString(), entry.dateId);
    }

}
