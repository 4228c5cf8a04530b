package app.listeners;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.BackupActivity;

public final class BackupNoBackupUpdater implements Runnable {
    public final BackupActivity activity;

    public BackupNoBackupUpdater(final BackupActivity backupActivity) {
        this.activity = backupActivity;
    }

    @Override
    public final void run() {
        // Visibility 8 is GONE, so details and actions take no space and only the status text
        // remains to report that no backup exists.
        this.activity.deleteButton.setVisibility(8);
        this.activity.restoreLayout.setVisibility(8);
        this.activity.dateTimeText.setText(R.string.no_backup_present);
    }
}
