/*
 * Schedules reminder alarms for the entries of today and tomorrow. run() builds a date code for
 * today and asks NoteRepository for the matching entries. For each entry it sets an AlarmManager
 * alarm at the start time shifted by notificationTimeOffset minutes, but only while that moment is
 * still ahead. It then moves the same Calendar forward one day and repeats for tomorrow. Each
 * alarm broadcasts to NotificationPublisher with the entry's fields as extras, the same keys
 * BuildNotificationTask reads from its intent.
 */
package app.alarm.tasks;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.data.NoteItem;
import app.data.NoteRepository;
import app.util.TimeFormatUtils;
import com.landevo.loonar.receivers.NotificationPublisher;

import java.util.Calendar;
import java.util.List;

public final class AlarmScheduleTask implements Runnable {

    public final Context context;

    public AlarmScheduleTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        Context context = this.context;
        NoteRepository repository = new NoteRepository(context);
        Calendar calendar = Calendar.getInstance();
        // Month and day get the same +11 and +10 shifts that every date-code call in these tasks
        // uses, so the codes built here agree with the others.
        int dateId = TimeFormatUtils.toDateCode(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 11, calendar.get(Calendar.DAY_OF_MONTH) + 10);
        // Only the entries the repository returns for this code, with the flag true, get alarms.
        // An empty list schedules nothing for today.
        List<NoteItem> entries = repository.getEntriesFiltered(dateId, true);

        for (NoteItem currentEntry : entries) {
            // startTime must be a two-digit hour, one separator, then a two-digit minute: "09:30"
            // sets 9 and 30. Any other shape makes substring or parseInt throw, which ends run()
            // and leaves the remaining entries unscheduled.
            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(currentEntry.startTime.substring(0, 2)));
            calendar.set(Calendar.MINUTE, Integer.parseInt(currentEntry.startTime.substring(3, 5)));
            calendar.set(Calendar.SECOND, 0);
            // The offset is applied after the time is set, so start 09:30 with offset -10 gives
            // 09:20. Calendar rolls the date when the result crosses midnight.
            calendar.add(Calendar.MINUTE, currentEntry.notificationTimeOffset);
            // Reminders whose moment is already past are skipped. At 09:25, the 09:20 reminder
            // above gets no alarm.
            if(System.currentTimeMillis() < calendar.getTimeInMillis()) {
                System.out.println("ALARM CREATED: " + currentEntry);
                System.out.println(new StringBuilder().append("ALARM SET AT: ").append(calendar.getTime()).toString());
                AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
                Intent intent = new Intent(context, NotificationPublisher.class);
                intent.setAction("com.example.motivationtest.NOTIFICATION");
                intent.putExtra("id", currentEntry.rowId);
                intent.putExtra("dateId", currentEntry.dateId);
                intent.putExtra("title", currentEntry.title);
                intent.putExtra("description", currentEntry.description);
                intent.putExtra("startTime", currentEntry.startTime);
                intent.putExtra("endTime", currentEntry.endTime);
                // Using rowId as the request code gives one PendingIntent per note. Scheduling the
                // same note again reuses that PendingIntent with the new extras, and
                // AlarmManager.set then replaces the earlier alarm instead of adding a second one.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, currentEntry.rowId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                // RTC_WAKEUP is wall-clock time that wakes the device.
                alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            }
            // The offset is taken back, so a reminder that falls on another day leaves the
            // calendar on its own day for the entries and the day after.
            calendar.add(Calendar.MINUTE, -currentEntry.notificationTimeOffset);
        }

        // After the first loop the calendar is back on today's date because each offset was
        // undone, so adding one day lands on tomorrow. The time fields are set again for each
        // entry.
        calendar.add(Calendar.DATE, 1);
        dateId = TimeFormatUtils.toDateCode(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 11, calendar.get(Calendar.DAY_OF_MONTH) + 10);
        entries = repository.getEntriesFiltered(dateId, true);

        for (NoteItem currentEntry : entries) {
            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(currentEntry.startTime.substring(0, 2)));
            calendar.set(Calendar.MINUTE, Integer.parseInt(currentEntry.startTime.substring(3, 5)));
            calendar.set(Calendar.SECOND, 0);
            calendar.add(Calendar.MINUTE, currentEntry.notificationTimeOffset);
            System.out.println(new StringBuilder().append("CURRENT CAL TIME: ").append(calendar.getTimeInMillis()).toString());
            // Tomorrow's times are still checked against now because a negative offset can reach
            // back into today: start 00:05 with offset -30 gives 23:35 today, which may already
            // have passed.
            if(System.currentTimeMillis() < calendar.getTimeInMillis()) {
                System.out.println("ALARM CREATED: " + currentEntry);
                System.out.println(new StringBuilder().append("ALARM SET AT: ").append(calendar.getTime()).toString());
                AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
                Intent intent = new Intent(context, NotificationPublisher.class);
                intent.setAction("com.example.motivationtest.NOTIFICATION");
                intent.putExtra("id", currentEntry.rowId);
                intent.putExtra("dateId", currentEntry.dateId);
                intent.putExtra("title", currentEntry.title);
                intent.putExtra("description", currentEntry.description);
                intent.putExtra("startTime", currentEntry.startTime);
                intent.putExtra("endTime", currentEntry.endTime);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, currentEntry.rowId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            }
            calendar.add(Calendar.MINUTE, -currentEntry.notificationTimeOffset);
        }

    }
}
