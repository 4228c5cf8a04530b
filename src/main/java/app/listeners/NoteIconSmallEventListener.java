/*
 * Applies a chosen icon to the note detail icon picker only when the "showSmallEvents" preference
 * is on. In that case it sets the image and tag "e" on the picker and closes the dialog. Otherwise
 * it shows the premium dialog instead.
 */
package app.listeners;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.landevo.loonar.activities.NoteDetailActivity;
import com.landevo.loonar.activities.SecondActivity;

public final class NoteIconSmallEventListener implements View.OnClickListener {
    public final NoteDetailActivity activity;
    public final Drawable icon;
    public final AlertDialog dialog;

    public NoteIconSmallEventListener(NoteDetailActivity activity, Drawable icon, AlertDialog dialog) {
        this.activity = activity;
        this.icon = icon;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        NoteDetailActivity activity = this.activity;
        Drawable drawable = this.icon;
        AlertDialog alertDialog = this.dialog;
        activity.getClass();
        // The flag comes from the static prefs on SecondActivity. A stored 0 or a missing key
        // counts as off.
        boolean b = SecondActivity.prefs.getInt("showSmallEvents", 0) != 0;
        if (b) {
            activity.iconPicker.setImageDrawable(drawable);
            // The tag records the kind of icon chosen, separate from the image shown.
            activity.iconPicker.setTag("e");
            alertDialog.dismiss();
        } else {
            // When the flag is off, the picker keeps its old icon and the icon dialog stays open
            // behind the premium dialog.
            activity.showGetPremiumDialog();
        }
    }
}
