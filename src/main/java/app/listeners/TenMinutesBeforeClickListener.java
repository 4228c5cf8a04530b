/*
 * Chooses the ten-minutes-before reminder on the goal detail screen: it sets the notify time
 * view's text from the ten_minutes_before string, tags the view "b" and closes the choice dialog.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.GoalDetailActivity;

public final class TenMinutesBeforeClickListener implements View.OnClickListener {
    private final GoalDetailActivity activity;
    private final AlertDialog dialog;

    public TenMinutesBeforeClickListener(GoalDetailActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        GoalDetailActivity activity = this.activity;
        AlertDialog dialog = this.dialog;
        activity.notifyTimeView.setText(R.string.ten_minutes_before);
        // The tag is set together with the text, so any later read of the view's tag gets "b" for
        // this choice.
        activity.notifyTimeView.setTag("b");
        dialog.dismiss();
    }
}
