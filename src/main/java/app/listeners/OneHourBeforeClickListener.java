/*
 * Handles the one-hour-before choice in a goal's notification dialog. It shows the matching string
 * in notifyTimeView, stores the letter "e" as that view's tag alongside the visible text, and
 * dismisses the dialog.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.GoalDetailActivity;

public final class OneHourBeforeClickListener implements View.OnClickListener {
    public final GoalDetailActivity activity;
    public final AlertDialog dialog;

    public OneHourBeforeClickListener(GoalDetailActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        activity.notifyTimeView.setText(R.string.one_hour_before);
        activity.notifyTimeView.setTag("e");
        dialog.dismiss();
    }
}
