/*
 * Copies a fixed drawable into the note screen's icon picker, marks it with a tag, and closes the
 * dialog that offered the choice, all in one click.
 */
package app.listeners;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.landevo.loonar.activities.NoteDetailActivity;

/**
 * Shows the chosen icon and tags the picker "a"; NoteIconSmallEventListener tags "e" for its icon.
 */
public final class NoteCircleIconListener implements View.OnClickListener {
    public final NoteDetailActivity activity;
    public final Drawable icon;
    public final AlertDialog dialog;

    public NoteCircleIconListener(NoteDetailActivity activity, Drawable icon, AlertDialog dialog) {
        this.activity = activity;
        this.icon = icon;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        final NoteDetailActivity activity = this.activity;
        Drawable drawable = this.icon;
        AlertDialog alertDialog = this.dialog;
        activity.iconPicker.setImageDrawable(drawable);
        activity.iconPicker.setTag("a");
        // Dismissal comes after both picker updates, so the dialog closes only once the icon and
        // tag are set.
        alertDialog.dismiss();
    }
}
