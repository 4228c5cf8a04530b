/*
 * Handles the delete-backup button. With a network connection it shows a blocking progress dialog
 * on the backup screen and starts BackupDeleteRunnable on a new thread. Without one it only shows
 * a toast. The dialog is kept in a field of the activity rather than in a local variable.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Build;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.BackupActivity;

import app.util.TimeFormatUtils;

public final class BackupDeleteClickListener implements View.OnClickListener {
    public final BackupActivity activity;

    public BackupDeleteClickListener(final BackupActivity backupActivity) {
        this.activity = backupActivity;
    }

    @Override
    public final void onClick(final View view) {
        final BackupActivity activity = this.activity;
        // The network check comes first, so without a connection no dialog opens and no thread
        // starts.
        if (TimeFormatUtils.isNetworkAvailable(activity)) {
            if (Build.VERSION.SDK_INT >= 21) {
                // API 21 and up use an AlertDialog kept in errorDialog; older versions use
                // a ProgressDialog kept in progressDialog, so only one field is set per click.
                final AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
                // AlertDialog.Builder.setView with a layout id needs API 21. The layout is only
                // inflated when the dialog is shown, so loading_msg can be found and its text set
                // only after show().
                builder.setView(R.layout.progressbackup);
                (activity.errorDialog = builder.create()).show();
                ((TextView) activity.errorDialog.findViewById(R.id.loading_msg)).setText(R.string.delete_in_progress);
            } else {
                new ProgressDialog(activity, R.style.AppCompatAlertDialogStyle);
                activity.progressDialog = ProgressDialog.show(activity, "Delete in progress...", "Please do not turn off the app.", false);
            }
            // The deletion runs off the UI thread. The click returns at once and leaves the dialog
            // shown above open.
            new Thread(new BackupDeleteRunnable(activity)).start();
        } else {
            Toast.makeText(activity, "No internet connection :(", Toast.LENGTH_SHORT).show();
        }
    }
}
