package app.listeners;

import com.landevo.loonar.activities.BackupActivity;

/**
 * Runnable used to update a text in the BackupActivity UI.
 * It sets the provided StringBuilder content into the dateTimeText TextView.
 */
public final class BackupStatusUpdater implements Runnable {

    // Reference to the BackupActivity to access UI components
    private final BackupActivity activity;

    // The text to be displayed on screen
    private final StringBuilder statusText;

    /**
     * Constructor to initialize the Runnable with a specific activity and text.
     *
     * @param activity   Reference to the BackupActivity instance
     * @param statusText The text to display in the UI
     */
    public BackupStatusUpdater(BackupActivity activity, StringBuilder statusText) {
        this.activity = activity;
        // The builder is kept by reference, not copied. Its content is read only when run
        // executes, so anything appended before then is shown too.
        this.statusText = statusText;
    }

    @Override
    public void run() {
        // Show the text in the dateTimeText view
        activity.dateTimeText.setText(statusText.toString());
    }
}
