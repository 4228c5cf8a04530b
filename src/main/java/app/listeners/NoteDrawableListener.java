/*
 * Shows the chosen drawable in the activity's iconPicker, tags it "d" as GoalIconRhombusListener
 * does for goal icons, and dismisses the dialog given at construction.
 */
package app.listeners;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.landevo.loonar.activities.NoteDetailActivity;

public final class NoteDrawableListener implements View.OnClickListener {
    public final NoteDetailActivity activity;
    public final Drawable drawable;
    public final AlertDialog dialog;

    public NoteDrawableListener(NoteDetailActivity activity, Drawable drawable, AlertDialog dialog) {
        this.activity = activity;
        this.drawable = drawable;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        activity.iconPicker.setImageDrawable(drawable);
        activity.iconPicker.setTag("d");
        dialog.dismiss();
    }
}
