/*
 * Sets GoalDetailActivity's notification time to "same time as event", then closes the chooser
 * dialog.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.GoalDetailActivity;

public final class SameTimeAsEventClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final GoalDetailActivity activity;

    public SameTimeAsEventClickListener(GoalDetailActivity goalDetailActivity, AlertDialog alertDialog) {
        this.activity = goalDetailActivity;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        GoalDetailActivity goalDetailActivity = this.activity;
        AlertDialog alertDialog = this.dialog;
        goalDetailActivity.notifyTimeView.setText(R.string.same_time_as_event);
        // The tag "a" is set along with the text, so later code that reads the tag sees this
        // choice.
        goalDetailActivity.notifyTimeView.setTag("a");
        alertDialog.dismiss();
    }
}
