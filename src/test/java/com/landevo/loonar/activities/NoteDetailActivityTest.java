/*
 * Drives the event editor opened from a day screen and checks what saving leaves behind: the note
 * row, the day row, tracked goals and their monthly entries, the reminder intents and their alarm
 * times, and the list on the day screen. Each test opens a day, starts the editor with newEvent,
 * fills fields through clicks and dialogs, then saves with save; the stored results appear later,
 * so assertions wait for them with waitFor. Some tests also change shared preferences first,
 * because the icon limit and the start-up schedule check read them.
 */
package com.landevo.loonar.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.landevo.loonar.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import app.data.GoalItem;
import app.data.NoteItem;
import app.data.NoteRepository;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class NoteDetailActivityTest extends DayScreenTestBase {

    /** Picks a time in the dialog that a tap on the time field opens. */
    private static void pickTime(NoteDetailActivity editor, int field, int hour, int minute) {
        editor.findViewById(field).performClick();
        idle();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static String text(NoteDetailActivity editor, int id) {
        return ((TextView) editor.findViewById(id)).getText().toString();
    }

    /**
     * Lists the stored trackers, the rows that tracked goals create.
     */
    private List<GoalItem> goals() {
        return db(() -> NoteRepository.dao.getFirstTrackers());
    }

    @Test
    public void createsAnEventWithItsReminderForTomorrow() {
        int tomorrow = dateId(1);
        SecondActivity day = openDay(tomorrow);

        NoteDetailActivity editor = newEvent(day);
        ((EditText) editor.findViewById(R.id.edit_text_title)).setText("Dentist");
        ((EditText) editor.findViewById(R.id.edit_text_description)).setText("bring the card");
        // The end time follows one hour after the picked start (10:00 gives 11:00 AM) until it is
        // picked by hand.
        pickTime(editor, R.id.start_time_picker, 10, 0);
        assertEquals("11:00 AM", text(editor, R.id.end_time_picker));
        pickTime(editor, R.id.end_time_picker, 10, 45);
        editor.findViewById(R.id.radio_button_red).performClick();
        editor.findViewById(R.id.textview_notification_time).performClick();
        // The ten-minute choice stores an offset of -10, so the alarm for a 10:00 start on day +1
        // is traced to 9:50 below.
        clickInDialog(R.id.radio_notification_ten_before);
        assertEquals(app.getString(R.string.ten_minutes_before), text(editor, R.id.textview_notification_time));
        save(day, editor);

        waitFor(() -> notes(tomorrow).size() == 1 && dayRow(tomorrow).size() == 1);
        NoteItem note = notes(tomorrow).get(0);
        assertEquals(Arrays.asList("Dentist", "bring the card", "10:00", "10:45"), Arrays.asList(note.title, note.description, note.startTime, note.endTime));
        assertEquals(-10, note.notificationTimeOffset);
        assertEquals("1a0", dayRow(tomorrow).get(0).categoryCode);
        // A one-off event creates no tracker.
        assertTrue(goals().isEmpty());
        Intent reminder = reminders().get(0);
        assertEquals(note.rowId, reminder.getIntExtra("id", 0));
        assertEquals(tomorrow, reminder.getIntExtra("dateId", 0));
        assertEquals("Dentist", reminder.getStringExtra("title"));
        assertEquals(at(1, 9, 50), reminderTime(note.rowId));
        waitFor(() -> column(rows(day, 1), R.id.text_title).equals(Arrays.asList("Dentist")));
    }

    @Test
    public void eachReminderChoiceGivesItsOffsetInMinutes() {
        SecondActivity day = openDay(dateId(1));
        int[] choices = {R.id.radio_notification_same_time, R.id.radio_notification_ten_before, R.id.radio_notification_twenty_before,
                R.id.radio_notification_thirty_before, R.id.radio_notification_one_hour_before, R.id.radio_notification_two_hours_before};
        int[] minutes = {0, -10, -20, -30, -60, -120};
        for (int i = 0; i < choices.length; i++) {
            NoteDetailActivity editor = newEvent(day);
            editor.findViewById(R.id.textview_notification_time).performClick();
            clickInDialog(choices[i]);
            shadowOf(editor).clickMenuItem(R.id.save_note);
            // The default of 1 lies outside every expected offset, so a missing extra fails
            // instead of passing as 0.
            assertEquals(minutes[i], shadowOf(editor).getResultIntent().getShortExtra("com.motivationtest.reciclerview.NOTIFY_TIME", (short) 1));
            // Takes the editor's launch off the day screen's queue of started activities, so the
            // next pass starts from an empty queue.
            shadowOf(day).getNextStartedActivityForResult();
        }
    }

    @Test
    public void anUntitledEventIsRemindedUnderTheEmptyTitle() {
        SecondActivity day = openDay(dateId(1));
        NoteDetailActivity editor = newEvent(day);
        // With no reminder choice made, the alarm falls at the start time itself (7:30), and the
        // missing title is replaced by the empty-title string both in the reminder and in the
        // list.
        pickTime(editor, R.id.start_time_picker, 7, 30);
        save(day, editor);

        waitFor(() -> reminders().size() == 1);
        assertEquals(app.getString(R.string.empty_title), reminders().get(0).getStringExtra("title"));
        assertEquals(at(1, 7, 30), reminderTime(notes(dateId(1)).get(0).rowId));
        waitFor(() -> column(rows(day, 1), R.id.text_title).equals(Arrays.asList(app.getString(R.string.empty_title))));
    }

    @Test
    @Config(qualifiers = "es")
    public void timesPickedOnATwelveHourClockStillShowOnA24HourClock() {
        // The picker writes "AM"/"PM", which Spanish does not parse, so the times are kept as typed.
        ShadowSettings.set24HourTimeFormat(false);
        SecondActivity day = openDay(dateId(1));
        NoteDetailActivity editor = newEvent(day);
        // Taps the reminder switch before saving.
        editor.findViewById(R.id.switch_notification).performClick();
        pickTime(editor, R.id.start_time_picker, 15, 0);
        save(day, editor);
        waitFor(() -> notes(dateId(1)).size() == 1);

        ShadowSettings.set24HourTimeFormat(true);
        // A fresh day screen reads the note again under the 24-hour setting.
        android.view.ViewGroup list = rows(openDay(dateId(1)), 1);
        assertEquals(Arrays.asList("3:00 PM", "4:00 PM"), Arrays.asList(column(list, R.id.text_start_time).get(0), column(list, R.id.text_end_time).get(0)));
    }

    @Test
    public void aMonthlyTrackedGoalGetsOneEventAMonth() {
        // The flag is turned off before the day screen is opened.
        prefs.edit().putBoolean("askHowYouFeel", false).apply();
        int today = dateId(0);
        SecondActivity day = openDay(today);

        NoteDetailActivity editor = newEvent(day);
        ((EditText) editor.findViewById(R.id.edit_text_title)).setText("Pay rent");
        // Choosing once a month selects the months option for the duration and shows the tracking
        // block. A count of 3 then yields three entries and a total of 3 on the goal.
        editor.findViewById(R.id.radio_once_a_month).performClick();
        assertTrue(((android.widget.RadioButton) editor.findViewById(R.id.radio_months_how_long)).isChecked());
        assertEquals(android.view.View.VISIBLE, editor.findViewById(R.id.layout_tracking).getVisibility());
        ((NumberPicker) editor.findViewById(R.id.number_picker_count)).setValue(3);
        // 23:59 keeps today's occurrence still ahead, so it gets a reminder.
        pickTime(editor, R.id.start_time_picker, 23, 59);
        save(day, editor);

        waitFor(() -> goals().size() == 1 && db(() -> NoteRepository.dao.getEntriesOfGoal(goals().get(0).rowId)).size() == 3);
        GoalItem goal = goals().get(0);
        assertEquals(3, goal.totalGoalCount);
        assertTrue(goal.isTracked);
        Calendar month = Calendar.getInstance();
        for (NoteItem note : db(() -> NoteRepository.dao.getEntriesOfGoalFrom(goal.rowId, 0))) {
            // The expected date code is year × 10000 + (month + 11) × 100 + day + 10, with today's
            // day clamped to the month's length. For example, a 31st followed by a 30-day month
            // gives day 30, coded 40.
            assertEquals(month.get(Calendar.YEAR) * 10000 + (month.get(Calendar.MONTH) + 11) * 100 + Math.min(today % 100 - 10,
                    month.getActualMaximum(Calendar.DAY_OF_MONTH)) + 10, note.dateId);
            // Moving to day 1 before adding a month stops a 31st from rolling over into the month
            // after next.
            month.set(Calendar.DAY_OF_MONTH, 1);
            month.add(Calendar.MONTH, 1);
        }
        // Today's occurrence is reminded tonight; the reminder is set after the entries are saved.
        waitFor(() -> !reminders().isEmpty());
        assertEquals(today, reminders().get(0).getIntExtra("dateId", 0));
    }

    @Test
    public void aForeverGoalMadeMonthsAheadGetsNoEventBeforeItsStart() {
        prefs.edit().putBoolean("askHowYouFeel", false).apply();
        // Setting day 5 before adding three months avoids any rollover. The day screen then opens
        // on the 15th of that month, coded as in the test above.
        Calendar start = Calendar.getInstance();
        start.set(Calendar.DAY_OF_MONTH, 5);
        start.add(Calendar.MONTH, 3);
        SecondActivity day = openDay(start.get(Calendar.YEAR) * 10000 + (start.get(Calendar.MONTH) + 11) * 100 + 15);

        NoteDetailActivity editor = newEvent(day);
        ((EditText) editor.findViewById(R.id.edit_text_title)).setText("Pay rent");
        editor.findViewById(R.id.radio_once_a_month).performClick();
        // A forever goal has no count; the first save makes one entry.
        editor.foreverSwitch.setChecked(true);
        save(day, editor);
        waitFor(() -> goals().size() == 1 && db(() -> NoteRepository.dao.getEntriesOfGoal(goals().get(0).rowId)).size() == 1);

        // A month later the start is two months ahead, and the new month's extension runs.
        GoalItem goal = goals().get(0);
        // The goal's start is moved back one month to stand in for a month having passed.
        start.add(Calendar.MONTH, -1);
        goal.dateId = start.get(Calendar.YEAR) * 10000 + (start.get(Calendar.MONTH) + 11) * 100 + 15;
        db(() -> { NoteRepository.dao.updateTracker(goal); return null; });
        Calendar now = Calendar.getInstance();
        // Months are counted as year × 12 + month. Storing the previous month as the last check
        // and turning off the first-run flag makes the next main screen start run the monthly
        // extension, which then records the current month.
        int month = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH);
        prefs.edit().putBoolean("firstRun", false).putInt("foreverScheduleCheck", month - 1).commit();
        Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        waitFor(() -> prefs.getInt("foreverScheduleCheck", 0) == month);

        // No entry may fall before the goal's start; the message names the offending date codes.
        for (NoteItem note : db(() -> NoteRepository.dao.getEntriesOfGoal(goal.rowId)))
            assertTrue(note.dateId + " is before " + goal.dateId, note.dateId >= goal.dateId);
    }

    @Test
    public void theFreeIconsApplyAndThePremiumOnesAskToUpgrade() {
        SecondActivity day = openDay(dateId(1));
        NoteDetailActivity editor = newEvent(day);

        // The picker's tag holds the chosen icon's code. A free choice closes the dialog, and
        // reopening shows it checked.
        editor.findViewById(R.id.icon_picker).performClick();
        AlertDialog icons = ShadowAlertDialog.getLatestAlertDialog();
        clickInDialog(R.id.radio_icon_triangle);
        assertEquals("b", editor.findViewById(R.id.icon_picker).getTag());
        assertFalse(icons.isShowing());

        editor.findViewById(R.id.icon_picker).performClick();
        icons = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(R.id.radio_icon_triangle, ((android.widget.RadioGroup) icons.findViewById(R.id.radiogroup_icons)).getCheckedRadioButtonId());
        // A premium icon leaves the tag and the open dialog as they were and shows the limit
        // message. Its yes button starts the purchase screen.
        clickInDialog(R.id.radio_icon_heart);
        assertEquals("b", editor.findViewById(R.id.icon_picker).getTag());
        assertTrue(icons.isShowing());
        assertEquals(app.getString(R.string.you_have_reached_icon_limit), dialogText());
        clickInDialog(R.id.premium_button_yes);
        assertEquals(PremiumActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());

        // Raising the tier to 1 lets the same dialog apply the heart, and that code is what gets
        // saved.
        prefs.edit().putInt("showSmallEvents", 1).apply();
        icons.findViewById(R.id.radio_icon_heart).performClick();
        assertEquals("e", editor.findViewById(R.id.icon_picker).getTag());
        save(day, editor);
        waitFor(() -> notes(dateId(1)).size() == 1);
        assertEquals("e", notes(dateId(1)).get(0).iconId);
    }

    @Test
    public void editingTheDateMovesTheEventToThatDay() {
        int tomorrow = dateId(1);
        int later = dateId(3);
        NoteItem call = event(tomorrow, "Call", "09:00", 0, 1);
        armReminder(call, at(1, 9, 0));
        SecondActivity day = openDay(tomorrow);

        // Tapping the row opens the stored event in the editor.
        rows(day, 1).getChildAt(0).findViewById(R.id.item_holder_parent).performClick();
        NoteDetailActivity editor = editor(day, 2);
        editor.findViewById(R.id.edit_date_picker).performClick();
        Calendar target = Calendar.getInstance();
        target.add(Calendar.DATE, 3);
        ((DatePicker) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.datepicker))
                .updateDate(target.get(Calendar.YEAR), target.get(Calendar.MONTH), target.get(Calendar.DAY_OF_MONTH));
        clickInDialog(R.id.datepicker_set);
        // The date field shows day, short month name and year in the default locale.
        assertEquals(target.get(Calendar.DAY_OF_MONTH) + " " + target.getDisplayName(Calendar.MONTH, Calendar.SHORT, java.util.Locale.getDefault())
                + " " + target.get(Calendar.YEAR), text(editor, R.id.edit_date_picker));
        save(day, editor);

        // Saving removes the note and the day row from tomorrow and creates them on the new day.
        waitFor(() -> notes(tomorrow).isEmpty() && notes(later).size() == 1);
        waitFor(() -> dayRow(tomorrow).isEmpty() && dayRow(later).size() == 1);
        assertEquals("3b0", dayRow(later).get(0).categoryCode);
        // The alarm armed for the old row id reads -1.
        assertEquals(-1, reminderTime(call.rowId));
        rows(day, 0);
    }

    @Test
    public void backAsksBeforeDiscarding() {
        SecondActivity day = openDay(dateId(1));
        NoteDetailActivity editor = newEvent(day);

        // Back opens the discard question instead of finishing. No leaves the editor open; yes
        // finishes it.
        editor.onBackPressed();
        assertEquals(app.getString(R.string.are_you_sure_you_want_to_discard),
                ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.event_delete_question)).getText().toString());
        clickInDialog(R.id.event_delete_no);
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        clickInDialog(R.id.event_delete_yes);
        assertTrue(editor.isFinishing());
    }
}
