/*
 * Checks DayNotesActivity's list of day rows that have a note: the order, editing a note through
 * its dialog, and deleting. Each test stores rows through the dao on a background thread, opens
 * the screen, and polls until the list shows the expected number of rows. The delete tests show
 * two outcomes: a row holding only a note is removed, while a row with a mood or a category code
 * keeps those and only loses its note.
 */
package com.landevo.loonar.activities;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.landevo.loonar.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.data.DayGoal;
import app.data.NoteRepository;
import app.listeners.DayNoteDeleteTask;

import java.util.Arrays;
import java.util.List;

public class DayNotesActivityTest extends ScreenTestBase {

    /** Stores the day row of a date and returns it with its id. */
    private DayGoal day(int dateId, int mood, String code, String note) {
        // Reading the row back after the insert gives the id Room assigned to it.
        return db(() -> {
            NoteRepository.dao.insertDayGoal(new DayGoal(dateId, (byte) mood, code, note));
            return NoteRepository.dao.getActiveGoals(dateId).get(0);
        });
    }

    private List<DayGoal> row(int dateId) {
        return db(() -> NoteRepository.dao.getActiveGoals(dateId));
    }

    private RecyclerView openNotes(int rows) {
        RecyclerView list = open(DayNotesActivity.class).findViewById(R.id.reciclerv_daygoal_notes);
        // The list fills asynchronously, so the test polls for the expected row count.
        waitFor(() -> list.getChildCount() == rows);
        return list;
    }

    private static String shown(DayGoal day) {
        int id = day.dateId;
        // Undoes the offsets in the date id. The last two digits are the day plus 10 and the two
        // before them are the month plus 10, so a tail of 1315 shows as day 5 of month 3, followed
        // by the year.
        return (id % 100 - 10) + "-" + (id / 100 % 100 - 10) + "-" + id / 10000;
    }

    @Test
    public void listsEveryDayWithANoteNewestFirst() {
        DayGoal older = day(dateId(-3), -1, "", "old thoughts");
        DayGoal newer = day(dateId(0), 4, "2c1", "today's thoughts");
        // This row has a mood but an empty note, so it is left out and the list shows two rows.
        day(dateId(-1), 3, "", "");

        RecyclerView list = openNotes(2);

        assertEquals(Arrays.asList("today's thoughts", "old thoughts"), column(list, R.id.dgi_note));
        assertEquals(Arrays.asList(shown(newer), shown(older)), column(list, R.id.dgi_date));
    }

    @Test
    public void editingANoteSavesIt() {
        DayGoal day = day(dateId(0), 4, "2c1", "first");
        RecyclerView list = openNotes(1);

        list.getChildAt(0).findViewById(R.id.dgi_note_holder).performClick();
        EditText text = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.note_edit_text);
        assertEquals("first", text.getText().toString());
        // The trailing space is trimmed on save, as the wait below expects "second".
        text.setText("second ");
        clickInDialog(R.id.note_button_save);

        waitFor(() -> row(day.dateId).get(0).dayNote.equals("second"));
        waitFor(() -> column(list, R.id.dgi_note).equals(Arrays.asList("second")));
        // Saving the note leaves the day's mood alone.
        assertEquals(4, row(day.dateId).get(0).mood);
    }

    @Test
    public void deletingTheNoteOfANoteOnlyDayRemovesTheRow() {
        // Mood -1 and an empty code leave only the note on this row.
        DayGoal day = day(dateId(-2), -1, "", "only a note");
        RecyclerView list = openNotes(1);

        list.getChildAt(0).findViewById(R.id.dgi_imagebutton_delete_goal).performClick();
        clickInDialog(R.id.event_delete_yes);

        assertEquals(app.getString(R.string.note_deleted), ShadowToast.getTextOfLatestToast());
        waitFor(() -> row(day.dateId).isEmpty());
        waitFor(() -> list.getChildCount() == 0);
    }

    @Test
    public void aDayWithMoodOrIconsKeepsThemAndLosesOnlyItsNote() {
        DayGoal moody = day(dateId(-2), 5, "", "mood and note");
        DayGoal busy = day(dateId(-1), -1, "2c1", "icons and note");

        DayNotesActivity notes = open(DayNotesActivity.class);
        // Running the delete tasks directly skips the confirmation dialog.
        new DayNoteDeleteTask(notes, moody).run();
        new DayNoteDeleteTask(notes, busy).run();

        waitFor(() -> row(moody.dateId).get(0).dayNote.isEmpty() && row(busy.dateId).get(0).dayNote.isEmpty());
        assertEquals(5, row(moody.dateId).get(0).mood);
        assertEquals("2c1", row(busy.dateId).get(0).categoryCode);
    }
}
