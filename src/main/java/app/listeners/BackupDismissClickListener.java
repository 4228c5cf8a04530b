/*
 * Closes the backup activity's progressAlert dialog when the view it is attached to is clicked.
 */
package app.listeners;

import android.view.View;

import com.landevo.loonar.activities.BackupActivity;

public final class BackupDismissClickListener implements View.OnClickListener {
    private final BackupActivity backupActivity;

    public BackupDismissClickListener(BackupActivity backupActivity) {
        this.backupActivity = backupActivity;
    }

    @Override
    public final void onClick(View view) {
        backupActivity.progressAlert.dismiss();
    }
}
