/*
 * On click, sets the goal detail screen's notification-time text to the thirty-minutes-before
 * string. It also tags that view "d" and closes the picker dialog.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.GoalDetailActivity;

public final class ThirtyMinutesOptionListener implements View.OnClickListener {
    public final GoalDetailActivity activity;
    public final AlertDialog dialog;

    public ThirtyMinutesOptionListener(GoalDetailActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        final GoalDetailActivity activity = this.activity;
        AlertDialog alertDialog = this.dialog;
        activity.notifyTimeView.setText(R.string.thirty_minutes_before);
        // The letter tag keeps the choice apart from the displayed, translatable text.
        activity.notifyTimeView.setTag("d");
        alertDialog.dismiss();
    }
}
