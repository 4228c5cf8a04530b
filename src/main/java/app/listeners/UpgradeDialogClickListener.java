package app.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.landevo.loonar.activities.NoteDetailActivity;
import com.landevo.loonar.activities.PremiumActivity;

/**
 * Click listener inside the premium dialog.
 * When clicked, it dismisses the current dialog and opens the PremiumActivity.
 */
public final class UpgradeDialogClickListener implements View.OnClickListener {

    // Reference to the parent activity (NoteDetailActivity in this case)
    private final NoteDetailActivity activity;

    // Reference to the dialog shown to the user
    private final AlertDialog dialog;

    /**
     * Constructor to initialize the listener with the required references.
     *
     * @param activity The parent activity instance (for context and starting new activity)
     * @param dialog   The dialog to be dismissed upon click
     */
    public UpgradeDialogClickListener(NoteDetailActivity activity, AlertDialog dialog) {
        this.activity = activity;
        // The dialog is closed before PremiumActivity starts, so it is gone when the user comes
        // back. The activity is the intent's context and must still be alive at click time.
        this.dialog = dialog;
    }

    /**
     * Handles the click event.
     * Dismisses the dialog and starts PremiumActivity.
     *
     * @param view The view that was clicked
     */
    @Override
    public void onClick(View view) {
        // Close the dialog
        dialog.dismiss();

        // Navigate to the PremiumActivity for upgrade
        activity.startActivity(new Intent(activity, PremiumActivity.class));
    }
}
