/*
 * Saves a day's note when the dialog's save button is clicked. It hands the activity, the DayGoal
 * record and the EditText to DayNotesSaveRunnable on a new thread, then closes the dialog.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.landevo.loonar.activities.DayNotesActivity;

import app.data.DayGoal;

public final class DayNotesSaveClickListener implements View.OnClickListener {
    public final DayNotesActivity activity;
    public final DayGoal noteRecord;
    public final EditText editText;
    public final AlertDialog dialog;

    public DayNotesSaveClickListener(final DayNotesActivity dayNotesActivity, final DayGoal dayGoal, final EditText editText, final AlertDialog alertDialog) {
        this.activity = dayNotesActivity;
        this.noteRecord = dayGoal;
        this.editText = editText;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(final View view) {
        // The save runs off the UI thread, and dismiss() is called right after start() without
        // waiting for the save to finish.
        new Thread(new DayNotesSaveRunnable(this.activity, this.noteRecord, this.editText)).start();
        this.dialog.dismiss();
    }
}
