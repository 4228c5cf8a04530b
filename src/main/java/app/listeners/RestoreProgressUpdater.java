/*
 * Advances the restore progress display after each file finishes. successCount on BackupActivity
 * acts as the step counter across calls. Each call shows the current file at 100%, then either
 * moves the labels to the next file or finishes the restore.
 */
package app.listeners;

import android.widget.TextView;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.BackupActivity;

public final class RestoreProgressUpdater implements Runnable {
    public final BackupActivity activity;

    public RestoreProgressUpdater(BackupActivity backupActivity) {
        this.activity = backupActivity;
    }

    @Override
    public final void run() {
        BackupActivity backupActivity = this.activity;
        backupActivity.progressBar.setProgress(100);
        TextView textView = backupActivity.progressText;
        Object[] objArr = new Object[1];
        objArr[0] = Integer.valueOf(100);
        textView.setText(backupActivity.getString(R.string.progress_indicator_restore, objArr));
        // Counter 1 moves to file 2, and counter 2 moves to file 3; both reset the bar to 0%.
        // Counter 3 is the last file: it resets the counter, starts RescheduleAlarmsTask on a new
        // thread and dismisses the progress alert.
        int i2 = backupActivity.successCount;
        if (i2 == 1) {
            backupActivity.fileCountText.setText(backupActivity.getString(R.string.restoring_files, Integer.valueOf(2)));
            backupActivity.progressBar.setProgress(0);
            backupActivity.progressText.setText(backupActivity.getString(R.string.progress_indicator_restore, Integer.valueOf(0)));
        } else if (i2 == 2) {
            backupActivity.fileCountText.setText(backupActivity.getString(R.string.restoring_files, Integer.valueOf(3)));
            backupActivity.progressBar.setProgress(0);
            backupActivity.progressText.setText(backupActivity.getString(R.string.progress_indicator_restore, Integer.valueOf(0)));
        } else if (i2 == 3) {
            backupActivity.progressBar.setProgress(100);
            backupActivity.progressText.setText(backupActivity.getString(R.string.progress_indicator_restore, Integer.valueOf(100)));
            backupActivity.successCount = 0;
            new Thread(new RescheduleAlarmsTask(backupActivity)).start();
            backupActivity.progressAlert.dismiss();
        }
        // This runs after every branch, so the last step sets the counter to 0 and then to 1.
        // Three calls starting from 1 go 2, 3, then back to 1, ready for the next restore.
        backupActivity.successCount++;
    }
}
