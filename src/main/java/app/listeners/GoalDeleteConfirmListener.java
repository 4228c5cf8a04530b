/*
 * Same flow as the events-delete listener. The differences are that ReminderCancelRunnable runs on
 * the background thread and the toast uses goal_deleted.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.SecondActivity;

import app.data.NoteItem;

public final class GoalDeleteConfirmListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final SecondActivity activity;
    public final NoteItem goal;

    public GoalDeleteConfirmListener(SecondActivity secondActivity, AlertDialog alertDialog, NoteItem noteItem) {
        this.activity = secondActivity;
        this.dialog = alertDialog;
        this.goal = noteItem;
    }

    @Override
    public final void onClick(View view) {
        SecondActivity secondActivity = this.activity;
        AlertDialog alertDialog = this.dialog;
        NoteItem noteItem = this.goal;
        alertDialog.dismiss();
        // On API 21 and above, the wait dialog is an AlertDialog with the progressalert layout,
        // kept in moodDialog. Older versions keep a ProgressDialog in progressDialog.
        if (Build.VERSION.SDK_INT >= 21) {
            AlertDialog.Builder builder = new AlertDialog.Builder(secondActivity, R.style.AppCompatAlertDialogStyle);
            builder.setView(R.layout.progressalert);
            secondActivity.moodDialog = builder.create();
            secondActivity.moodDialog.show();
        } else {
            new ProgressDialog(secondActivity, R.style.AppCompatAlertDialogStyle);
            secondActivity.progressDialog = ProgressDialog.show(secondActivity, "", "Please Wait", false);
        }
        new Thread(new ReminderCancelRunnable(secondActivity, noteItem)).start();
        // The toast appears right after the thread starts, not after the deletion has finished.
        Toast.makeText(secondActivity, R.string.goal_deleted, Toast.LENGTH_SHORT).show();
    }
}
