/*
 * Starts a backup upload when the backup button is clicked and a network connection is available.
 * It prepares and shows the activity's progress dialog, resets its title, details, file count and
 * progress texts to a starting state, and launches BackupUploadRunnable on a thread stored in the
 * activity's backupThread field. Without a connection only a toast is shown.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.BackupActivity;

import app.util.TimeFormatUtils;

public final class BackupStartClickListener implements View.OnClickListener {
    public final BackupActivity activity;

    public BackupStartClickListener(final BackupActivity backupActivity) {
        this.activity = backupActivity;
    }

    @Override
    public final void onClick(final View view) {
        final BackupActivity activity = this.activity;
        if (TimeFormatUtils.isNetworkAvailable(activity)) {
            activity.showProgressDialog();
            activity.progressAlert.show();
            activity.titleText.setText(R.string.backup_in_progress);
            activity.detailsText.setText(R.string.do_not_close_the_app_while_your_goals_are_backing_up);
            // The starting state reads as file 1 with zero progress, i.e. "0.00 MB of 0.00 MB
            // (0%)".
            activity.fileCountText.setText(activity.getString(R.string.backing_up_files, Integer.valueOf(1)));
            activity.progressText.setText("0.00 MB of 0.00 MB (0%)");
            // failCount is reset to 1 before each new upload thread is started.
            activity.failCount = 1;
            (activity.backupThread = new Thread(new BackupUploadRunnable(activity))).start();
        } else {
            Toast.makeText(activity, "No internet connection :(", Toast.LENGTH_SHORT).show();
        }
    }
}
