/*
 * Option in the goal notification-time dialog: it sets notifyTimeView to the twenty-minutes-before
 * string, stores tag c on it as the chosen option code and dismisses the dialog it was created
 * with.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.GoalDetailActivity;

public final class TwentyMinutesClickListener implements View.OnClickListener {
    public final GoalDetailActivity activity;
    public final AlertDialog dialog;

    public TwentyMinutesClickListener(GoalDetailActivity activity, AlertDialog alert) {
        this.activity = activity;
        dialog = alert;
    }

    @Override
    public final void onClick(View view) {
        final GoalDetailActivity activity = this.activity;
        final AlertDialog dialog = this.dialog;

        activity.notifyTimeView.setText(R.string.twenty_minutes_before);
        activity.notifyTimeView.setTag("c");

        dialog.dismiss();
    }
}
