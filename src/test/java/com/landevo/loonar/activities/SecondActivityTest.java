/*
 * Drives SecondActivity, the screen for one date, under Robolectric. Events, goals and reminders
 * are seeded through the base helpers, a screen is opened on a date id, and views and dialogs are
 * clicked. Results are read back from the database, the alarm manager shadow and toasts. The
 * screen loads and writes on background threads, so after a tap each check polls with waitFor
 * instead of asserting at once. Covered are scrolling to the current time, editing an event and
 * its reminder, checking a goal's event, the mood picker and prompt, the day note and deleting a
 * single event.
 */
package com.landevo.loonar.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landevo.loonar.R;
import com.landevo.loonar.receivers.MoodScheduler;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.data.DayGoal;
import app.data.GoalItem;
import app.data.NoteItem;
import app.data.NoteRepository;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

public class SecondActivityTest extends DayScreenTestBase {

    private GoalItem goalRow(long id) {
        // getTrackerById returns a list; its first entry is the goal with that id.
        return db(() -> NoteRepository.dao.getTrackerById(id).get(0));
    }

    private static int shownDrawable(ImageButton button) {
        // Robolectric records the resource each drawable was created from, which tells the
        // button's icon.
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheDaysEventsScrolledToNowInNormalOrCompactRows() {
        prefs.edit().putBoolean("askHowYouFeel", false).apply();
        // Every event is at 00:00, before the current time, so scrolling to now reaches the end of
        // the list.
        for (int i = 0; i < 15; i++) event(dateId(0), "early " + i, "00:00", 0, 1);

        // The screen is shown once the day's events are loaded, so that its list is first laid out
        // with them: a list first laid out empty does not scroll.
        ActivityController<SecondActivity> screen = dayScreen(dateId(0)).create().start();
        RecyclerView list = screen.get().findViewById(R.id.reciclerv_view);
        waitFor(() -> list.getAdapter().getItemCount() == 15);
        // Only once the rows are loaded does the screen go through the rest of its lifecycle and
        // become visible.
        SecondActivity day = screen.postCreate(null).resume().visible().get();

        Calendar now = Calendar.getInstance();
        // The header is the day, the short month name in the default locale and the year, with two
        // spaces between them.
        assertEquals(now.get(Calendar.DAY_OF_MONTH) + "  " + now.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault())
                + "  " + now.get(Calendar.YEAR), ((TextView) day.findViewById(R.id.month_and_day_second)).getText().toString());
        waitFor(() -> ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition() == 14);
        // Rows at the same time sort by title as text: early 0, early 1, early 10 to early 14,
        // then early 2 to early 9, so position 14 is early 9.
        assertEquals("early 9", ((TextView) list.getLayoutManager().findViewByPosition(14).findViewById(R.id.text_title)).getText());
        // Normal rows allow three description lines.
        assertEquals(3, ((TextView) list.getChildAt(0).findViewById(R.id.text_description)).getMaxLines());

        // Compact rows keep the description to one line.
        prefs.edit().putBoolean("makeEventsCompact", true).apply();
        // A new day screen is opened after the preference change.
        RecyclerView compact = openDay(dateId(0)).findViewById(R.id.reciclerv_view);
        waitFor(() -> compact.getChildCount() > 0);
        assertEquals(1, ((TextView) compact.getChildAt(0).findViewById(R.id.text_description)).getMaxLines());
    }

    @Test
    public void editingAnEventUpdatesItAndItsReminder() {
        int tomorrow = dateId(1);
        NoteItem gym = event(tomorrow, "Gym", "18:00", 0, 1);
        SecondActivity day = openDay(tomorrow);

        rows(day, 1).getChildAt(0).findViewById(R.id.item_holder_parent).performClick();
        NoteDetailActivity editor = editor(day, 2);
        EditText title = editor.findViewById(R.id.edit_text_title);
        assertEquals("Gym", title.getText().toString());
        title.setText("Gym late");
        editor.findViewById(R.id.textview_notification_time).performClick();
        // Thirty minutes before gives an offset of -30 and moves the alarm from 18:00 to 17:30
        // tomorrow.
        clickInDialog(R.id.radio_notification_thirty_before);
        save(day, editor);

        assertEquals("Note updated", ShadowToast.getTextOfLatestToast());
        waitFor(() -> notes(tomorrow).get(0).title.equals("Gym late"));
        assertEquals(-30, notes(tomorrow).get(0).notificationTimeOffset);
        assertEquals(at(1, 17, 30), reminderTime(gym.rowId));
        waitFor(() -> column(rows(day, 1), R.id.text_title).equals(Collections.singletonList("Gym late")));

        // Without a reminder the alarm goes.
        rows(day, 1).getChildAt(0).findViewById(R.id.item_holder_parent).performClick();
        editor = editor(day, 2);
        // Turning the switch off saves the event with sendNotification false.
        editor.findViewById(R.id.switch_notification).performClick();
        save(day, editor);
        waitFor(() -> !notes(tomorrow).get(0).sendNotification);
        // reminderTime gives -1, the value these tests use for no alarm.
        assertEquals(-1, reminderTime(gym.rowId));
    }

    @Test
    public void checkingAnEventCountsItForItsGoalAndCancelsItsReminder() {
        int tomorrow = dateId(1);
        // The check raises the goal's totalChecked to 2, which completes this goal of two, and
        // unchecking brings it back to 1.
        long goal = goal("Read", 2, 1);
        NoteItem read = event(tomorrow, "Read", "21:00", goal, 3);
        armReminder(read, at(1, 21, 0));
        SecondActivity day = openDay(tomorrow);

        CheckBox box = rows(day, 1).getChildAt(0).findViewById(R.id.checkbox_note);
        box.performClick();
        // The clock stands still until the goal is counted; the toast comes 300 ms after the tap.
        try {
            for (int i = 0; goalRow(goal).totalChecked != 2; i++) {
                if (i == 1000) throw new AssertionError("not counted");
                // idle with no duration runs only what is already due, so the delayed toast stays
                // queued.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // 400 ms covers the 300 ms delay before the toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("Congratulations on completing your goal!", ShadowToast.getTextOfLatestToast());
        assertTrue(notes(tomorrow).get(0).isChecked);
        assertEquals(-1, reminderTime(read.rowId));
        // The day row's code changes from 3b0 to 3b1 on the check and back on the uncheck.
        waitFor(() -> dayRow(tomorrow).get(0).categoryCode.equals("3b1"));

        box.performClick();
        waitFor(() -> !notes(tomorrow).get(0).isChecked && dayRow(tomorrow).get(0).categoryCode.equals("3b0"));
        waitFor(() -> goalRow(goal).totalChecked == 1);
        // Unchecking arms the reminder again at 21:00.
        assertEquals(at(1, 21, 0), reminderTime(read.rowId));
    }

    @Test
    public void checkingOnADayLeftUnderAnotherDayMarksItsOwnDay() {
        int tomorrow = dateId(1);
        event(tomorrow, "Swim", "07:00", 0, 1);
        SecondActivity day = openDay(tomorrow);
        CheckBox box = rows(day, 1).getChildAt(0).findViewById(R.id.checkbox_note);
        // Another day is opened on top, and the user comes back to this one.
        openDay(dateId(2));

        // The box belongs to tomorrow's screen, so tomorrow's day row is updated, not day two's.
        box.performClick();
        waitFor(() -> dayRow(tomorrow).get(0).categoryCode.equals("3b1"));
        box.performClick();
        waitFor(() -> dayRow(tomorrow).get(0).categoryCode.equals("3b0"));
    }

    @Test
    public void settingChangingAndRemovingTheMood() {
        int tomorrow = dateId(1);
        SecondActivity day = openDay(tomorrow);

        day.findViewById(R.id.mood_button_select).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // With no mood stored, the remove option is hidden.
        assertEquals(View.GONE, picker.findViewById(R.id.mood_layout_remove_mood).getVisibility());
        clickInDialog(R.id.mood_button_good);
        waitFor(() -> !picker.isShowing() && dayRow(tomorrow).size() == 1);
        // The good button stores 5, and not good stores 2.
        assertEquals(5, dayRow(tomorrow).get(0).mood);

        day.findViewById(R.id.mood_button_select).performClick();
        clickInDialog(R.id.mood_button_not_good);
        waitFor(() -> dayRow(tomorrow).get(0).mood == 2);

        day.findViewById(R.id.mood_button_select).performClick();
        // Once a mood is stored, the remove option shows.
        assertEquals(View.VISIBLE, ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.mood_layout_remove_mood).getVisibility());
        clickInDialog(R.id.mood_button_remove_mood);
        // The row held only the mood, so it goes.
        waitFor(() -> dayRow(tomorrow).isEmpty());
    }

    @Test
    public void removingTheMoodKeepsTheDaysEventsAndNote() {
        int tomorrow = dateId(1);
        event(tomorrow, "Swim", "07:00", 0, 1);
        db(() -> {
            // Tomorrow's day row, made by event(), is edited directly to hold a mood and a note.
            DayGoal row = NoteRepository.dao.getActiveGoals(tomorrow).get(0);
            row.mood = 6;
            row.dayNote = "a thought";
            NoteRepository.dao.updateGoal(row);
            return null;
        });
        SecondActivity day = openDay(tomorrow);
        // currentMood is a static field on SecondActivity, set once the day row loads.
        waitFor(() -> SecondActivity.currentMood == 6);

        day.findViewById(R.id.mood_button_select).performClick();
        clickInDialog(R.id.mood_button_remove_mood);

        // The mood becomes -1, and the row stays because it still holds the note and the event.
        waitFor(() -> dayRow(tomorrow).get(0).mood == -1);
        assertEquals("a thought", dayRow(tomorrow).get(0).dayNote);
        assertEquals("3b0", dayRow(tomorrow).get(0).categoryCode);
    }

    @Test
    public void todayAsksHowYouFeelUntilToldToStop() {
        // With askHowYouFeel not set to false, opening today shows the mood prompt at once.
        SecondActivity day = openDay(dateId(0));

        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.mood_layout_stop_asking).getVisibility());
        // Opening today also schedules the mood alarm and sets askHowYouFeelScheduler to false.
        assertFalse(prefs.getBoolean("askHowYouFeelScheduler", true));
        ShadowAlarmManager.ScheduledAlarm ask = alarms().peekNextScheduledAlarm();
        assertEquals("com.example.motivationtest.ASK_MOOD", shadowOf(ask.operation).getSavedIntent().getAction());
        assertEquals(MoodScheduler.class.getName(), shadowOf(ask.operation).getSavedIntent().getComponent().getClassName());
        // The next 05:00: at 03:00 it is today's, at 09:00 tomorrow's. The times are compared in
        // whole seconds.
        long fiveAm = at(0, 5, 0) > System.currentTimeMillis() ? at(0, 5, 0) : at(1, 5, 0);
        assertEquals(fiveAm / 1000, ask.triggerAtTime / 1000);

        clickInDialog(R.id.mood_button_stop_asking);

        assertFalse(prefs.getBoolean("askHowYouFeel", true));
        // Stopping cancels the mood alarm, and no alarm is left.
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        assertFalse(prompt.isShowing());
        // Reopened the same day, it does not ask again.
        openDay(dateId(0));
        // No new dialog appears, so the latest one is still the old prompt.
        assertEquals(prompt, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void writingAndEditingTheDayNote() {
        int tomorrow = dateId(1);
        SecondActivity day = openDay(tomorrow);
        ImageButton noteButton = day.findViewById(R.id.note_button);

        noteButton.performClick();
        ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.note_edit_text)).setText(" Call mom ");
        clickInDialog(R.id.note_button_save);
        waitFor(() -> dayRow(tomorrow).size() == 1);
        idle();
        // The spaces around the note are trimmed.
        assertEquals("Call mom", dayRow(tomorrow).get(0).dayNote);
        // After the first save the button shows plus_icon, after the edit dayicon_note_written,
        // and on reopening ic_edit_notes.
        assertEquals(R.drawable.plus_icon, shownDrawable(noteButton));

        noteButton.performClick();
        EditText text = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.note_edit_text);
        waitFor(() -> text.getText().toString().equals("Call mom"));
        text.setText("Call mom and dad");
        clickInDialog(R.id.note_button_save);
        waitFor(() -> dayRow(tomorrow).get(0).dayNote.equals("Call mom and dad"));
        idle();
        assertEquals(R.drawable.dayicon_note_written, shownDrawable(noteButton));
        // The edit updates the one row instead of adding another.
        assertEquals(1, dayRow(tomorrow).size());

        // A day with a note shows the edit icon when opened.
        ImageButton reopened = openDay(tomorrow).findViewById(R.id.note_button);
        waitFor(() -> shownDrawable(reopened) == R.drawable.ic_edit_notes);
    }

    @Test
    public void deletingASingleEventAsksThenRemovesItAndItsReminder() {
        int tomorrow = dateId(1);
        NoteItem walk = event(tomorrow, "Walk", "08:00", 0, 1);
        event(tomorrow, "Lunch", "12:00", 0, 1);
        armReminder(walk, at(1, 8, 0));
        SecondActivity day = openDay(tomorrow);

        rows(day, 2).getChildAt(0).findViewById(R.id.imagebutton_delete_note).performClick();
        // Answering no keeps both events.
        clickInDialog(R.id.event_delete_no);
        assertEquals(2, notes(tomorrow).size());

        rows(day, 2).getChildAt(0).findViewById(R.id.imagebutton_delete_note).performClick();
        clickInDialog(R.id.event_delete_yes);

        assertEquals(app.getString(R.string.event_deleted), ShadowToast.getTextOfLatestToast());
        // Walk, at 08:00, was row 0, so Lunch is left.
        waitFor(() -> notes(tomorrow).size() == 1 && dayRow(tomorrow).get(0).categoryCode.equals("3b0"));
        assertEquals("Lunch", notes(tomorrow).get(0).title);
        assertEquals(-1, reminderTime(walk.rowId));
        waitFor(() -> column(rows(day, 1), R.id.text_title).equals(Arrays.asList("Lunch")));
    }
}
