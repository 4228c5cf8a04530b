/*
 * Changes the note button to the edit-notes icon when the date in SecondActivity.dateId has an
 * active goal whose day note is not empty.
 */
package app.listeners;

import app.data.NoteRepository;
import com.landevo.loonar.R;
import com.landevo.loonar.activities.SecondActivity;

public final class SecondActivityIconUpdater implements Runnable {
    private final SecondActivity activity;

    public SecondActivityIconUpdater(SecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final SecondActivity activity = this.activity;
        NoteRepository repository = new NoteRepository(activity);
        // The size check runs first, so get(0) is only reached on a non-empty list; when there is
        // no note, the icon is left as it was.
        if (repository.getActiveGoals(SecondActivity.dateId).size() > 0 &&
                repository.getActiveGoals(SecondActivity.dateId).get(0).dayNote.length() > 0) {
            activity.noteButton.setImageResource(R.drawable.ic_edit_notes);
        }
    }
}
