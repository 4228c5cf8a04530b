/*
 * Option that sets a note's notification time to the event's own time: it shows that string in
 * notificationTimeText, stores tag a on it as the chosen option code and closes the choice dialog.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.NoteDetailActivity;

public final class SameTimeClickListener implements View.OnClickListener {
    public final NoteDetailActivity activity;
    public final AlertDialog dialog;
    public SameTimeClickListener(NoteDetailActivity activity, AlertDialog alert) {
        this.activity = activity;
        dialog = alert;
    }
    @Override
    public final void onClick(View view) {
        final NoteDetailActivity activity = this.activity;
        final AlertDialog dialog = this.dialog;

        activity.notificationTimeText.setText(R.string.same_time_as_event);
        activity.notificationTimeText.setTag("a");

        dialog.dismiss();
    }
}
