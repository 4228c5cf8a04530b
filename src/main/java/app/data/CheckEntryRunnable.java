/*
 * Marks a note entry as checked, saves it, and then reacts to the change. With the
 * "notifyWhenChecked" preference off, it cancels the entry's pending reminder alarm and any
 * notification already shown. For a tracked entry, it starts ObserveCheckedTrackerTask with a
 * GoalProgressObserver. In every case it encodes the day's entries into a state string and hands
 * it to a CheckedDaySummaryObserver attached to that day's rows. The database update and the entry
 * query run synchronously inside run, while both observations are posted to the activity's UI
 * thread.
 */
package app.data;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.landevo.loonar.activities.SecondActivity;
import com.landevo.loonar.receivers.NotificationPublisher;

public final class CheckEntryRunnable implements Runnable{
    public final NoteAdapter adapter;

    public final NoteItem entry;

    public final int position;

    @Override
    public final void run() {

        AlarmManager alarmManager;
        Intent intent;
        PendingIntent pendingIntent;
        entry.isChecked = true;
        NoteRepository.dao.updateEntry(entry);
        // SecondActivity.selectedDay must be set here, before the loop below and
        // ObserveCheckedDayRunnable, because both read it to choose the day.
        SecondActivity.selectedDay = entry.dateId;

        if (!SecondActivity.prefs.getBoolean("notifyWhenChecked", false)) {
            if (CheckEntryRunnable.this.entry.sendNotification) {
                alarmManager = (AlarmManager) CheckEntryRunnable.this.adapter.context.getSystemService(Context.ALARM_SERVICE);
                intent = new Intent(CheckEntryRunnable.this.adapter.context, NotificationPublisher.class);
                intent.setAction("com.example.motivationtest.NOTIFICATION");
                // This uses the same action, component and request code (rowId) as the scheduling
                // intent, so this PendingIntent matches the scheduled alarm even though it carries
                // none of its extras.
                pendingIntent = PendingIntent.getBroadcast(CheckEntryRunnable.this.adapter.context, entry.rowId, intent, 0);
                alarmManager.cancel(pendingIntent);

                NotificationManager notificationManager = (NotificationManager) CheckEntryRunnable.this.adapter.context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(entry.rowId);
            }


        }
        if (this.entry.tracked) {
            GoalProgressObserver observer = new GoalProgressObserver(CheckEntryRunnable.this.adapter);
            CheckEntryRunnable.this.adapter.activity.runOnUiThread(new ObserveCheckedTrackerTask(CheckEntryRunnable.this.entry, observer));
        }

        StringBuilder builder = new StringBuilder();
        // Same layout as in UncheckEntryRunnable: type, iconId, then the checked flag. The
        // entry just checked is forced to "1".
        for (NoteItem item : SecondActivity.noteViewModel.getEntriesForDate(SecondActivity.selectedDay)) {
            builder.append(item.type);
            builder.append(item.iconId);
            builder.append(item.rowId == CheckEntryRunnable.this.entry.rowId || item.isChecked ? "1" : "0");
        }

        CheckedDaySummaryObserver listObserver = new CheckedDaySummaryObserver(builder, CheckEntryRunnable.this.entry);
        CheckEntryRunnable.this.adapter.activity.runOnUiThread(new ObserveCheckedDayRunnable(listObserver));
    }

    public CheckEntryRunnable(NoteAdapter adapter, NoteItem entry, int position) {
        super();
        this.adapter = adapter;
        this.entry = entry;
        this.position = position;
    }
}
