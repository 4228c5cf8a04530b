/*
 * Schedules alarms for every entry of tomorrow that the repository returns with the flag true. It
 * uses the same date code, the same time parsing and offset, and the same NotificationPublisher
 * extras as AlarmScheduleTask. Here an empty title is replaced with the empty_title string before
 * it is sent. Each alarm uses the note's rowId as request code, so running this again replaces the
 * alarms instead of duplicating them.
 */
package app.alarm.tasks;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.data.NoteItem;
import app.data.NoteRepository;
import app.util.TimeFormatUtils;
import com.landevo.loonar.R;
import com.landevo.loonar.receivers.NotificationPublisher;

import java.util.Calendar;
import java.util.List;

public final class RescheduleAlarmsTask implements Runnable {

    public final Context context;

    public RescheduleAlarmsTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        Context context = this.context;
        NoteRepository repository = new NoteRepository(context);
        Calendar calendar = Calendar.getInstance();

        // The day moves forward before the date code is built, so only tomorrow's entries are
        // read.
        calendar.add(Calendar.DATE, 1);
        int dateId = TimeFormatUtils.toDateCode(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 11, calendar.get(Calendar.DAY_OF_MONTH) + 10);
        List<NoteItem> entries = repository.getEntriesFiltered(dateId, true);

        for (NoteItem currentEntry : entries) {
            // startTime must have the form "HH:mm"; "07:15" sets 7 and 15. Any other shape throws
            // and ends run() before the remaining entries.
            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(currentEntry.startTime.substring(0, 2)));
            calendar.set(Calendar.MINUTE, Integer.parseInt(currentEntry.startTime.substring(3, 5)));
            calendar.set(Calendar.SECOND, 0);
            calendar.add(Calendar.MINUTE, currentEntry.notificationTimeOffset);

            System.out.println(new StringBuilder().append("CURRENT CAL TIME: ").append(calendar.getTimeInMillis()).toString());
            System.out.println("ALARM CREATED: " + currentEntry);
            System.out.println(new StringBuilder().append("ALARM SET AT: ").append(calendar.getTime()).toString());
            AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(context, NotificationPublisher.class);
            intent.setAction("com.example.motivationtest.NOTIFICATION");
            intent.putExtra("id", currentEntry.rowId);
            intent.putExtra("dateId", currentEntry.dateId);

            // Because the title is substituted here, BuildNotificationTask gets a non-empty title
            // for alarms set by this task.
            intent.putExtra("title", currentEntry.title.isEmpty() ? context.getString(R.string.empty_title) : currentEntry.title);
            intent.putExtra("description", currentEntry.description);
            intent.putExtra("startTime", currentEntry.startTime);
            intent.putExtra("endTime", currentEntry.endTime);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, currentEntry.rowId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Nothing is compared with the current time. A time that an offset pushes into the
            // past, such as 00:10 with offset -20 when it is now already 23:55, makes AlarmManager
            // fire at once.
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            // The offset is taken back, so a reminder that falls on another day leaves the
            // calendar on tomorrow for the entries after it.
            calendar.add(Calendar.MINUTE, -currentEntry.notificationTimeOffset);
        }

    }
}
