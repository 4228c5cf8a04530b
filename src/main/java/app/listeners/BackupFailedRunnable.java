/*
 * Switches the backup screen into its failed state: it hides the progress bar and progress text,
 * puts the failure string in the file count text and reveals the failed-button layout. It changes
 * views, so it has to run on the UI thread.
 */
package app.listeners;

import android.view.View;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.BackupActivity;

public final class BackupFailedRunnable implements Runnable {
    public final BackupActivity activity;
    public BackupFailedRunnable(BackupActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void run() {
        final BackupActivity activity = this.activity;

        activity.progressBar.setVisibility(View.GONE);
        activity.progressText.setVisibility(View.GONE);
        activity.fileCountText.setText(activity.getString(R.string.backup_failed2));
        activity.failedButtonLayout.setVisibility(View.VISIBLE);
    }
}
