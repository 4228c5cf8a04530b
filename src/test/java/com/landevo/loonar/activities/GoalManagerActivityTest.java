/*
 * Tests the goal manager screen by seeding goals, their notes, day rows and reminder alarms
 * straight into the database and the alarm manager, opening the screen, and then driving its rows,
 * sort menu, editor and delete dialog before checking what was stored, scheduled and shown. The
 * goal and note helpers write rows the way the app saves them, so each test starts from stored
 * data rather than from input typed into the screen. openManager must run before edit and save,
 * because both read the manager and list fields it sets. The editor is built as a separate
 * activity, so save passes its result to the manager through receiveResult. Database reads go
 * through db, and waitFor polls until background work has reached the screen or the tables.
 */
package com.landevo.loonar.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.landevo.loonar.R;
import com.landevo.loonar.receivers.NotificationPublisher;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import app.data.DayGoal;
import app.data.GoalItem;
import app.data.NoteItem;
import app.data.NoteRepository;

import java.util.Arrays;
import java.util.List;

public class GoalManagerActivityTest extends ScreenTestBase {

    /**
     * Set by openManager and replaced on each reopen; edit, save and the row assertions read
     * whichever screen was opened last.
     */
    private GoalManagerActivity manager;
    private RecyclerView list;

    /**
     * Each goal is dated today, ends at 23:55 with the end date "1 Jan 2030", carries the offset
     * -10 and the description "about " plus its title, and gets the level passed in as its last
     * argument.
     */
    private GoalItem goal(String title, String start, boolean tracked, boolean forever, int level) {
        GoalItem goal = new GoalItem(dateId(0), title, "about " + title, false, tracked, forever, 0, start, "23:55",
                (byte) 2, true, (short) -10, (byte) 3, "c", "", "1 Jan 2030", 2, 5, 0, 0, level);
        // insertTracker's boxed id is unboxed and narrowed to int, then stored in rowId so that
        // note, stored, notesOf and edit can find this goal.
        goal.rowId = (int) (long) db(() -> NoteRepository.dao.insertTracker(goal));
        return goal;
    }

    /** A note of the goal today plus days, its day row and its reminder, as the app saves them. */
    private NoteItem note(GoalItem goal, int days, int mood) {
        // The note copies the goal's fields and links to it through goal.rowId, so an edit to the
        // goal has matching notes to rewrite.
        NoteItem note = new NoteItem(dateId(days), goal.rowId, goal.title, goal.description, false, goal.startTime,
                goal.endTime, goal.type, false, true, goal.notificationTimeOffset, goal.isTracked, goal.repeatability,
                goal.isForever, goal.iconId, "", "");
        note.rowId = (int) (long) db(() -> NoteRepository.dao.insertEntry(note));
        db(() -> {
            // The mood passed in (-1 in most tests) goes on the note's day row together with the
            // category code "2c0"; the delete test checks which day rows survive based on this
            // mood.
            NoteRepository.dao.insertDayGoal(new DayGoal(note.dateId, (byte) mood, "2c0", ""));
            return null;
        });
        // The note's rowId is used as the request code, which is how alarmFor finds this alarm
        // again. The trigger falls one day after the note's day, so it is still in the future when
        // the test runs; for days = 1 that is now + 2 × 86400000 ms.
        Intent reminder = new Intent(app, NotificationPublisher.class).setAction("com.example.motivationtest.NOTIFICATION");
        ((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + 86400000L * (days + 1), PendingIntent.getBroadcast(app, note.rowId, reminder, 0));
        return note;
    }

    private List<NoteItem> notesOf(GoalItem goal) {
        return db(() -> NoteRepository.dao.getEntriesOfGoal(goal.rowId));
    }

    /**
     * Returns null once the goal row is gone, which the delete test waits for.
     */
    private GoalItem stored(GoalItem goal) {
        List<GoalItem> goals = db(() -> NoteRepository.dao.getTrackerById(goal.rowId));
        return goals.isEmpty() ? null : goals.get(0);
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * The row count must equal the number of stored goals, or waitFor fails when it times out.
     */
    private void openManager(int rows) {
        manager = open(GoalManagerActivity.class);
        list = manager.findViewById(R.id.reciclerv_goal_manager);
        waitFor(() -> list.getChildCount() == rows);
    }

    /** Taps the goal's row and returns the editor it opens. */
    private GoalDetailActivity edit(int row) {
        // The tap starts the editor for a result. getNextStartedActivityForResult takes that
        // intent, and the editor is built from it so that it loads the tapped goal.
        list.getChildAt(row).findViewById(R.id.gm_holder_parent).performClick();
        Intent intent = shadowOf(manager).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(GoalDetailActivity.class, intent).setup().get();
    }

    /** Saves the editor and hands its result back to the goal manager. */
    private void save(GoalDetailActivity editor) {
        shadowOf(editor).clickMenuItem(R.id.save_note);
        // The result is delivered against a new intent that names the editor class.
        Intent request = new Intent(manager, GoalDetailActivity.class);
        shadowOf(manager).receiveResult(request, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    @Test
    public void listsEveryGoalWithItsDetails() {
        // Run is tracked, forever and level 3. Read is neither tracked nor forever.
        goal("Run", "08:00", true, true, 3);
        goal("Read", "09:00", false, false, 0);

        openManager(2);

        assertEquals(Arrays.asList("Run", "Read"), column(list, R.id.gm_title));
        assertEquals(Arrays.asList("about Run", "about Read"), column(list, R.id.gm_description));
        // A forever goal shows the forever label in place of its stored end date.
        assertEquals(Arrays.asList(app.getString(R.string.layout_forever), "1 Jan 2030"), column(list, R.id.gm_end_date));
        assertEquals(app.getString(R.string.once_a_month), column(list, R.id.gm_repeats).get(0));
        // "2" is the number passed right after the end date in goal for both rows.
        assertEquals(Arrays.asList("2", "2"), column(list, R.id.gm_total_checked));
    }

    @Test
    public void theLevelShowsForForeverGoalsOnly() {
        goal("Run", "08:00", true, true, 3);
        // Read is tracked but not forever, so its level of 4 stays hidden.
        goal("Read", "09:00", true, false, 4);

        openManager(2);

        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.gm_level).getVisibility());
        assertEquals("3", column(list, R.id.gm_level).get(0));
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.gm_level).getVisibility());
    }

    @Test
    public void aRowScrolledIntoViewShowsTheProgressAndLevelOfItsOwnGoal() {
        // Six untracked goals come first, so their rows are on screen and bound before the tracked
        // Run row appears.
        for (int i = 0; i < 6; i++) goal("Read " + i, "0" + i + ":00", false, false, 0);
        goal("Run", "10:00", true, true, 3);
        manager = open(GoalManagerActivity.class);
        list = manager.findViewById(R.id.reciclerv_goal_manager);
        // Not every row fits on the screen, so the wait checks the adapter's count of 7 and only
        // requires at least one visible child.
        waitFor(() -> list.getAdapter().getItemCount() == 7 && list.getChildCount() > 0);

        // Scrolled down as a finger does, so the rows of the untracked goals are reused.
        for (int i = 0; i < 100 && !column(list, R.id.gm_title).contains("Run"); i++) list.scrollBy(0, 40);

        // Run's row reuses a view last bound to an untracked goal, so each field below has to have
        // been reset for a tracked, forever goal.
        View row = list.getChildAt(column(list, R.id.gm_title).indexOf("Run"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.gm_progress_bar).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.checkbox_holder_layout).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.gm_title_margin).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.gm_level).getVisibility());
    }

    @Test
    @Config(qualifiers = "es")
    public void aTimeStoredWithAnotherLanguagesMarkerIsShownAsStored() {
        // A 24-hour device in Spanish, whose morning marker is "a. m.", so "8:00 AM" does not parse.
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "24");
        // These stored strings carry English markers, which do not parse in this locale.
        GoalItem goal = goal("Run", "8:00 AM", true, false, 0);
        // goal always writes the end time 23:55, so the new end time is written afterwards through
        // updateTracker.
        goal.endTime = "9:00 PM";
        db(() -> {
            NoteRepository.dao.updateTracker(goal);
            return null;
        });

        openManager(1);

        assertEquals(Arrays.asList("8:00 AM"), column(list, R.id.gm_start_time));
        assertEquals(Arrays.asList("9:00 PM"), column(list, R.id.gm_end_time));
    }

    @Test
    public void theSortMenuStoresTheChoiceAndListsTrackedGoalsFirst() {
        goal("Run", "10:00", true, false, 0);
        goal("Read", "09:00", false, false, 0);
        openManager(2);

        manager.findViewById(R.id.menu_goal_sort).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Before any choice, the second sort item is the checked one.
        assertTrue(menu.getMenu().findItem(R.id.goal_sort_button2).isChecked());
        menu.getMenu().performIdentifierAction(R.id.goal_sort_button, 0);

        assertTrue(prefs.getBoolean("sortTrackedGoals", false));
        // After the first item is chosen, only the tracked goal Run is listed.
        waitFor(() -> column(list, R.id.gm_title).equals(Arrays.asList("Run")));

        manager.findViewById(R.id.menu_goal_sort).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.goal_sort_button2, 0);

        assertFalse(prefs.getBoolean("sortTrackedGoals", true));
        // The second item stores false and lists both goals, with Read ahead of Run.
        waitFor(() -> column(list, R.id.gm_title).equals(Arrays.asList("Read", "Run")));
    }

    @Test
    public void editingAGoalUpdatesItsNotesAndRearmsTheReminder() {
        GoalItem goal = goal("Run", "08:00", true, false, 0);
        NoteItem today = note(goal, 0, -1);
        NoteItem tomorrow = note(goal, 1, -1);
        openManager(1);

        GoalDetailActivity editor = edit(0);
        assertEquals("Run", editor.titleEdit.getText().toString());
        // The existing title is changed, and the start time is changed below, so the save rewrites
        // both on the goal and on every note.
        editor.titleEdit.setText("Run far");
        // An earlier time whose reminder, ten minutes before, is past today at any hour.
        editor.onTimeSet(null, 0, 10);
        save(editor);

        waitFor(() -> "Run far".equals(stored(goal).title));
        assertEquals("00:10", stored(goal).startTime);
        for (NoteItem note : notesOf(goal)) {
            assertEquals("Run far", note.title);
            assertEquals("00:10", note.startTime);
        }
        assertNull(alarmFor(today));
        ScheduledAlarm alarm = alarmFor(tomorrow);
        assertEquals(at(1, 0, 0), alarm.triggerAtTime, 1000);
        // The rearmed alarm carries the new title in its intent.
        assertEquals("Run far", shadowOf(alarm.operation).getSavedIntent().getStringExtra("title"));
        waitFor(() -> column(list, R.id.gm_title).equals(Arrays.asList("Run far")));
    }

    /**
     * Matches on the request code, which note set to the note's rowId. Returns null when no alarm
     * with that code is scheduled.
     */
    private ScheduledAlarm alarmFor(NoteItem note) {
        for (ScheduledAlarm alarm : alarms().getScheduledAlarms())
            if (shadowOf(alarm.operation).getRequestCode() == note.rowId) return alarm;
        return null;
    }

    @Test
    public void turningTheReminderOffCancelsTheAlarmsAndOnArmsThemAgain() {
        GoalItem goal = goal("Run", "08:00", true, false, 0);
        NoteItem today = note(goal, 0, -1);
        NoteItem tomorrow = note(goal, 1, -1);
        openManager(1);

        GoalDetailActivity editor = edit(0);
        // The first click turns the reminder off. After saving, both alarms are cancelled and
        // every note has sendNotification false.
        editor.notifySwitch.performClick();
        save(editor);

        waitFor(() -> !stored(goal).sendNotification);
        assertNull(alarmFor(today));
        assertNull(alarmFor(tomorrow));
        for (NoteItem note : notesOf(goal)) assertFalse(note.sendNotification);

        openManager(1);
        editor = edit(0);
        // The second click turns it back on. Tomorrow's alarm returns at 08:00 minus 10 minutes,
        // which is 07:50, with the note's date id in the intent.
        editor.notifySwitch.performClick();
        save(editor);

        waitFor(() -> stored(goal).sendNotification);
        ScheduledAlarm alarm = alarmFor(tomorrow);
        assertNotNull(alarm);
        assertEquals(at(1, 7, 50), alarm.triggerAtTime, 1000);
        assertEquals(tomorrow.dateId, shadowOf(alarm.operation).getSavedIntent().getIntExtra("dateId", 0));
    }

    @Test
    public void onlyAChangedFieldStartsTheUpdate() {
        GoalItem goal = goal("Run", "08:00", true, false, 0);
        note(goal, 1, -1);
        openManager(1);

        // Saving with nothing changed shows no dialog.
        save(edit(0));
        idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        GoalDetailActivity editor = edit(0);
        editor.notifyTimeView.performClick();
        // Picking thirty minutes before is the only change. It reaches the goal and its note as
        // -30, and the title is left as it was.
        clickInDialog(R.id.radio_notification_thirty_before);
        save(editor);

        waitFor(() -> stored(goal).notificationTimeOffset == -30);
        assertEquals(-30, notesOf(goal).get(0).notificationTimeOffset);
        assertEquals("Run", stored(goal).title);
    }

    @Test
    public void deletingAGoalRemovesItsNotesDaysAndAlarms() {
        GoalItem goal = goal("Run", "08:00", true, false, 0);
        NoteItem today = note(goal, 0, -1);
        NoteItem tomorrow = note(goal, 1, 4);
        openManager(1);

        list.getChildAt(0).findViewById(R.id.gm_imagebutton_delete_goal).performClick();
        // Answering no keeps the goal and shows no toast.
        clickInDialog(R.id.event_delete_no);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNotNull(stored(goal));

        list.getChildAt(0).findViewById(R.id.gm_imagebutton_delete_goal).performClick();
        clickInDialog(R.id.event_delete_yes);

        assertEquals(app.getString(R.string.goal_deleted), ShadowToast.getTextOfLatestToast());
        waitFor(() -> stored(goal) == null && list.getChildCount() == 0);
        assertTrue(notesOf(goal).isEmpty());
        // Today's day row had no mood (-1) and is removed completely.
        assertTrue(db(() -> NoteRepository.dao.getActiveGoals(today.dateId)).isEmpty());
        // Tomorrow's day row has mood 4, so it is kept with an empty category code and its mood
        // unchanged.
        waitFor(() -> db(() -> NoteRepository.dao.getActiveGoals(tomorrow.dateId)).get(0).categoryCode.isEmpty());
        assertEquals(4, db(() -> NoteRepository.dao.getActiveGoals(tomorrow.dateId)).get(0).mood);
        assertNull(alarmFor(today));
        assertNull(alarmFor(tomorrow));
    }
}
