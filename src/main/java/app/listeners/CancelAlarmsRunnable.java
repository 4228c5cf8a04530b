package app.listeners;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.landevo.loonar.activities.BackupActivity;

import app.data.NoteItem;
import app.data.NoteRepository;

/**
 * Cancels the alarms and notifications of every entry on day requestCode and on day otherId.
 */
public final class CancelAlarmsRunnable implements Runnable {
    public final BackupActivity activity;
    public final int requestCode;
    public final Intent intent;
    public final AlarmManager alarmManager;
    public final int otherId;
    public CancelAlarmsRunnable(BackupActivity activity, int requestCode, Intent intent, AlarmManager alarm, int otherId) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.intent = intent;
        this.alarmManager = alarm;
        this.otherId = otherId;
    }

    @Override
    public final void run() {
        final Activity activity = this.activity;
        final int requestCode = this.requestCode;
        final Intent intent = this.intent;
        final AlarmManager alarmManager = this.alarmManager;
        final int otherId = this.otherId;

        final NoteRepository repository = new NoteRepository(activity);

        for (NoteItem item : repository.getEntriesForDate(requestCode)) {
            // The PendingIntent must be rebuilt with the same intent and the entry's row id as
            // request code. Otherwise it would not match the scheduled alarm, and the cancel would
            // do nothing.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, item.rowId, intent, 0);
            alarmManager.cancel(pendingIntent);
            NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            // The notification id is the same row id, so any notification already shown is removed
            // too.
            notificationManager.cancel(item.rowId);
        }


        for (NoteItem item : repository.getEntriesForDate(otherId)) {
            PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, item.rowId, intent, 0);
            alarmManager.cancel(pendingIntent);
            NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(item.rowId);
        }
    }
}
