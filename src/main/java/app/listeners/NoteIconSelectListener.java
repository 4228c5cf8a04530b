/*
 * Handles the triangle pick in the note icon picker. It puts the given drawable on the activity's
 * iconPicker and stores tag "b", which the picker checks as the triangle button on its next open.
 * It then dismisses the dialog.
 */
package app.listeners;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.landevo.loonar.activities.NoteDetailActivity;

public final class NoteIconSelectListener implements View.OnClickListener {
    public final NoteDetailActivity activity;
    public final Drawable icon;
    public final AlertDialog dialog;

    public NoteIconSelectListener(NoteDetailActivity activity, Drawable icon, AlertDialog dialog) {
        this.activity = activity;
        this.icon = icon;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        activity.iconPicker.setImageDrawable(icon);
        activity.iconPicker.setTag("b");
        dialog.dismiss();
    }
}
