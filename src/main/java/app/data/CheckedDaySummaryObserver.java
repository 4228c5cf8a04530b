package app.data;

import java.util.List;

import androidx.lifecycle.Observer;

/**
 * Stores the day summary: a new day row when the day has none, else an update of its row.
 */
final class CheckedDaySummaryObserver implements Observer<List<?>> {

    private final StringBuilder noteBuilder;
    private final NoteItem dayState;

    CheckedDaySummaryObserver(StringBuilder noteBuilder, NoteItem dayState) {
        this.noteBuilder = noteBuilder;
        this.dayState = dayState;
    }

    @Override
    public void onChanged(final List<?> noteEntries) {
        // With no day row, one is inserted only when there is text; with no text nothing happens.
        if (noteEntries.size() == 0) {
            if (noteBuilder.length() > 0) {
                // Both writes start new threads rather than running inside the LiveData callback
                // on the main thread.
                new Thread(new InsertEntryDaySummaryTask(dayState, noteBuilder)).start();
            }
        } else {
            new Thread(new UpdateEntryDaySummaryTask(noteBuilder, dayState)).start();
        }
    }

}
