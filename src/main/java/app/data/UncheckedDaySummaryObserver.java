package app.data;

import java.util.List;

import androidx.lifecycle.Observer;

/**
 * Same as CheckedDaySummaryObserver, but inserting uses SecondActivity.selectedDay rather than dayState.
 */
final class UncheckedDaySummaryObserver implements Observer<List<?>> {

    private final StringBuilder noteBuilder;
    private final NoteItem dayState;

    UncheckedDaySummaryObserver(StringBuilder noteBuilder, NoteItem dayState) {
        this.noteBuilder = noteBuilder;
        this.dayState = dayState;
    }

    @Override
    public void onChanged(final List<?> noteEntries) {
        // With no day row, one is inserted only when there is text; otherwise the row is updated.
        if (noteEntries.size() == 0) {
            if (noteBuilder.length() > 0) {
                // Writes run on new threads, not in the observer callback on the main thread.
                new Thread(new InsertSelectedDaySummaryTask(noteBuilder)).start();
            }
        } else {
            new Thread(new UpdateDaySummaryRunnable(noteBuilder, dayState)).start();
        }
    }

}
