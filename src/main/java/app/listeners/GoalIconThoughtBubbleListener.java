/*
 * Picker-dialog handler for one goal icon: it puts its drawable on the activity's iconView, tags
 * that view "k" and closes the dialog.
 */
package app.listeners;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.landevo.loonar.activities.GoalDetailActivity;

public final class GoalIconThoughtBubbleListener implements View.OnClickListener {
    private final AlertDialog dialog;
    private final Drawable icon;
    private final GoalDetailActivity goalDetailActivity;

    public GoalIconThoughtBubbleListener(GoalDetailActivity goalDetailActivity, Drawable icon, AlertDialog dialog) {
        this.goalDetailActivity = goalDetailActivity;
        this.icon = icon;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        GoalDetailActivity goalDetailActivity = this.goalDetailActivity;
        Drawable icon = this.icon;
        AlertDialog dialog = this.dialog;
        goalDetailActivity.iconView.setImageDrawable(icon);
        // Each picker listener writes its own letter here, such as "j" in
        // GoalIconChatBubbleListener, so the tag tells the choices apart.
        goalDetailActivity.iconView.setTag("k");
        // The drawable and tag are both set before the dismiss, so the view already shows the
        // choice when the dialog closes.
        dialog.dismiss();
    }
}
