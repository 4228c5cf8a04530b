package app.listeners;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.landevo.loonar.activities.GoalDetailActivity;

/**
 * Applies a chosen icon to the goal icon view and closes the picker dialog.
 */
public final class GoalIconHeartListener implements View.OnClickListener {
    public final GoalDetailActivity activity;
    public final Drawable icon;
    public final AlertDialog dialog;

    public GoalIconHeartListener(final GoalDetailActivity goalDetailActivity, final Drawable drawable, final AlertDialog alertDialog) {
        this.activity = goalDetailActivity;
        this.icon = drawable;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.iconView.setImageDrawable(this.icon);
        // The tag is written together with the drawable; this listener always writes "e", while
        // GoalIconChatBubbleListener writes "j" on the same view.
        this.activity.iconView.setTag("e");
        this.dialog.dismiss();
    }
}
