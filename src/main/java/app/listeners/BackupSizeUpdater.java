/*
 * Shows the combined size of the database file and its shm and wal companion files in the
 * activity's size text, as megabytes with two decimals formatted for the current locale.
 */
package app.listeners;

import android.widget.TextView;

import com.landevo.loonar.activities.BackupActivity;

import java.util.Locale;

public final class BackupSizeUpdater implements Runnable {
    private final BackupActivity activity;

    public BackupSizeUpdater(BackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        BackupActivity activity = this.activity;
        TextView textView = activity.sizeText;
        Locale locale = activity.getResources().getConfiguration().locale;
        Object[] objArray = new Object[1];
        long size = activity.dbFile.length()
                + activity.dbShmFile.length()
                + activity.dbWalFile.length();
        // 1048576 is 1024 × 1024 bytes; for example, a total of 3,145,728 bytes becomes 3.0 and is
        // shown as "3.00".
        objArray[0] = (double) size / 1048576.0D;
        textView.setText(String.format(locale, "%.2f", objArray));
    }
}
