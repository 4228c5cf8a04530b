/*
 * Applies an icon chosen in a picker dialog: the tapped drawable is shown in the detail screen's
 * icon picker, which is tagged "c", and the dialog closes.
 */
package app.listeners;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.landevo.loonar.activities.NoteDetailActivity;

public final class IconSelectListener implements View.OnClickListener
{
    public final NoteDetailActivity activity;
    public final Drawable drawable;
    public final AlertDialog dialog;

    public IconSelectListener(final NoteDetailActivity activity, final Drawable drawable, final AlertDialog dialog) {
        this.activity = activity;
        this.drawable = drawable;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        NoteDetailActivity activity = this.activity;
        Drawable drawable = this.drawable;
        AlertDialog dialog = this.dialog;
        activity.iconPicker.setImageDrawable(drawable);
        // The tag is set together with the image, so a later read of iconPicker's tag reflects
        // this choice and not only the view.
        activity.iconPicker.setTag("c");
        dialog.dismiss();
    }
}
