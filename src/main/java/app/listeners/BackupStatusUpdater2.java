package app.listeners;

import android.view.View;

import com.landevo.loonar.activities.BackupActivity;

public final class BackupStatusUpdater2 implements Runnable {
    public final BackupActivity activity;

    public BackupStatusUpdater2(BackupActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the restore controls and the label that BackupRunnable stored. It has to run on the UI
     * thread after pendingBackupName is set.
     */
    @Override
    public final void run() {
        activity.deleteButton.setVisibility(View.VISIBLE);
        activity.restoreLayout.setVisibility(View.VISIBLE);
        activity.dateTimeText.setText(activity.pendingBackupName);
    }
}
