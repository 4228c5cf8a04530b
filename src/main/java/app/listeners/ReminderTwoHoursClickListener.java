/*
 * Picks the two-hours-before reminder option on the goal detail screen. The notify-time view shows
 * the two_hours_before text, its tag becomes "f", and the option dialog closes.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.GoalDetailActivity;

public final class ReminderTwoHoursClickListener implements View.OnClickListener {
    private final AlertDialog dialog;
    private final GoalDetailActivity goalDetailActivity;

    public ReminderTwoHoursClickListener(GoalDetailActivity goalDetailActivity, AlertDialog dialog) {
        this.goalDetailActivity = goalDetailActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        GoalDetailActivity goalDetailActivity = this.goalDetailActivity;
        AlertDialog dialog = this.dialog;
        goalDetailActivity.notifyTimeView.setText(R.string.two_hours_before);
        // The tag keeps the choice as a short code, separate from the translatable text shown to
        // the user.
        goalDetailActivity.notifyTimeView.setTag("f");
        dialog.dismiss();
    }
}
