/*
 * Handles the confirm button of an event-delete dialog by handing the activity, event and dialog
 * to a DeleteEventTask that runs on a new thread.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import app.data.NoteItem;
import com.landevo.loonar.R;
import com.landevo.loonar.activities.SecondActivity;

public final class ConfirmDeleteListener implements View.OnClickListener
{
    public final SecondActivity activity;
    public final NoteItem event;
    public final AlertDialog dialog;

    public ConfirmDeleteListener(final SecondActivity activity, final NoteItem event, final AlertDialog dialog) {
        this.activity = activity;
        this.event = event;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        SecondActivity secondActivity = activity;
        NoteItem event = this.event;
        AlertDialog dialog = this.dialog;
        // The deletion runs off the click's thread and nothing waits for it, so onClick returns at
        // once.
        new Thread(new DeleteEventTask(secondActivity, event, dialog)).start();
        // The toast appears right away, while the deletion may still be running.
        Toast.makeText(secondActivity, R.string.event_deleted, Toast.LENGTH_SHORT).show();
    }
}
