package app.listeners;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.landevo.loonar.activities.NoteDetailActivity;
import com.landevo.loonar.activities.SecondActivity;

/**
 * Click listener for an icon in the note editor's icon picker dialog.
 * Sets the selected icon in the note editor and closes the dialog.
 */
public final class EventIconPickListener implements View.OnClickListener {

    // References passed during creation
    private final NoteDetailActivity activity;
    private final Drawable icon;
    private final AlertDialog dialog;

    /**
     * Constructor to initialize the listener.
     *
     * @param activity Reference to NoteDetailActivity
     * @param icon     The drawable icon selected by the user
     * @param dialog   The icon picker dialog to be dismissed
     */
    public EventIconPickListener(NoteDetailActivity activity,
                                 Drawable icon,
                                 AlertDialog dialog) {
        this.activity = activity;
        this.icon = icon;
        this.dialog = dialog;
    }

    /**
     * Called when the icon is clicked.
     * If "showSmallEvents" is 0 it shows the premium dialog, otherwise it sets the
     * selected icon on the activity's iconPicker and dismisses the dialog.
     *
     * @param view The clicked view
     */
    @Override
    public void onClick(View view) {

        // A missing showSmallEvents key reads as 0, so the premium prompt shows by default. In
        // that case the picker dialog stays open and the icon is not applied.
        if (SecondActivity.prefs.getInt("showSmallEvents", 0) == 0) {
            // showSmallEvents is 0 → show the premium dialog instead
            activity.showGetPremiumDialog();
        } else {
            // Set the selected icon and tag
            activity.iconPicker.setImageDrawable(icon);
            // The tag "k" is written in the same step as the drawable. Keep the two together so
            // the tag never disagrees with the icon shown.
            activity.iconPicker.setTag("k"); // Marker used for identifying the chosen icon

            // Close the picker dialog
            dialog.dismiss();
        }
    }
}
