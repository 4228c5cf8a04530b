/*
 * For each entry stored under two day ids, cancels the pending alarm and the posted notification,
 * both keyed by that entry's row id. It opens its own NoteRepository to read the entries, and the
 * caller supplies the alarm intent and the AlarmManager.
 */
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
 * Cancels the alarms and notifications of every entry on day todayDateId and on day tomorrowDateId.
 */
public final class CancelAlarmsRunnable implements Runnable {
    public final BackupActivity activity;
    public final int todayDateId;
    public final Intent intent;
    public final AlarmManager alarmManager;
    public final int tomorrowDateId;
    public CancelAlarmsRunnable(BackupActivity activity, int todayDateId, Intent intent, AlarmManager alarm, int tomorrowDateId) {
        this.activity = activity;
        this.todayDateId = todayDateId;
        this.intent = intent;
        this.alarmManager = alarm;
        this.tomorrowDateId = tomorrowDateId;
    }

    @Override
    public final void run() {
        final Activity activity = this.activity;
        final int todayDateId = this.todayDateId;
        final Intent intent = this.intent;
        final AlarmManager alarmManager = this.alarmManager;
        final int tomorrowDateId = this.tomorrowDateId;

        // A fresh repository is built from the activity on each run, and both days are read
        // through it.
        final NoteRepository repository = new NoteRepository(activity);

        for (NoteItem item : repository.getEntriesForDate(todayDateId)) {
            // AlarmManager.cancel only finds the alarm if this PendingIntent matches the one used
            // when scheduling, meaning the same request code (the row id) and a matching intent;
            // with a different code or intent nothing is cancelled.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, item.rowId, intent, 0);
            alarmManager.cancel(pendingIntent);
            NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            // The notification id is also the row id, so an entry without a posted notification is
            // just a cancel that does nothing.
            notificationManager.cancel(item.rowId);
        }


        // Same steps for the second day; if both ids are equal, each entry is cancelled twice, and
        // the second cancel has no further effect.
        for (NoteItem item : repository.getEntriesForDate(tomorrowDateId)) {
            PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, item.rowId, intent, 0);
            alarmManager.cancel(pendingIntent);
            NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(item.rowId);
        }
    }
}
