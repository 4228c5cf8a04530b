/*
 * Confirm handler of the day-note delete dialog. It closes the dialog, hands the activity and the
 * note to DayNoteDeleteTask on a new thread, and shows the note_deleted toast.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.DayNotesActivity;

import app.data.DayGoal;

public final class DayNoteDeleteConfirmListener implements View.OnClickListener {
    /**
     * Set once by the constructor; onClick copies them into locals before use.
     */
    public final DayNotesActivity activity;
    public final AlertDialog dialog;
    public final DayGoal note;

    public DayNoteDeleteConfirmListener(DayNotesActivity activity, AlertDialog dialog, DayGoal note) {
        this.activity = activity;
        this.dialog = dialog;
        this.note = note;
    }

    @Override
    public final void onClick(View view) {
        final DayNotesActivity activity = this.activity;
        AlertDialog alertDialog = this.dialog;
        DayGoal note = this.note;
        activity.getClass();
        // The dialog closes first. DayNoteDeleteTask then runs on its own thread, and the toast
        // shows without waiting for it.
        alertDialog.dismiss();
        // The task gets this same DayGoal object, so it either deletes its record or clears
        // dayNote on it in place.
        new Thread(new DayNoteDeleteTask(activity, note)).start();
        Toast.makeText(activity, R.string.note_deleted, Toast.LENGTH_SHORT).show();
    }
}
