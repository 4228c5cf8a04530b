/*
 * Handles a tap on one icon in the goal icon picker dialog. The drawable fixed at construction is
 * shown in the activity's iconView, the view's tag is set to "l", and the dialog given at
 * construction is dismissed.
 */
package app.listeners;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.landevo.loonar.activities.GoalDetailActivity;

public final class GoalIconPlayListener implements View.OnClickListener {
    public final GoalDetailActivity activity;
    public final Drawable icon;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View v) {
        GoalDetailActivity activity = GoalIconPlayListener.this.activity;
        Drawable drawable = GoalIconPlayListener.this.icon;
        AlertDialog alertDialog = GoalIconPlayListener.this.dialog;
        activity.iconView.setImageDrawable(drawable);
        activity.iconView.setTag("l");
        alertDialog.dismiss();
    }

    public GoalIconPlayListener(GoalDetailActivity activity, Drawable drawable, AlertDialog alertDialog) {
        this.activity = activity;
        this.icon = drawable;
        this.dialog = alertDialog;
    }
}
