package app.listeners;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.landevo.loonar.activities.GoalDetailActivity;

/**
 * Click listener for an icon inside the icon picker dialog in GoalDetailActivity.
 * It handles icon selection and closes the dialog.
 */
public final class GoalIconTriangleListener implements View.OnClickListener {

    // Reference to the current activity
    private final GoalDetailActivity activity;

    // The icon the user selected
    private final Drawable icon;

    // Reference to the dialog being controlled
    private final AlertDialog dialog;

    /**
     * Constructor for initializing the listener.
     *
     * @param activity Reference to GoalDetailActivity
     * @param icon     The drawable icon selected by the user
     * @param dialog   The AlertDialog shown to the user
     */
    public GoalIconTriangleListener(GoalDetailActivity activity, Drawable icon, AlertDialog dialog) {
        this.activity = activity;
        this.icon = icon;
        // Unlike EventIconPickListener, this applies the icon on every click with no premium
        // check, and marks the view with the tag "b". The drawable and tag are set together before
        // the dialog closes.
        this.dialog = dialog;
    }

    /**
     * Handles the click event.
     * Sets the selected icon as the goal's icon and dismisses the dialog.
     *
     * @param view The View that was clicked
     */
    @Override
    public void onClick(View view) {
        // Set the selected icon to the ImageView used in the activity
        activity.iconView.setImageDrawable(icon);

        // Store the icon marker in the ImageView's tag
        activity.iconView.setTag("b");

        // Close the icon picker dialog
        dialog.dismiss();
    }
}
