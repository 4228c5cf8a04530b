package app.listeners;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.landevo.loonar.activities.GoalDetailActivity;

/**
 * Shows the chosen icon and tags the view "c"; GoalIconCircleListener tags "a", so the tag tells
 * the choices apart.
 */
public final class GoalIconSquareListener implements View.OnClickListener {
    public final GoalDetailActivity activity;
    public final Drawable icon;
    public final AlertDialog dialog;

    public GoalIconSquareListener(GoalDetailActivity activity, Drawable icon, AlertDialog dialog) {
        this.activity = activity;
        this.icon = icon;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        final GoalDetailActivity activity = this.activity;
        Drawable drawable = this.icon;
        AlertDialog alertDialog = this.dialog;
        activity.iconView.setImageDrawable(drawable);
        activity.iconView.setTag("c");
        alertDialog.dismiss();
    }
}
