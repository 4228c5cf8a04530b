/*
 * Handles the dumbbell choice in a note's icon picker and is gated on showSmallEvents: at 0 the
 * premium dialog is shown and nothing changes. Any other value sets the drawable on iconPicker,
 * stores tag i as the chosen icon code and closes the picker dialog.
 */
package app.listeners;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.landevo.loonar.activities.NoteDetailActivity;
import com.landevo.loonar.activities.SecondActivity;

public final class NoteDumbbellIconListener implements View.OnClickListener {
    public final NoteDetailActivity activity;
    public final Drawable drawable;
    public final AlertDialog dialog;
    public NoteDumbbellIconListener(NoteDetailActivity activity, Drawable drawable, AlertDialog dialog) {
        this.activity = activity;
        this.drawable = drawable;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View view) {
        final NoteDetailActivity activity = this.activity;
        final Drawable drawable = this.drawable;
        final AlertDialog dialog = this.dialog;
        final int small_gui = SecondActivity.prefs.getInt("showSmallEvents", 0);
        if(small_gui == 0) {
            activity.showGetPremiumDialog();
        } else {
            activity.iconPicker.setImageDrawable(drawable);
            activity.iconPicker.setTag("i");
            dialog.dismiss();
        }
    }
}
