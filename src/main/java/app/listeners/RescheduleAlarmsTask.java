/*
 * Re-creates reminder alarms for today's and tomorrow's entries from the repository, using one
 * Calendar for both days. For each entry the calendar is set to the entry's start time and shifted
 * by its notification offset. An alarm is set only if that moment is still ahead, and the offset
 * is then taken back. After the first day the calendar moves forward one day, and the same steps
 * run for the next day's date code.
 */
package app.listeners;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.data.NoteItem;
import app.data.NoteRepository;
import app.common.CommonCalls;
import com.landevo.loonar.R;
import com.landevo.loonar.activities.BackupActivity;
import com.landevo.loonar.receivers.NotificationPublisher;
import app.util.TimeFormatUtils;

import java.util.Calendar;

public final class RescheduleAlarmsTask implements Runnable
{
    public final BackupActivity activity;

    @Override
    public final void run() {
        BackupActivity backupActivity = activity;
        final NoteRepository noteRepository = new NoteRepository(backupActivity);
        final Calendar calendar = Calendar.getInstance();
        // The date code is computed once from the calendar's current date, before the loop
        // rewrites hour and minute.
        for (final NoteItem noteItem : noteRepository.getEntriesFiltered(TimeFormatUtils.toDateCode(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 11, calendar.get(Calendar.DAY_OF_MONTH) + 10), true)) {
            // Characters 0-2 and 3-5 of startTime go to HOUR_OF_DAY (11) and MINUTE (12), so a
            // start time of "09:30" puts 09:30 on the calendar's day.
            CommonCalls.setFieldFromSubstring(noteItem.startTime, 0, 2, calendar, 11);
            CommonCalls.setFieldFromSubstring(noteItem.startTime, 3, 5, calendar, 12);
            calendar.set(Calendar.SECOND, 0);
            // With start 09:30 and an offset of -10, the reminder time is 09:20; seconds were
            // cleared, so the alarm falls on the minute.
            calendar.add(Calendar.MINUTE, noteItem.notificationTimeOffset);
            // Reminders whose time has already passed are skipped.
            if (System.currentTimeMillis() < calendar.getTimeInMillis()) {
                final AlarmManager alarmManager = (AlarmManager)backupActivity.getSystemService(Context.ALARM_SERVICE);
                final Intent intent = CommonCalls.createIntent(backupActivity, NotificationPublisher.class, "com.example.motivationtest.NOTIFICATION");
                intent.putExtra("id", noteItem.rowId);
                intent.putExtra("dateId", noteItem.dateId);
                // An empty title is replaced by the empty-title string resource.
                intent.putExtra("title", noteItem.title.isEmpty() ? backupActivity.getString(R.string.empty_title) : noteItem.title);
                intent.putExtra("description", noteItem.description);
                intent.putExtra("startTime", noteItem.startTime);
                intent.putExtra("endTime", noteItem.endTime);
                // The row id is the request code and FLAG_UPDATE_CURRENT is set, so a rerun for
                // the same row updates that pending broadcast's extras instead of adding a second
                // one.
                final PendingIntent broadcast = PendingIntent.getBroadcast(backupActivity, noteItem.rowId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                // Type 0 is RTC_WAKEUP: the time is wall-clock milliseconds, and the alarm can
                // wake the device.
                alarmManager.set(0, calendar.getTimeInMillis(), broadcast);
            }
            // The offset is taken back, so a reminder that falls on another day leaves the
            // calendar on its own day for the entries and the day after.
            calendar.add(Calendar.MINUTE, -noteItem.notificationTimeOffset);
        }
        // Field 5 is DAY_OF_MONTH, so this moves to the next day; hour and minute are rewritten
        // per entry, so only the date matters here.
        calendar.add(5, 1);
        // This loop repeats the first one's steps for the next day's entries.
        for (final NoteItem noteItem2 : noteRepository.getEntriesFiltered(TimeFormatUtils.toDateCode(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 11, calendar.get(Calendar.DAY_OF_MONTH) + 10), true)) {
            CommonCalls.setFieldFromSubstring(noteItem2.startTime, 0, 2, calendar, 11);
            CommonCalls.setFieldFromSubstring(noteItem2.startTime, 3, 5, calendar, 12);
            calendar.set(Calendar.SECOND, 0);
            calendar.add(Calendar.MINUTE, noteItem2.notificationTimeOffset);
            if (System.currentTimeMillis() < calendar.getTimeInMillis()) {
                final AlarmManager alarmManager2 = (AlarmManager)backupActivity.getSystemService(Context.ALARM_SERVICE);
                final Intent intent2 = CommonCalls.createIntent(backupActivity, NotificationPublisher.class, "com.example.motivationtest.NOTIFICATION");
                intent2.putExtra("id", noteItem2.rowId);
                intent2.putExtra("dateId", noteItem2.dateId);
                intent2.putExtra("title", noteItem2.title.isEmpty() ? backupActivity.getString(R.string.empty_title) : noteItem2.title);
                intent2.putExtra("description", noteItem2.description);
                intent2.putExtra("startTime", noteItem2.startTime);
                intent2.putExtra("endTime", noteItem2.endTime);
                final PendingIntent broadcast2 = PendingIntent.getBroadcast(backupActivity, noteItem2.rowId, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
                alarmManager2.set(0, calendar.getTimeInMillis(), broadcast2);
            }
            calendar.add(Calendar.MINUTE, -noteItem2.notificationTimeOffset);
        }
    }

    public RescheduleAlarmsTask(final BackupActivity activity) {
        this.activity = activity;
    }

}
