/*
 * Handles a tap on one icon in the note icon picker. When the showSmallEvents preference is 0,
 * which is also the default when it is unset, the icon is not applied: showGetPremiumDialog() is
 * called and the picker stays open. Otherwise the drawable goes into iconPicker, its tag is set to
 * "f", and the dialog closes.
 */
package app.listeners;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.landevo.loonar.activities.NoteDetailActivity;
import com.landevo.loonar.activities.SecondActivity;

public final class NoteDetailIconListener implements View.OnClickListener {
    public final NoteDetailActivity activity;
    public final Drawable icon;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        NoteDetailActivity activity = NoteDetailIconListener.this.activity;
        Drawable drawable = NoteDetailIconListener.this.icon;
        AlertDialog dialog = NoteDetailIconListener.this.dialog;

        if (SecondActivity.prefs.getInt("showSmallEvents", 0) == 0)
            activity.showGetPremiumDialog();
        else {
            activity.iconPicker.setImageDrawable(drawable);
            activity.iconPicker.setTag("f");
            dialog.dismiss();
        }
    }

    public NoteDetailIconListener(NoteDetailActivity activity, Drawable drawable, AlertDialog alertDialog) {
        this.activity = activity;
        this.icon = drawable;
        this.dialog = alertDialog;
    }
}
