/*
 * Handles a click on the delete control for one NoteItem. It starts a GoalEventDeleter on a new
 * thread with the activity, the item and the dialog, then shows the "event deleted" toast.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.SecondActivity;

import app.data.NoteItem;

public final class DeleteEventClickListener implements View.OnClickListener {
    public final SecondActivity activity;
    public final NoteItem event;
    public final AlertDialog dialog;

    public DeleteEventClickListener(SecondActivity activity, NoteItem event, AlertDialog dialog) {
        this.activity = activity;
        this.event = event;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        final SecondActivity activity = this.activity;
        NoteItem event = this.event;
        AlertDialog alertDialog = this.dialog;
        // getClass() throws NullPointerException here if no activity was given, so a missing
        // activity fails before any thread starts.
        activity.getClass();
        // start() returns at once, so the toast below appears without waiting for the deleter to
        // finish.
        new Thread(new GoalEventDeleter(activity, event, event, alertDialog)).start();
        Toast.makeText(activity, R.string.event_deleted, Toast.LENGTH_SHORT).show();
    }
}
