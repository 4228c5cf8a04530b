/*
 * Sets the note's notification choice to one hour before when this option in the reminder dialog
 * is clicked. The text shows the one-hour string, the tag "e" is written with it, and the dialog
 * closes.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.NoteDetailActivity;

public final class NoteDetailReminderClickListener implements View.OnClickListener {
    public final NoteDetailActivity activity;
    public final AlertDialog dialog;

    public NoteDetailReminderClickListener(final NoteDetailActivity noteDetailActivity, final AlertDialog alertDialog) {
        this.activity = noteDetailActivity;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.notificationTimeText.setText(R.string.one_hour_before);
        // Text and tag change together, so anything reading the tag sees "e" whenever this
        // option's text is shown.
        this.activity.notificationTimeText.setTag("e");
        this.dialog.dismiss();
    }
}
