/*
 * Sends a boot broadcast straight to BootAlarms and inspects what it arms through the shadow alarm
 * manager. The armed alarms are keyed by intent action, with reminders also keyed by row id. This
 * lets each test look up the backup alarm, the nightly notification job and single event
 * reminders. The menuBackupType preference chooses no backup, a daily one (1) or a weekly one (2).
 */
package com.landevo.loonar.receivers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import app.data.NoteItem;
import app.data.NoteRepository;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class BootAlarmsTest extends ReceiverTestBase {

    /** The armed alarms by action (reminders by action and id). */
    private Map<String, ScheduledAlarm> armed() {
        // The shared action prefix is dropped; NOTIFICATION keys get the id extra appended because
        // several reminders can be armed, and any other repeated action would simply replace the
        // earlier map entry.
        Map<String, ScheduledAlarm> byAction = new HashMap<>();
        for (ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            String action = intent.getAction().replace("com.example.motivationtest.", "");
            byAction.put(action.equals("NOTIFICATION") ? action + intent.getIntExtra("id", 0) : action, alarm);
        }
        return byAction;
    }

    private void boot() {
        new BootAlarms().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
    }

    @Test
    public void bootRearmsDailyBackupNightlyJobAndRemindersAhead() {
        // Type 1 arms the daily backup.
        prefs.edit().putInt("menuBackupType", 1).commit();
        NoteItem past = event(dateId(0), "Early", "00:10", false, 0, false);
        NoteItem ahead = event(dateId(1), "Run", "07:30", false, 0, false);
        // Early's reminder falls on yesterday evening; Run's stays on tomorrow.
        past.notificationTimeOffset = -30;
        ahead.notificationTimeOffset = -15;
        db(() -> { NoteRepository.dao.updateEntry(past); NoteRepository.dao.updateEntry(ahead); return null; });

        boot();
        // Reminders are armed off the main thread, so the test waits until Run's reminder appears.
        waitFor(() -> armed().containsKey("NOTIFICATION" + ahead.rowId));

        Map<String, ScheduledAlarm> armed = armed();
        // Three alarms: the backup, the nightly job and Run's reminder; Early's time, 23:40
        // yesterday, has passed.
        assertEquals(3, armed.size());
        ScheduledAlarm backup = armed.get("BACKUP_SCHEDULER");
        // Tomorrow at 00:02, repeating daily; at() zeroes seconds and milliseconds, and the delta
        // just under a second tolerates what the receiver leaves there.
        assertEquals(at(1, 0, 2, 0), backup.triggerAtTime, 999);
        assertEquals(AlarmManager.INTERVAL_DAY, backup.interval);
        assertEquals(BackupScheduler.class.getName(), shadowOf(backup.operation).getSavedIntent().getComponent().getClassName());
        ScheduledAlarm nightly = armed.get("NOTIFICATION_SCHEDULER");
        // The nightly job fires one minute before the backup, at 00:01 tomorrow.
        assertEquals(at(1, 0, 1, 0), nightly.triggerAtTime, 999);
        assertEquals(AlarmManager.INTERVAL_DAY, nightly.interval);
        ScheduledAlarm reminder = armed.get("NOTIFICATION" + ahead.rowId);
        // The offset goes into the minute field, so 07:30 with -15 gives 07:15 tomorrow.
        assertEquals(at(1, 7, 30, -15), reminder.triggerAtTime, 999);
        assertEquals("Run", shadowOf(reminder.operation).getSavedIntent().getStringExtra("title"));
        assertEquals(null, armed.get("NOTIFICATION" + past.rowId));
    }

    @Test
    public void weeklyBackupIsArmedForALaterSunday() {
        // Type 2 arms the weekly backup.
        prefs.edit().putInt("menuBackupType", 2).commit();

        boot();

        ScheduledAlarm backup = armed().get("BACKUP_SCHEDULER");
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(backup.triggerAtTime);
        // Only the weekday and the minute are pinned, since which Sunday comes next depends on
        // today's date.
        assertEquals(Calendar.SUNDAY, first.get(Calendar.DAY_OF_WEEK));
        assertEquals(2, first.get(Calendar.MINUTE));
        assertEquals(AlarmManager.INTERVAL_DAY * 7, backup.interval);
    }

    @Test
    public void noBackupTypeArmsNoBackup() {
        boot();

        assertEquals(null, armed().get("BACKUP_SCHEDULER"));
        // No events are stored, so the single alarm left is the nightly job.
        assertEquals(1, armed().size());
    }
}
