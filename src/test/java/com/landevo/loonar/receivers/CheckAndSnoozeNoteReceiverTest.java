/*
 * Posts a reminder through NotificationPublisher, takes the intent behind one of its two buttons
 * and hands it to CheckAndSnoozeNoteReceiver. DID IT is checked in the database: the event's
 * checked state, its linked goal tracker and the day row for that date id. SNOOZE is checked
 * against the alarm it rearms. The DID IT cases wait on the database or the notifications, because
 * that work lands after onReceive returns.
 */
package com.landevo.loonar.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;

import com.landevo.loonar.activities.SecondActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import app.data.DayGoal;
import app.data.GoalItem;
import app.data.NoteItem;
import app.data.NoteRepository;

import java.util.List;

public class CheckAndSnoozeNoteReceiverTest extends ReceiverTestBase {

    /** Posts the reminder of the note and returns the intent of its "DID IT" (0) or "SNOOZE" (1) button. */
    private Intent button(NoteItem note, int index) {
        // The day screen is marked inactive so the notification gets its buttons; when it is open
        // on the same date, the publisher leaves them out.
        SecondActivity.isActive = false;
        Intent reminder = new Intent(app, NotificationPublisher.class);
        reminder.setAction("com.example.motivationtest.NOTIFICATION");
        reminder.putExtra("id", note.rowId);
        reminder.putExtra("dateId", note.dateId);
        reminder.putExtra("title", note.title);
        reminder.putExtra("description", note.description);
        reminder.putExtra("startTime", note.startTime);
        reminder.putExtra("endTime", note.endTime);
        // The intent carries the same extras a scheduled reminder does, so the button intents
        // built from it match real ones.
        new NotificationPublisher().onReceive(app, reminder);
        waitFor(() -> notifications().getNotification(note.rowId) != null);
        Notification n = notifications().getNotification(note.rowId);
        // The button's pending intent is unwrapped to the intent it would send, so the receiver
        // can be called directly.
        return shadowOf(n.actions[index].actionIntent).getSavedIntent();
    }

    /**
     * Stores a goal tracker for today titled Read; level and totalChecked vary per test, and the
     * other arguments are fixed.
     */
    private GoalItem goal(int level, int totalChecked) {
        GoalItem goal = new GoalItem(dateId(0), "Read", "", false, true, true, 0, "07:00", "08:00", (byte) 2,
                true, (short) 0, (byte) 0, "5", "", "", totalChecked, 7, 0, 0, level);
        // The insert returns a long row id, which is narrowed to int.
        goal.rowId = (int) (long) db(() -> NoteRepository.dao.insertTracker(goal));
        return goal;
    }

    @Test
    public void didItChecksEventCountsGoalAndUpdatesDayRow() {
        // The goal starts at level 2 with 6 checks; Read is linked to it, while Walk has no goal.
        GoalItem goal = goal(2, 6);
        NoteItem note = event(dateId(0), "Read", "07:00", false, goal.rowId, true);
        NoteItem other = event(dateId(0), "Walk", "09:00", false, 0, false);
        // Today already has a day row with mood 3 and an empty category code.
        db(() -> { NoteRepository.dao.insertDayGoal(new DayGoal(dateId(0), (byte) 3, "", "note")); return null; });

        new CheckAndSnoozeNoteReceiver().onReceive(app, button(note, 0));
        // Both conditions are awaited, since the day row and the tracker may be written at
        // different moments.
        waitFor(() -> db(() -> !NoteRepository.dao.getActiveGoals(dateId(0)).get(0).categoryCode.isEmpty()
                && NoteRepository.dao.getTrackerById(goal.rowId).get(0).level == 3));

        assertTrue(db(() -> NoteRepository.dao.getEntryById(note.rowId).get(0).isChecked));
        assertFalse(db(() -> NoteRepository.dao.getEntryById(other.rowId).get(0).isChecked));
        GoalItem saved = db(() -> NoteRepository.dao.getTrackerById(goal.rowId).get(0));
        // One check raises totalChecked from 6 to 7 and, per the wait above, the level from 2 to
        // 3.
        assertEquals(7, saved.totalChecked);
        assertEquals(15, saved.totalGoalCount);
        DayGoal day = db(() -> NoteRepository.dao.getActiveGoals(dateId(0)).get(0));
        // The existing row keeps its mood of 3 while its empty category code gets filled in.
        assertEquals("251250", day.categoryCode);
        assertEquals(3, day.mood);
        assertEquals(0, notifications().size());
    }

    @Test
    public void didItOnADayWithoutRowInsertsIt() {
        // Tomorrow has no day row, so the check inserts one, with mood -1 where the existing row
        // above kept its own.
        NoteItem note = event(dateId(1), "Swim", "10:00", false, 0, false);

        new CheckAndSnoozeNoteReceiver().onReceive(app, button(note, 0));
        waitFor(() -> db(() -> NoteRepository.dao.getActiveGoals(dateId(1)).size() == 1));

        DayGoal day = db(() -> NoteRepository.dao.getActiveGoals(dateId(1)).get(0));
        assertEquals("251", day.categoryCode);
        assertEquals(-1, day.mood);
    }

    @Test
    public void eventCheckedBeforeItsReminderChangesNoGoalOrDay() throws Exception {
        GoalItem goal = goal(1, 0);
        // The event is already checked, so DID IT must leave the goal count at 0 and add no day
        // row.
        NoteItem note = event(dateId(0), "Read", "07:00", true, goal.rowId, true);

        new CheckAndSnoozeNoteReceiver().onReceive(app, button(note, 0));
        // Only the notification removal can be awaited, so a short sleep and an idle let any stray
        // database write land before the negative asserts.
        waitFor(() -> notifications().size() == 0);
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals(0, (int) db(() -> NoteRepository.dao.getTrackerById(goal.rowId).get(0).totalChecked));
        assertTrue(db(() -> NoteRepository.dao.getActiveGoals(dateId(0)).isEmpty()));
    }

    @Test
    public void snoozeRearmsTheReminderTenMinutesLaterByDefault() {
        NoteItem note = event(dateId(0), "Run", "07:30", false, 0, false);
        // now is read before the snooze, so the expected time of now plus the default 10 minutes
        // is off only by the receiver's run time, which the one-second delta covers.
        long now = System.currentTimeMillis();

        new CheckAndSnoozeNoteReceiver().onReceive(app, button(note, 1));

        // Snooze needs no waiting: the notification is gone and one alarm is armed as soon as
        // onReceive returns.
        assertEquals(0, notifications().size());
        List<ScheduledAlarm> armed = alarms().getScheduledAlarms();
        assertEquals(1, armed.size());
        assertEquals(now + 10 * 60000, armed.get(0).triggerAtTime, 1000);
        // The rearmed intent repeats the reminder's action, target and extras, so when it fires it
        // reaches NotificationPublisher the way the original did.
        Intent again = shadowOf(armed.get(0).operation).getSavedIntent();
        assertEquals("com.example.motivationtest.NOTIFICATION", again.getAction());
        assertEquals(NotificationPublisher.class.getName(), again.getComponent().getClassName());
        assertEquals(note.rowId, again.getIntExtra("id", 0));
        assertEquals("Run", again.getStringExtra("title"));
        assertEquals("07:30", again.getStringExtra("startTime"));
    }
}
