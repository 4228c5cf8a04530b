/*
 * Marks a note entry as unchecked, saves it, and undoes what checking changed. For an entry with
 * notifications whose dateId equals one of two ids computed from the current time, it cancels the
 * old alarm and any shown notification. It then schedules a new alarm at the entry's start time
 * plus its offset, if that moment is still ahead. A tracked entry starts
 * ObserveUncheckedTrackerTask with the shared GoalListObserver, and the day's state string goes to
 * an UncheckedDaySummaryObserver attached to the day's rows on the UI thread. The database work
 * runs synchronously in run.
 */
package app.data;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.landevo.loonar.activities.SecondActivity;
import com.landevo.loonar.receivers.NotificationPublisher;

import java.util.Calendar;

import app.common.CommonCalls;
import app.util.TimeFormatUtils;

public final class UncheckEntryRunnable implements Runnable{
    public final NoteAdapter adapter;

    public final NoteItem entry;

    public final int position;

    @Override
    public final void run() {

        AlarmManager alarmManager;
        Intent intent;
        PendingIntent pendingIntent;
        entry.isChecked = false;
        NoteRepository.dao.updateEntry(entry);
        // selectedDay is set to the entry's day before the entries are read further down.
        SecondActivity.selectedDay = entry.dateId;
        if (entry.sendNotification) {
            Calendar calendarNow = Calendar.getInstance();
            int todayId = CommonCalls.dateIdAfterAdd(calendarNow, Calendar.DAY_OF_MONTH, 10, calendarNow.get(Calendar.YEAR), calendarNow.get(Calendar.MONTH) + 11, Calendar.DATE, 1);
            int tomorrowId = CommonCalls.dateIdAfterAdd(calendarNow, Calendar.DAY_OF_MONTH, 10, calendarNow.get(Calendar.YEAR), calendarNow.get(Calendar.MONTH) + 11, Calendar.DATE, -1);
            if (entry.dateId == todayId || entry.dateId == tomorrowId) {
                alarmManager = (AlarmManager) adapter.context.getSystemService(Context.ALARM_SERVICE);
                intent = new Intent(adapter.context, NotificationPublisher.class);
                intent.setAction("com.example.motivationtest.NOTIFICATION");
                // Uses request code rowId and the same action and component as the alarm set
                // below, so this PendingIntent matches it; extras do not count in the match.
                pendingIntent = PendingIntent.getBroadcast(adapter.context, entry.rowId, intent, 0);
                alarmManager.cancel(pendingIntent);

                NotificationManager notificationManager = (NotificationManager) adapter.context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(entry.rowId);

                // Reads dateId as year*10000 + (month index+11)*100 + (day+10). The offsets keep
                // month and day at two digits each, so division and modulo split them apart.
                calendarNow.set(entry.dateId / 10000, entry.dateId / 100 % 100 - 11, entry.dateId % 100 - 10);
                // Positions 0–2 and 3–5 of the 24-hour text feed the hour and minute, which needs
                // the "HH:mm" layout; for example, "07:30" gives hour 7, minute 30.
                String time = TimeFormatUtils.toTwentyFourHour(entry.startTime, adapter.context);
                CommonCalls.setFieldFromSubstring(time, 0, 2, calendarNow, Calendar.HOUR_OF_DAY);
                CommonCalls.setFieldFromSubstring(time, 3, 5, calendarNow, Calendar.MINUTE);
                calendarNow.set(Calendar.SECOND, 0);
                // The offset is in minutes, so a negative value moves the reminder before the
                // start time; for example, -15 fires a quarter hour early.
                calendarNow.add(Calendar.MINUTE, entry.notificationTimeOffset);

                // Reschedule the reminder only if it still lies in the future
                if (System.currentTimeMillis() < calendarNow.getTimeInMillis()) {
                    alarmManager = (AlarmManager) adapter.context.getSystemService(Context.ALARM_SERVICE);
                    intent = new Intent(adapter.context, NotificationPublisher.class);
                    intent.setAction("com.example.motivationtest.NOTIFICATION");
                    intent.putExtra("id", entry.rowId);
                    intent.putExtra("dateId", entry.dateId);
                    intent.putExtra("title", entry.title);
                    intent.putExtra("description", entry.description);
                    intent.putExtra("startTime", entry.startTime);
                    intent.putExtra("endTime", entry.endTime);
                    pendingIntent = PendingIntent.getBroadcast(adapter.context, entry.rowId, intent, 0);
                    // RTC_WAKEUP uses wall-clock time and wakes the device; set may deliver late,
                    // since the system can batch inexact alarms.
                    alarmManager.set(AlarmManager.RTC_WAKEUP, calendarNow.getTimeInMillis(), pendingIntent);
                }

            }
        }
        if (this.entry.tracked) {
            GoalListObserver observer = GoalListObserver.INSTANCE;
            adapter.activity.runOnUiThread(new ObserveUncheckedTrackerTask(this.entry, observer));
        }
        StringBuilder builder = new StringBuilder();
        // Each entry appends its type, its iconId, then "1" if checked or "0" if not. The
        // entry just unchecked is forced to "0".
        for (NoteItem item : SecondActivity.noteViewModel.getEntriesForDate(SecondActivity.selectedDay)) {
            builder.append(item.type);
            builder.append(item.iconId);
            builder.append(item.rowId == this.entry.rowId || !item.isChecked ? "0" : "1");
        }

        UncheckedDaySummaryObserver updater = new UncheckedDaySummaryObserver(builder, this.entry);
        this.adapter.activity.runOnUiThread(new ObserveUncheckedDayRunnable(updater));
    }

    public UncheckEntryRunnable(NoteAdapter adapter, NoteItem entry, int position) {
        super();
        this.adapter = adapter;
        this.entry = entry;
        this.position = position;
    }
}
