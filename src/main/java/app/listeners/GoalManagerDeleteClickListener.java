/*
 * Deletes a goal after the user confirms in a dialog. The confirmation dialog is closed, a
 * blocking progress dialog is shown and kept on the activity, and GoalDeleteRunnable removes the
 * given GoalItem on a new thread. A "goal deleted" toast follows.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.GoalManagerActivity;

import app.data.GoalItem;

public final class GoalManagerDeleteClickListener implements View.OnClickListener {
    public final GoalManagerActivity activity;
    public final AlertDialog dialog;
    public final GoalItem goalRecord;

    public GoalManagerDeleteClickListener(final GoalManagerActivity goalManagerActivity, final AlertDialog alertDialog, final GoalItem goalItem) {
        this.activity = goalManagerActivity;
        this.dialog = alertDialog;
        this.goalRecord = goalItem;
    }

    @Override
    public final void onClick(final View view) {
        final GoalManagerActivity activity = this.activity;
        // The confirmation dialog closes first, so only the progress dialog remains on screen.
        this.dialog.dismiss();
        // API 21 and up keep the dialog in alertDialog, older versions in progressDialog.
        if (Build.VERSION.SDK_INT >= 21) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
            builder.setView(R.layout.progressalert);
            (activity.alertDialog = builder.create()).show();
        } else {
            new ProgressDialog(activity, R.style.AppCompatAlertDialogStyle);
            activity.progressDialog = ProgressDialog.show(activity, "", "Please Wait", false);
        }
        // The toast does not wait for this thread, so the message can appear while the delete is
        // still running.
        new Thread(new GoalDeleteRunnable(activity, this.goalRecord)).start();
        Toast.makeText(activity, R.string.goal_deleted, Toast.LENGTH_SHORT).show();
    }
}
