/*
 * Switches the backup screen to its restore-failed state. It hides the progress bar and progress
 * text, puts the restore_failed message in the file-count text, and shows the layout that holds
 * the failure buttons.
 */
package app.listeners;

import android.view.View;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.BackupActivity;

public final class BackupRestoreFailedRunnable implements Runnable {
    private final BackupActivity backupActivity;

    public BackupRestoreFailedRunnable(BackupActivity backupActivity) {
        this.backupActivity = backupActivity;
    }

    @Override
    public final void run() {
        BackupActivity backupActivity = this.backupActivity;
        backupActivity.progressBar.setVisibility(View.GONE);
        backupActivity.progressText.setVisibility(View.GONE);
        backupActivity.fileCountText.setText(backupActivity.getString(R.string.restore_failed));
        backupActivity.failedButtonLayout.setVisibility(View.VISIBLE);
    }
}
