/*
 * Tests the day screen's rules by passing SecondActivity results straight to onActivityResult and
 * polling the database, because the screen writes on background threads. schedule builds the
 * editor's result for a repeating event. dates and stretchDates read back the stored event dates,
 * and goalCount counts goal rows. The limit tests set the showSmallEvents preference unset, to 1
 * or to 2 and check where new goals, moods and day notes are refused with a dialog. The delete
 * tests build a four-day goal with an armed reminder and check which events, day rows, counts and
 * alarms remain.
 */
package com.landevo.loonar.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.landevo.loonar.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import app.data.DayGoal;
import app.data.GoalItem;
import app.data.NoteItem;
import app.data.NoteRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules under the day screen's jobs: repeat dates, limits and the three deletes. */
public class SecondActivityRulesTest extends DayScreenTestBase {

    /**
     * Prefix joined to every extra name the result intent carries, such as EXTRA_TITLE.
     */
    private static final String KEY = "com.motivationtest.reciclerview.";

    /** Hands the day of dateId the editor's result for a new repeating event, as onActivityResult gets it. */
    private SecondActivity schedule(int dateId, String title, int repeat, int count, int unit, String days, int every, int everyUnit) {
        SecondActivity day = openDay(dateId);
        // Only repeat, count, unit, days, every and everyUnit vary between calls; the title aside,
        // the description, times, type, tracking and icon are fixed.
        day.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra(KEY + "EXTRA_TITLE", title)
                .putExtra(KEY + "EXTRA_DESCRIPTION", "").putExtra(KEY + "START_TIME", "10:00").putExtra(KEY + "END_TIME", "11:00")
                .putExtra(KEY + "TYPE", (byte) 0).putExtra(KEY + "REPEATABILITY", (byte) repeat).putExtra(KEY + "TRACK", true)
                .putExtra(KEY + "DAYS", days).putExtra(KEY + "COUNT", count).putExtra(KEY + "UNIT", unit)
                .putExtra(KEY + "PICKER_COUNT_ONCE_EVERY", every).putExtra(KEY + "PICKER_UNIT_ONCE_EVERY", everyUnit)
                .putExtra(KEY + "ICON_ID", "a"));
        return day;
    }

    /** The dates of the events titled so, once there are this many. */
    private List<Integer> dates(String title, int count) {
        List<Integer> dates = new ArrayList<>();
        // The list is rebuilt on every poll, because background writes may show up over several
        // polls.
        waitFor(() -> {
            dates.clear();
            for (NoteItem note : db(() -> NoteRepository.dao.getAllEntries()))
                if (note.title.equals(title)) dates.add(note.dateId);
            // At least count rows ends the wait; the caller checks the exact list.
            return dates.size() >= count;
        });
        // Natural order is date order: year*10000 plus month+11 (11 to 22) times 100 plus day+10
        // (11 to 41) keeps each part at two digits.
        dates.sort(null);
        return dates;
    }

    private int goalCount() {
        // Counts the rows getFirstTrackers returns, which these tests treat as one per goal.
        return db(() -> NoteRepository.dao.getFirstTrackers()).size();
    }

    @Test
    public void eachRepeatKindFallsOnItsDatesAcrossMonthAndYearEnds() {
        // With showSmallEvents at 2 no goal limit is hit, so all eight goals are stored.
        prefs.edit().putInt("showSmallEvents", 2).apply();
        // Twice a month from 20 Dec 2030 for 2 months: the 20th and the 5th of the next month.
        schedule(20302230, "twice", 2, 2, 2, "", 1, 0);
        // 20 Dec 2030 is 2030*10000 + (11+11)*100 + 20 + 10 = 20302230. The four dates are 20 Dec,
        // 5 Jan, 20 Jan and 5 Feb.
        assertEquals(Arrays.asList(20302230, 20311115, 20311130, 20311215), dates("twice", 4));
        // Monthly from 31 Jan 2031 for 3 months: the last day of February.
        schedule(20311141, "monthly", 3, 3, 2, "", 1, 0);
        // 20311238 is 28 Feb in a non-leap year, so the 31st falls back to the month's end, and
        // March (20311341) is back on the 31st.
        assertEquals(Arrays.asList(20311141, 20311238, 20311341), dates("monthly", 3));
        // Yearly from 29 Feb 2032 for 2 years: the 28th in 2033.
        schedule(20321239, "yearly", 4, 2, 3, "", 1, 0);
        assertEquals(Arrays.asList(20321239, 20331238), dates("yearly", 2));
        // Mondays and Wednesdays for 2 weeks from Monday 29 Dec 2031.
        schedule(20312239, "weekdays", 5, 2, 1, "24", 1, 0);
        // Monday 29 and Wednesday 31 Dec 2031, then Monday 5 and Wednesday 7 Jan 2032, across the
        // year end.
        assertEquals(Arrays.asList(20312239, 20312241, 20321115, 20321117), dates("weekdays", 4));
        // Every 10 days, 3 times, from 25 Dec 2030.
        schedule(20302235, "days", 6, 3, 4, "", 10, 0);
        // 25 Dec plus 10 days is 4 Jan (20311114), and 10 more is 14 Jan (20311124).
        assertEquals(Arrays.asList(20302235, 20311114, 20311124), dates("days", 3));
        // Every 2 weeks, 2 times, from 25 Dec 2030.
        schedule(20302235, "weeks", 6, 2, 4, "", 2, 1);
        // 25 Dec 2030 plus 14 days is 8 Jan 2031, 20311118.
        assertEquals(Arrays.asList(20302235, 20311118), dates("weeks", 2));
        // Every month, 3 times, from 30 Nov 2030: the 30th each month.
        schedule(20302140, "months", 6, 3, 4, "", 1, 2);
        // From 30 Nov (20302140) come 30 Dec (20302240) and 30 Jan (20311140).
        assertEquals(Arrays.asList(20302140, 20302240, 20311140), dates("months", 3));
        // Every 2 years, 2 times, from 31 Dec 2030.
        schedule(20302241, "years", 6, 2, 4, "", 2, 3);
        assertEquals(Arrays.asList(20302241, 20322241), dates("years", 2));
        // One goal row each, counting its events, and one day row per date listing them.
        assertEquals(8, goalCount());
        // dayRow may still be empty while the write runs, so an empty list maps to null instead of
        // calling get(0); 25 Dec 2030 holds the first events of both the days and weeks goals.
        waitFor(() -> "0a00a0".equals(dayRow(20302235).isEmpty() ? null : dayRow(20302235).get(0).categoryCode));
    }

    @Test
    public void twiceAMonthKeepsToLeapFebruaryAndEndsOnItsLastDate() {
        prefs.edit().putInt("showSmallEvents", 2).apply();
        // From 16 Jan 2032 for 2 months: in a 29-day February the 14th and the 29th.
        schedule(20321126, "sixteenth", 2, 2, 2, "", 1, 0);
        // 16 and 31 Jan, then 14 and 29 Feb 2032 (20321224, 20321239), since 2032 is a leap year.
        assertEquals(Arrays.asList(20321126, 20321141, 20321224, 20321239), dates("sixteenth", 4));
        // From 20 Dec 2030 for 2 months the last date is 5 Feb 2031, and the goal ends there.
        schedule(20302230, "twentieth", 2, 2, 2, "", 1, 0);
        // Waits for the four events before the goal row is read.
        dates("twentieth", 4);
        // repeatsUntil holds a display date string, compared as written.
        assertEquals("5 February 2031", db(() -> NoteRepository.dao.getFirstTrackers()).stream()
                .filter(goal -> goal.title.equals("twentieth")).findFirst().get().repeatsUntil);
    }

    @Test
    public void repeatingGoalsStopAtFiveFreeAndTwentyBasic() {
        // Four plain goals plus this repeating one make five with showSmallEvents unset.
        for (int i = 0; i < 4; i++) goal("goal " + i, 1, 0);
        schedule(dateId(5), "fifth", 4, 1, 3, "", 1, 0);
        waitFor(() -> goalCount() == 5);
        schedule(dateId(5), "sixth", 4, 1, 3, "", 1, 0);
        // The sixth goal is refused with the goal-limit dialog, and the count stays at five.
        waitFor(() -> dialogText().equals(app.getString(R.string.you_have_reached_goal_limit)));
        assertEquals(5, goalCount());

        // At 1, fourteen more plain goals make nineteen, the twentieth is stored and the
        // twenty-first is refused with the other dialog text.
        prefs.edit().putInt("showSmallEvents", 1).apply();
        for (int i = 5; i < 19; i++) goal("goal " + i, 1, 0);
        schedule(dateId(5), "twentieth", 4, 1, 3, "", 1, 0);
        waitFor(() -> goalCount() == 20);
        schedule(dateId(5), "twenty-first", 4, 1, 3, "", 1, 0);
        waitFor(() -> dialogText().equals(app.getString(R.string.you_have_reached_goal_limit_twenty)));
        assertEquals(20, goalCount());

        // At 2 the twenty-first goal is stored.
        prefs.edit().putInt("showSmallEvents", 2).apply();
        schedule(dateId(5), "premium", 4, 1, 3, "", 1, 0);
        waitFor(() -> goalCount() == 21);
    }

    /** Stores day rows before tomorrow, with a mood or a note each. */
    private void pastDays(int count, boolean mood, boolean note) {
        db(() -> {
            // Rows go back from yesterday. Mood 3 or -1, the value a removed mood leaves, and a
            // note or an empty string decide what each row counts toward.
            for (int i = 0; i < count; i++)
                NoteRepository.dao.insertDayGoal(new DayGoal(dateId(-1 - i), (byte) (mood ? 3 : -1), "", note ? "day " + i : ""));
            return null;
        });
    }

    private void pickMood(SecondActivity day) {
        day.findViewById(R.id.mood_button_select).performClick();
        clickInDialog(R.id.mood_button_amazing);
    }

    @Test
    public void freeMoodsStopAtThirty() {
        // Twenty-nine past moods plus tomorrow's make thirty; the next one, on the day after, is
        // refused and leaves no day row.
        pastDays(29, true, false);
        SecondActivity day = openDay(dateId(1));
        pickMood(day);
        waitFor(() -> dayRow(dateId(1)).size() == 1);

        pickMood(openDay(dateId(2)));
        waitFor(() -> dialogText().equals(app.getString(R.string.you_have_reached_mood_limit)));
        assertTrue(dayRow(dateId(2)).isEmpty());

        // With showSmallEvents at 1 the same mood is stored.
        prefs.edit().putInt("showSmallEvents", 1).apply();
        pickMood(openDay(dateId(2)));
        waitFor(() -> dayRow(dateId(2)).size() == 1);
    }

    /** Writes the day note once the dialog shows the one stored (shown). */
    private void writeNote(SecondActivity day, String shown, String text) {
        day.findViewById(R.id.note_button).performClick();
        EditText field = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.note_edit_text);
        // The field shows the stored note only after the dialog opens, so the test waits for it
        // before typing.
        waitFor(() -> field.getText().toString().equals(shown));
        field.setText(text);
        clickInDialog(R.id.note_button_save);
    }

    @Test
    public void freeDayNotesStopAtThirtyButTheWrittenOnesStayEditable() {
        // Twenty-nine past notes plus tomorrow's make thirty, and the day after's note is refused.
        pastDays(29, false, true);
        writeNote(openDay(dateId(1)), "", "thirtieth");
        waitFor(() -> dayRow(dateId(1)).size() == 1);

        writeNote(openDay(dateId(2)), "", "thirty-first");
        waitFor(() -> dialogText().equals(app.getString(R.string.you_have_reached_note_limit)));
        assertTrue(dayRow(dateId(2)).isEmpty());

        // Tomorrow's note already counts, so editing it at the limit is still saved.
        writeNote(openDay(dateId(1)), "thirtieth", "thirtieth, edited");
        waitFor(() -> dayRow(dateId(1)).get(0).dayNote.equals("thirtieth, edited"));
    }

    /** A goal with one event a day from tomorrow on, deleted from its second day. */
    private SecondActivity deleteFromSecondDay(int button) {
        // Four Stretch events from tomorrow on, counted by a goal of four. The Other event gives
        // day two a second row and keeps its day row alive; row 0 there is the Stretch event.
        long goal = goal("Stretch", 4, 0);
        for (int i = 1; i <= 4; i++) event(dateId(i), "Stretch", "07:00", goal, 3);
        event(dateId(2), "Other", "08:00", 0, 1);
        NoteItem tomorrows = notes(dateId(1)).get(0);
        // Arms tomorrow's reminder so the tests can check that deleting from day two leaves it at
        // 07:00.
        armReminder(tomorrows, at(1, 7, 0));
        SecondActivity day = openDay(dateId(2));
        rows(day, 2).getChildAt(0).findViewById(R.id.imagebutton_delete_note).performClick();
        clickInDialog(button);
        return day;
    }

    private List<Integer> stretchDates() {
        List<Integer> dates = new ArrayList<>();
        for (NoteItem note : db(() -> NoteRepository.dao.getAllEntries()))
            if (note.title.equals("Stretch")) dates.add(note.dateId);
        dates.sort(null);
        return dates;
    }

    @Test
    public void deletingOneEventOfAGoal() {
        deleteFromSecondDay(R.id.event_delete_yes_one);
        // Only day two's Stretch event goes, and the goal's total drops from 4 to 3.
        waitFor(() -> stretchDates().equals(Arrays.asList(dateId(1), dateId(3), dateId(4))));
        waitFor(() -> dayRow(dateId(2)).get(0).categoryCode.equals("3b0"));
        waitFor(() -> db(() -> NoteRepository.dao.getFirstTrackers()).get(0).totalGoalCount == 3);
        // Tomorrow's reminder is untouched.
        assertEquals(at(1, 7, 0), reminderTime(notes(dateId(1)).get(0).rowId));
    }

    @Test
    public void deletingOneEventOfAForeverGoalEndsItWithTheEventsLeft() {
        // The goal row is built by hand so that it starts as forever.
        GoalItem stretch = new GoalItem(dateId(1), "Stretch", "", false, true, true, 0, "07:00", "08:00", (byte) 3, true,
                (short) 0, (byte) 3, "b", "", "", 0, 4, 0, 0, 1);
        long goal = db(() -> NoteRepository.dao.insertTracker(stretch));
        for (int i = 1; i <= 4; i++) event(dateId(i), "Stretch", "07:00", goal, 3);
        SecondActivity day = openDay(dateId(2));
        rows(day, 1).getChildAt(0).findViewById(R.id.imagebutton_delete_note).performClick();
        clickInDialog(R.id.event_delete_yes_one);

        // Deleting one event clears the forever flag and leaves a total of the three events left.
        waitFor(() -> !db(() -> NoteRepository.dao.getFirstTrackers()).get(0).isForever);
        assertEquals(3, db(() -> NoteRepository.dao.getFirstTrackers()).get(0).totalGoalCount);
        waitFor(() -> stretchDates().equals(Arrays.asList(dateId(1), dateId(3), dateId(4))));
    }

    @Test
    public void deletingThisAndTheFollowingEvents() {
        deleteFromSecondDay(R.id.event_delete_yes_two);
        // Days two to four lose their Stretch events and only tomorrow's stays, total 1. Days
        // three and four lose their day rows, and day two keeps its row for Other.
        waitFor(() -> stretchDates().equals(Arrays.asList(dateId(1))));
        waitFor(() -> dayRow(dateId(3)).isEmpty() && dayRow(dateId(4)).isEmpty());
        assertEquals("3b0", dayRow(dateId(2)).get(0).categoryCode);
        waitFor(() -> db(() -> NoteRepository.dao.getFirstTrackers()).get(0).totalGoalCount == 1);
        assertEquals(at(1, 7, 0), reminderTime(notes(dateId(1)).get(0).rowId));
    }

    @Test
    public void deletingTheWholeGoal() {
        deleteFromSecondDay(R.id.event_delete_yes_three);
        // Every Stretch event, the goal row and tomorrow's reminder go, while day two keeps its
        // row for Other.
        waitFor(() -> stretchDates().isEmpty() && goalCount() == 0);
        waitFor(() -> dayRow(dateId(1)).isEmpty() && dayRow(dateId(4)).isEmpty());
        assertEquals("3b0", dayRow(dateId(2)).get(0).categoryCode);
        assertTrue(reminders().isEmpty());
    }
}
