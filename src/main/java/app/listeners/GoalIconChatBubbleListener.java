/*
 * Applies an icon chosen in an icon-picker dialog to the goal detail screen. The icon view gets
 * the given drawable and its tag, and then the dialog closes.
 */
package app.listeners;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.landevo.loonar.activities.GoalDetailActivity;

public final class GoalIconChatBubbleListener implements View.OnClickListener {
    public final GoalDetailActivity activity;
    public final Drawable icon;
    public final AlertDialog dialog;

    public GoalIconChatBubbleListener(final GoalDetailActivity goalDetailActivity, final Drawable drawable, final AlertDialog alertDialog) {
        this.activity = goalDetailActivity;
        this.icon = drawable;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.iconView.setImageDrawable(this.icon);
        // Same as GoalIconHeartListener except for the tag: this one always writes "j" next
        // to the drawable.
        this.activity.iconView.setTag("j");
        // Dismissing comes after both writes, so by the time the dialog closes the icon view
        // already holds the new drawable and tag.
        this.dialog.dismiss();
    }
}
