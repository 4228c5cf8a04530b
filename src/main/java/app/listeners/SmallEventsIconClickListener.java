/*
 * Handles a click on one icon in the icon choice dialog of the note detail screen. When
 * SecondActivity's showSmallEvents preference is 0, it shows the get-premium dialog and leaves the
 * choice dialog open. Any other value puts the icon into the activity's icon picker, tags the
 * picker "l" and dismisses the dialog.
 */
package app.listeners;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.landevo.loonar.activities.NoteDetailActivity;
import com.landevo.loonar.activities.SecondActivity;

public final class SmallEventsIconClickListener implements View.OnClickListener {
    private final NoteDetailActivity activity;
    private final Drawable icon;
    private final AlertDialog dialog;

    public SmallEventsIconClickListener(NoteDetailActivity activity, Drawable icon, AlertDialog dialog) {
        this.activity = activity;
        this.icon = icon;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        NoteDetailActivity activity = this.activity;
        Drawable icon = this.icon;
        AlertDialog dialog = this.dialog;
        activity.getClass();
        // It reads SecondActivity.prefs with 0 as the default, so a missing key also leads to the
        // premium dialog.
        if (SecondActivity.prefs.getInt("showSmallEvents", 0) == 0) {
            activity.showGetPremiumDialog();
        } else {
            activity.iconPicker.setImageDrawable(icon);
            activity.iconPicker.setTag("l");
            dialog.dismiss();
        }
    }
}
