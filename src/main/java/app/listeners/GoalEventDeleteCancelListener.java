/*
 * Cancels a delete on a goal event row: it dismisses the dialog, closes that row's swiped layout,
 * keyed by the note's rowId as a string, and refreshes the adapter so the row redraws closed;
 * nothing is deleted.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import app.data.NoteAdapter;
import app.data.NoteItem;

public final class GoalEventDeleteCancelListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final NoteAdapter adapter;
    public final NoteItem note;

    public GoalEventDeleteCancelListener(AlertDialog dialog, NoteAdapter adapter, NoteItem note) {
        this.dialog = dialog;
        this.adapter = adapter;
        this.note = note;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        int rowId = note.rowId;
        adapter.swipeHelper.closeLayout(Integer.toString(rowId));
        adapter.notifyDataSetChanged();
    }
}
