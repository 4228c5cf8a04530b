/*
 * Handles the clover pick in a goal's icon dialog. It shows the given drawable in the activity's
 * iconView, stores tag "h" (the letter the note icon picker also maps to its clover button), and
 * dismisses the dialog.
 */
package app.listeners;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.landevo.loonar.activities.GoalDetailActivity;

public final class GoalIconCloverListener implements View.OnClickListener {
    public final GoalDetailActivity activity;
    public final Drawable icon;
    public final AlertDialog dialog;

    public GoalIconCloverListener(GoalDetailActivity activity, Drawable icon, AlertDialog dialog) {
        this.activity = activity;
        this.icon = icon;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        activity.iconView.setImageDrawable(icon);
        activity.iconView.setTag("h");
        dialog.dismiss();
    }
}
