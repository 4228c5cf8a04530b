/*
 * Applies the icon chosen in a picker dialog to GoalDetailActivity's iconView, then closes the
 * dialog.
 */
package app.listeners;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.landevo.loonar.activities.GoalDetailActivity;

public final class IconSelectedListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final Drawable icon;
    public final GoalDetailActivity activity;

    public IconSelectedListener(GoalDetailActivity goalDetailActivity, Drawable drawable, AlertDialog alertDialog) {
        this.activity = goalDetailActivity;
        this.icon = drawable;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        GoalDetailActivity goalDetailActivity = this.activity;
        Drawable drawable = this.icon;
        AlertDialog alertDialog = this.dialog;
        goalDetailActivity.iconView.setImageDrawable(drawable);
        // The tag "g" is set along with the drawable, so later code that reads the tag sees the
        // icon as chosen.
        goalDetailActivity.iconView.setTag("g");
        alertDialog.dismiss();
    }
}
