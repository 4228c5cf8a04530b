/*
 * Turns off scheduled backup on click. It cancels the broadcast alarm aimed at BackupScheduler,
 * then signs the activity's sign-in client out and passes the result to BackupDisabledListener.
 */
package app.listeners;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.view.View;

import com.landevo.loonar.activities.BackupActivity;
import com.landevo.loonar.receivers.BackupScheduler;

import app.common.CommonCalls;

public final class BackupCancelClickListener implements View.OnClickListener {
    private final BackupActivity backupActivity;

    public BackupCancelClickListener(BackupActivity backupActivity) {
        this.backupActivity = backupActivity;
    }

    @Override
    public final void onClick(View view) {
        // AlarmManager.cancel removes only an alarm whose PendingIntent matches. The request code
        // 0, the BackupScheduler target and the action string must therefore equal the ones the
        // alarm was set with.
        BackupActivity backupActivity = this.backupActivity;
        ((AlarmManager) backupActivity.getSystemService("alarm"))
            .cancel(PendingIntent.getBroadcast(backupActivity, 0,
                CommonCalls.createIntent(backupActivity, BackupScheduler.class, "com.example.motivationtest.BACKUP_SCHEDULER"), 0));
        BackupDisabledListener listener = new BackupDisabledListener(backupActivity);
        // Tie the listener to the activity lifecycle so it is dropped when the activity stops
        backupActivity.signInClient.signOut().addOnCompleteListener(backupActivity, listener);
    }
}
