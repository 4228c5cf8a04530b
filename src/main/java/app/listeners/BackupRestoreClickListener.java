package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.BackupActivity;

import app.util.TimeFormatUtils;

/**
 * Listener for the "Restore" button click in BackupActivity.
 * Checks for an internet connection, displays a progress dialog,
 * and starts a background restore task.
 */
public final class BackupRestoreClickListener implements View.OnClickListener {

    // Reference to the activity from which the button click originated
    private final BackupActivity activity;

    /**
     * Constructor to initialize the listener with the activity instance.
     *
     * @param activity The BackupActivity context
     */
    public BackupRestoreClickListener(BackupActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when the restore button is clicked.
     * If the device is connected to the internet, shows a progress dialog and
     * starts the restore process via a new thread. Otherwise, shows a toast.
     *
     * @param view The View that was clicked
     */
    @Override
    public void onClick(View view) {

        // Check for active internet connection
        if (TimeFormatUtils.isNetworkAvailable(activity)) {
            // This runs before progressAlert and the text views below are used.
            activity.showProgressDialog(); // Display custom progress UI

            activity.progressAlert.show(); // Show the progress dialog

            activity.titleText.setText(R.string.restore_in_progress); // Set dialog title

            activity.detailsText.setText(R.string.do_not_close_the_app_while_your_goals_are_restoring
                    ); // Set instruction message

            // The count shown starts at 1, the same start value as successCount below, and
            // progress starts at 0%.
            int startCount = 1;

            // Set initial file count and progress text
            activity.fileCountText.setText(activity.getString(R.string.restoring_files, startCount)
            );
            activity.progressText.setText("(0%)");

            // This is set before the thread starts, so the restore task reads an initialised
            // counter. The dialog text is also in place before any update from the task arrives.
            activity.successCount = 1; // Initialize counter

            // Start the background thread for performing the restore
            new Thread(new DriveBackupRestoreTask(activity)).start();

        } else {
            // No internet access: show toast message
            Toast.makeText(activity, "No internet connection :(", Toast.LENGTH_SHORT).show();
        }
    }
}
