/*
 * Sends NotificationPublisher the two intents it handles and checks the result of each. A
 * NOTIFICATION intent posts a reminder built from its extras, with a tap target. The reminder also
 * gets DID IT and SNOOZE buttons unless the day screen is open on the same date. A
 * NOTIFICATION_SCHEDULER intent reads tomorrow's events from the database and arms a reminder
 * alarm for each of them. Untitled events get a fallback title, and events of other days are
 * skipped.
 */
package com.landevo.loonar.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;

import com.landevo.loonar.activities.NotificationResumeActivity;
import com.landevo.loonar.activities.SecondActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import app.data.NoteItem;
import app.data.NoteRepository;

import java.util.ArrayList;
import java.util.List;

public class NotificationPublisherTest extends ReceiverTestBase {

    /** The reminder alarm as AlarmScheduleTask / EventScheduler build it. */
    private Intent reminder(int id, int dateId) {
        // Same extras a scheduled reminder carries: the id also serves as the notification id, and
        // the two times fill the summary.
        Intent intent = new Intent(app, NotificationPublisher.class);
        intent.setAction("com.example.motivationtest.NOTIFICATION");
        intent.putExtra("id", id);
        intent.putExtra("dateId", dateId);
        intent.putExtra("title", "Run");
        intent.putExtra("description", "5 km");
        intent.putExtra("startTime", "07:30");
        intent.putExtra("endTime", "08:15");
        return intent;
    }

    @Test
    public void reminderPostsNotificationWithDidItAndSnooze() {
        // The day screen is marked inactive so that the buttons are added.
        SecondActivity.isActive = false;
        new NotificationPublisher().onReceive(app, reminder(7, dateId(0)));
        // Posting finishes after onReceive returns, so the test waits for notification 7, the id
        // extra.
        waitFor(() -> notifications().getNotification(7) != null);

        Notification n = notifications().getNotification(7);
        assertEquals("Run", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("5 km", n.extras.getString(Notification.EXTRA_TEXT));
        // Start and end are joined with a dash, so 07:30 and 08:15 become 07:30 - 08:15.
        assertEquals("07:30 - 08:15", n.extras.getString(Notification.EXTRA_SUMMARY_TEXT));
        assertEquals(NotificationResumeActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals("DID IT", n.actions[0].title);
        assertEquals("SNOOZE", n.actions[1].title);
        // DID IT targets CheckAndSnoozeNoteReceiver with CHECK_NOTE and the id; SNOOZE carries its
        // own action and still holds the end time.
        Intent check = shadowOf(n.actions[0].actionIntent).getSavedIntent();
        assertEquals("com.example.motivationtest.CHECK_NOTE", check.getAction());
        assertEquals(CheckAndSnoozeNoteReceiver.class.getName(), check.getComponent().getClassName());
        assertEquals(7, check.getIntExtra("id", 0));
        Intent snooze = shadowOf(n.actions[1].actionIntent).getSavedIntent();
        assertEquals("com.example.motivationtest.SNOOZE", snooze.getAction());
        assertEquals("08:15", snooze.getStringExtra("endTime"));
    }

    @Test
    public void reminderForTheDayOnScreenHasNoActions() {
        // With the day screen open on the reminder's date, the notification is still posted but
        // without buttons.
        SecondActivity.isActive = true;
        SecondActivity.dateId = dateId(0);
        new NotificationPublisher().onReceive(app, reminder(8, dateId(0)));
        waitFor(() -> notifications().getNotification(8) != null);
        // The flag is static, so it is reset at once to keep it from reaching later tests.
        SecondActivity.isActive = false;

        assertNull(notifications().getNotification(8).actions);
    }

    @Test
    public void nightlySchedulerArmsTomorrowsReminders() {
        // Early's reminder falls on this evening; the entries after it stay on tomorrow.
        NoteItem early = event(dateId(1), "Early", "00:10", false, 0, false);
        early.notificationTimeOffset = -30;
        db(() -> { NoteRepository.dao.updateEntry(early); return null; });
        NoteItem run = event(dateId(1), "Run", "07:30", false, 0, false);
        // An empty title still gets a reminder, titled with the empty_title string.
        NoteItem noTitle = event(dateId(1), "", "21:05", false, 0, false);
        // Today's event must not be armed by the nightly job, which leaves exactly three alarms.
        event(dateId(0), "Today", "23:59", false, 0, false);

        Intent nightly = new Intent(app, NotificationPublisher.class);
        nightly.setAction("com.example.motivationtest.NOTIFICATION_SCHEDULER");
        new NotificationPublisher().onReceive(app, nightly);
        waitFor(() -> alarms().getScheduledAlarms().size() == 3);

        List<ScheduledAlarm> armed = new ArrayList<>(alarms().getScheduledAlarms());
        // Sorted by trigger time so the asserts do not depend on the shadow's order; Early's 23:40
        // today comes first.
        armed.sort((a, b) -> Long.compare(a.triggerAtTime, b.triggerAtTime));
        assertEquals(at(1, 0, 10, -30), armed.get(0).triggerAtTime, 999);
        // Early's alarm is removed once checked, so indices 0 and 1 line up with Run and the
        // untitled event.
        armed.remove(0);
        assertEquals(at(1, 7, 30, 0), armed.get(0).triggerAtTime, 999);
        assertEquals(at(1, 21, 5, 0), armed.get(1).triggerAtTime, 999);
        // The armed reminder has the same action, target and extras as the intent reminder()
        // builds.
        Intent first = shadowOf(armed.get(0).operation).getSavedIntent();
        assertEquals("com.example.motivationtest.NOTIFICATION", first.getAction());
        assertEquals(NotificationPublisher.class.getName(), first.getComponent().getClassName());
        assertEquals(run.rowId, first.getIntExtra("id", 0));
        assertEquals(dateId(1), first.getIntExtra("dateId", 0));
        assertEquals("Run", first.getStringExtra("title"));
        assertEquals("07:30", first.getStringExtra("startTime"));
        Intent second = shadowOf(armed.get(1).operation).getSavedIntent();
        assertEquals(noTitle.rowId, second.getIntExtra("id", 0));
        assertEquals(app.getString(com.landevo.loonar.R.string.empty_title), second.getStringExtra("title"));
    }
}
