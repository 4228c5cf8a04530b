package app.data;

import java.util.List;

import androidx.lifecycle.Observer;

/**
 * Saves the note when the day has entries, and clears it when they are gone.
 */
final class NoteListObserver implements Observer<List<?>> {

    private final StringBuilder noteBuilder;
    private final NoteItem dayState;

    NoteListObserver(StringBuilder noteBuilder, NoteItem dayState) {
        this.noteBuilder = noteBuilder;
        this.dayState = dayState;
    }

    @Override
    public void onChanged(final List<?> noteEntries) {
        // An empty list clears the note only when there is text; with no text nothing happens.
        if (noteEntries.size() == 0) {
            if (noteBuilder.length() > 0) {
                // Both writes start new threads rather than running inside the LiveData callback
                // on the main thread.
                new Thread(new ClearDayNoteForDayTask(dayState, noteBuilder)).start();
            }
        } else {
            new Thread(new SaveNoteTask(noteBuilder, dayState)).start();
        }
    }

}
