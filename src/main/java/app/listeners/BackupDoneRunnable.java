package app.listeners;

import android.view.View;

import com.landevo.loonar.activities.BackupActivity;

public final class BackupDoneRunnable implements Runnable {
    public final BackupActivity activity;

    public BackupDoneRunnable(BackupActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the restore controls and the label that BackupUploadRunnable stored. It has to run on the UI
     * thread after pendingBackupName is set.
     */
    @Override
    public final void run() {
        activity.deleteButton.setVisibility(View.VISIBLE);
        activity.restoreLayout.setVisibility(View.VISIBLE);
        activity.dateTimeText.setText(activity.pendingBackupName);
    }
}
