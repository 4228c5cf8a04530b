/*
 * Puts a backup step's starting state on screen: it resets the progress bar and, for steps 2 and
 * 3, shows which file is being backed up and that file's size. The step is read from the
 * activity's failCount field; any other value only resets the bar. It reads several of the
 * activity's views, so it is a Runnable that is meant to be posted to the UI thread.
 */
package app.listeners;

import android.widget.TextView;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.BackupActivity;

import java.util.Locale;

public final class BackupProgressUpdater implements Runnable {
    public final BackupActivity activity;

    public BackupProgressUpdater(BackupActivity backupActivity) {
        this.activity = backupActivity;
    }

    @Override
    public final void run() {
        BackupActivity backupActivity = this.activity;
        backupActivity.progressBar.setProgress(0);
        // Value 2 selects the shm file and value 3 the wal file; each branch builds the same
        // three-argument progress_indicator text with only the file changed.
        int i2 = backupActivity.failCount;
        if (i2 == 2) {
            backupActivity.fileCountText.setText(backupActivity.getString(R.string.backing_up_files, Integer.valueOf(2)));
            TextView textView = backupActivity.progressText;
            Object[] objArr = new Object[3];
            objArr[0] = "0.00";
            Locale locale = backupActivity.getResources().getConfiguration().locale;
            double length = (double) backupActivity.dbShmFile.length();
            // The size is shown in MiB with two decimals in the activity's locale. For example,
            // 3145728 bytes / 1048576 gives "3.00". The first argument stays "0.00" because
            // nothing has been copied yet.
            objArr[1] = String.format(locale, "%.2f", new Object[]{Double.valueOf(length / 1048576.0d)});
            objArr[2] = Integer.valueOf(0);
            textView.setText(backupActivity.getString(R.string.progress_indicator, objArr));
        } else if (i2 == 3) {
            backupActivity.fileCountText.setText(backupActivity.getString(R.string.backing_up_files, Integer.valueOf(3)));
            TextView textView2 = backupActivity.progressText;
            Object[] objArr2 = new Object[3];
            objArr2[0] = "0.00";
            Locale locale2 = backupActivity.getResources().getConfiguration().locale;
            double length2 = (double) backupActivity.dbWalFile.length();
            objArr2[1] = String.format(locale2, "%.2f", new Object[]{Double.valueOf(length2 / 1048576.0d)});
            objArr2[2] = Integer.valueOf(0);
            textView2.setText(backupActivity.getString(R.string.progress_indicator, objArr2));
        }
    }
}
