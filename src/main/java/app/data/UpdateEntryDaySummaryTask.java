package app.data;

import com.landevo.loonar.activities.SecondActivity;

final class UpdateEntryDaySummaryTask implements Runnable {

    private final StringBuilder noteText;
    private final NoteItem dayState;

    UpdateEntryDaySummaryTask(StringBuilder noteText, NoteItem dayState) {
        this.noteText = noteText;
        this.dayState = dayState;
    }

    @Override
    public void run() {
        // The builder is read when the thread runs, so later edits before then are included.
        SecondActivity.noteViewModel.updateDayGoalCategory(noteText.toString(), dayState.dateId);
    }

}
