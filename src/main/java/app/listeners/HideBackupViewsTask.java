/*
 * Puts the backup screen into its no-backup state. The delete button and the restore layout are
 * hidden with GONE, so they take no space, and the date text shows the no-backup message; as it
 * changes views, it must run on the UI thread.
 */
package app.listeners;

import android.view.View;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.BackupActivity;

public final class HideBackupViewsTask implements Runnable
{
    public final BackupActivity activity;

    @Override
    public final void run() {
        BackupActivity backupActivity = activity;
        backupActivity.deleteButton.setVisibility(View.GONE);
        backupActivity.restoreLayout.setVisibility(View.GONE);
        backupActivity.dateTimeText.setText(R.string.no_backup_present);
    }

    public HideBackupViewsTask(final BackupActivity backupActivity) {
        this.activity = backupActivity;
    }

}
