/*
 * Handles picking the ten-minutes-before reminder option: the detail screen's notification time
 * text shows that label and is tagged "b", and the dialog closes.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.NoteDetailActivity;

public final class ReminderOptionListener implements View.OnClickListener {
    public final NoteDetailActivity activity;
    public final AlertDialog dialog;

    public ReminderOptionListener(final NoteDetailActivity activity, final AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        NoteDetailActivity noteDetailActivity = this.activity;
        AlertDialog alertDialog = this.dialog;
        // The label comes from a string resource, so it follows the device language.
        noteDetailActivity.notificationTimeText.setText(R.string.ten_minutes_before);
        noteDetailActivity.notificationTimeText.setTag("b");
        alertDialog.dismiss();
    }
}
