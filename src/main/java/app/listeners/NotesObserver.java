/*
 * Observes the note list. On each change it sets the add-note button's click listener to open note
 * details, then hands the list to the NoteAdapter. As a ListAdapter, the NoteAdapter diffs the new
 * list against the one it shows.
 */
package app.listeners;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.landevo.loonar.R;
import com.landevo.loonar.activities.SecondActivity;

import app.data.NoteAdapter;

import java.util.List;

public final class NotesObserver implements Observer {
    public final SecondActivity activity;
    public final NoteAdapter noteAdapter;

    public NotesObserver(SecondActivity activity, NoteAdapter noteAdapter) {
        this.activity = activity;
        this.noteAdapter = noteAdapter;
    }

    @Override
    public final void onChanged(Object obj) {
        SecondActivity activity = this.activity;
        ListAdapter adapter = this.noteAdapter;
        // The observed value must be a List, or this cast throws ClassCastException.
        List list = (List) obj;
        ((FloatingActionButton) activity.findViewById(R.id.button_add_note)).setOnClickListener(new OpenNoteDetailClickListener(activity));
        // submitList diffs against the previous list, so only changed rows are rebound.
        adapter.submitList(list);
    }
}
