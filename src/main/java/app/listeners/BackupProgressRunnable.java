/*
 * Reports each finished step of a backup on the progress dialog, using the activity's failCount as
 * a step counter. Values 1, 2 and 3 show the sizes of dbFile, dbShmFile and dbWalFile in turn, and
 * each step advances the counter. The third step also resets the counter, records in
 * MainActivity.prefs that a backup exists, posts BackupDoneRunnable and closes the dialog.
 */
package app.listeners;

import android.content.SharedPreferences;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.BackupActivity;
import com.landevo.loonar.activities.MainActivity;

public final class BackupProgressRunnable implements Runnable {
    private final BackupActivity backupActivity;

    public BackupProgressRunnable(BackupActivity backupActivity) {
        this.backupActivity = backupActivity;
    }

    @Override
    public final void run() {
        BackupActivity backupActivity = this.backupActivity;
        // The bar is filled on every call, even when failCount matches no branch and nothing else
        // changes.
        backupActivity.progressBar.setProgress(100);
        if (backupActivity.failCount == 1) {
            // The file length in MiB is passed as both size arguments, with two decimals in the UI
            // locale, along with 100. For example, 3,145,728 bytes / 1,048,576 gives "3.00" and
            // "3.00".
            backupActivity.progressText.setText(backupActivity.getString
                (R.string.progress_indicator, String.format(backupActivity.getResources().getConfiguration().locale, "%.2f", (double) backupActivity.dbFile.length() / 1048576.0), String.format(backupActivity.getResources().getConfiguration().locale, "%.2f", (double) backupActivity.dbFile.length() / 1048576.0), 100));
            backupActivity.failCount++;
        } else if (backupActivity.failCount == 2) {
            backupActivity.progressText.setText(backupActivity.getString
                (R.string.progress_indicator, String.format(backupActivity.getResources().getConfiguration().locale, "%.2f", (double) backupActivity.dbShmFile.length() / 1048576.0), String.format(backupActivity.getResources().getConfiguration().locale, "%.2f", (double) backupActivity.dbShmFile.length() / 1048576.0 ), 100));
            backupActivity.failCount++;
        } else if (backupActivity.failCount == 3) {
            backupActivity.progressText.setText(backupActivity.getString
                (R.string.progress_indicator, String.format(backupActivity.getResources().getConfiguration().locale, "%.2f", (double) backupActivity.dbWalFile.length() / 1048576.0), String.format(backupActivity.getResources().getConfiguration().locale, "%.2f", (double) backupActivity.dbWalFile.length() / 1048576.0 ), 100));
            // After the reset to 0, a further call only fills the bar.
            backupActivity.failCount = 0;
            SharedPreferences.Editor editor = MainActivity.prefs.edit();
            // The flag is written with apply(), which saves in the background; nothing here waits
            // for it.
            editor.putBoolean("menuBackupDateTimeIsThere", true);
            editor.apply();
            backupActivity.runOnUiThread(new BackupDoneRunnable(backupActivity));
            backupActivity.progressAlert.dismiss();
        }
    }
}
