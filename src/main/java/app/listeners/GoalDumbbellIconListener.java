package app.listeners;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.landevo.loonar.activities.GoalDetailActivity;

public final class GoalDumbbellIconListener implements View.OnClickListener {
    public final GoalDetailActivity activity;
    public final Drawable drawable;
    public final AlertDialog dialog;

    public GoalDumbbellIconListener(GoalDetailActivity activity, Drawable drawable, AlertDialog dialog) {
        this.activity = activity;
        this.drawable = drawable;
        this.dialog = dialog;
    }

    /**
     * Applies the chosen icon and tags the view "i", in contrast to the "d" set by
     * GoalIconRhombusListener.
     */
    @Override
    public final void onClick(View v) {
        activity.iconView.setImageDrawable(drawable);
        activity.iconView.setTag("i");
        dialog.dismiss();
    }
}
