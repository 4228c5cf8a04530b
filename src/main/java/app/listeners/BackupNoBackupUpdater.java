package app.listeners;

import android.view.View;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.BackupActivity;

public final class BackupNoBackupUpdater implements Runnable {
    public final BackupActivity activity;

    public BackupNoBackupUpdater(final BackupActivity backupActivity) {
        this.activity = backupActivity;
    }

    @Override
    public final void run() {
        // With GONE, details and actions take no space and only the status text
        // remains to report that no backup exists.
        this.activity.deleteButton.setVisibility(View.GONE);
        this.activity.restoreLayout.setVisibility(View.GONE);
        this.activity.dateTimeText.setText(R.string.no_backup_present);
    }
}
