/*
 * Handles choosing an icon in the note detail icon dialog. When the showSmallEvents preference is
 * non-zero, the picker shows the given drawable, its tag becomes "j" and the dialog closes. When
 * the preference is 0 or missing, showGetPremiumDialog is called and the dialog stays open.
 */
package app.listeners;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.landevo.loonar.activities.NoteDetailActivity;
import com.landevo.loonar.activities.SecondActivity;

public final class NoteIconAltClickListener implements View.OnClickListener {
    private final AlertDialog dialog;
    private final Drawable icon;
    private final NoteDetailActivity noteActivity;

    public NoteIconAltClickListener(NoteDetailActivity noteActivity, Drawable icon, AlertDialog dialog) {
        this.noteActivity = noteActivity;
        this.icon = icon;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        NoteDetailActivity noteActivity = this.noteActivity;
        Drawable icon = this.icon;
        AlertDialog dialog = this.dialog;
        if (SecondActivity.prefs.getInt("showSmallEvents", 0) != 0) {
            noteActivity.iconPicker.setImageDrawable(icon);
            // The tag records this choice as "j", which tells it apart from the "h" set by
            // NoteIconClickListener.
            noteActivity.iconPicker.setTag("j");
            dialog.dismiss();
            return;
        }
        noteActivity.showGetPremiumDialog();
    }
}
