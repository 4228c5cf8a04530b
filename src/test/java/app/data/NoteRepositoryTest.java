/*
 * Exercises the note database through NoteViewModel and NoteRepository on a fresh file for each
 * test: reopening it, reading through the queries, updating and deleting, and watching a LiveData
 * emit. setUp closes any shared NoteDatabase before it builds the view model, then takes the
 * static repository the view model exposes. Direct queries go through TestDatabase.run on a
 * background thread. Repository writes such as insertGoal run as AsyncTasks, so each test calls
 * TestDatabase.awaitWrites before it reads them back.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.landevo.loonar.data.NoteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The database every job reads and writes, through NoteRepository and NoteViewModel as the app
 * builds them, on the file-backed note_database.
 */
@RunWith(RobolectricTestRunner.class)
public class NoteRepositoryTest {

    // 5 March 2024 and the days after it, as the app builds date ids
    private static final int DAY = 20241315;

    private Application app;
    private NoteViewModel viewModel;
    private NoteRepository repository;

    @Before
    public void setUp() {
        // This must come before the view model is built, or the repository would keep the database
        // left open by the previous test.
        TestDatabase.reset();
        app = RuntimeEnvironment.getApplication();
        viewModel = new ViewModelProvider(new ViewModelStore(), new ViewModelProvider.AndroidViewModelFactory(app))
                .get(NoteViewModel.class);
        // The test reads this static only after the provider has created the view model.
        repository = NoteViewModel.repository;
    }

    /**
     * The forever flag is the only thing that varies. Every goal here is dated DAY and titled
     * "Run".
     */
    private static GoalItem goal(boolean forever) {
        return new GoalItem(DAY, "Run", "", false, true, forever, 0, "08:00", "09:00", (byte) 1, false,
                (short) 0, (byte) 0, "5", "", "Forever", 0, 1, 0, 0, 1);
    }

    /**
     * Builds a "Run" note on the given date that points at the given goal id.
     */
    private static NoteItem note(int dateId, long goalId) {
        return new NoteItem(dateId, goalId, "Run", "", false, "08:00", "09:00", (byte) 1, false, false,
                (short) 0, true, (byte) 0, true, "5", "", "");
    }

    @Test
    public void schemaValidatesWhenTheDatabaseIsOpenedASecondTime() {
        long id = TestDatabase.run(() -> NoteRepository.dao.insertEntry(note(DAY, 1)));
        // Closing the database and clearing the shared instance makes the next NoteRepository open
        // note_database from disk again. Room then checks the stored schema against the entities
        // before the query below can succeed.
        NoteDatabase.instance.close();
        NoteDatabase.instance = null;

        new NoteRepository(app);
        List<NoteItem> again = TestDatabase.run(() -> NoteRepository.dao.getEntryById((int) id));
        assertEquals("Run", again.get(0).title);
        assertTrue(app.getDatabasePath("note_database").exists());
    }

    @Test
    public void noteDayRowAndGoalComeBackThroughTheQueriesTheJobsUse() {
        // Only the first goal is forever, and its row id is kept. The second goal is there to
        // prove that getForeverTrackers filters.
        long goalId = TestDatabase.run(() -> viewModel.insertGoal(goal(true)));
        TestDatabase.run(() -> viewModel.insertGoal(goal(false)));
        TestDatabase.run(() -> NoteRepository.dao.insertEntry(note(DAY, goalId)));
        TestDatabase.run(() -> NoteRepository.dao.insertEntry(note(DAY + 1, goalId)));
        // insertGoal on a DayGoal is queued as an AsyncTask, so nothing can be read until
        // awaitWrites has drained the queue.
        repository.insertGoal(new DayGoal(DAY, (byte) 4, "151", "Good day"));
        repository.insertGoal(new DayGoal(DAY + 1, (byte) -1, "151", ""));
        TestDatabase.awaitWrites();

        // The two notes sit on DAY and on DAY + 1, so each date finds one note while the goal
        // finds both.
        assertEquals(1, (int) TestDatabase.run(() -> viewModel.getEntriesForDate(DAY).size()));
        assertEquals(2, (int) TestDatabase.run(() -> repository.getEntriesOfGoal(goalId).size()));
        assertEquals(DAY + 1, (int) TestDatabase.run(() -> viewModel.getNotesForGoal(DAY + 1, goalId).get(0).dateId));
        List<GoalItem> forever = TestDatabase.run(() -> NoteRepository.dao.getForeverTrackers());
        assertEquals(1, forever.size());
        assertEquals(goalId, forever.get(0).rowId);
        assertEquals("Run", TestDatabase.run(() -> repository.getTrackerById(goalId).get(0).title));
        assertEquals("Good day", TestDatabase.run(() -> viewModel.getActiveGoals(DAY).get(0).dayNote));
        // Only days with a mood before the given date count.
        List<DayGoal> moods = TestDatabase.run(() -> NoteRepository.dao.getMoodGoalsBefore(DAY + 2));
        // Both day rows are before DAY + 2, but the row on DAY + 1 has mood -1. Only the row on
        // DAY, with mood 4, is returned.
        assertEquals(1, moods.size());
        assertEquals(4, moods.get(0).mood);
    }

    @Test
    public void updatesAndDeletesLand() {
        GoalItem goal = goal(true);
        // insertGoal returns a boxed long. The (int) (long) cast unboxes it and then narrows it,
        // so the later update and delete reach this row.
        goal.rowId = (int) (long) TestDatabase.run(() -> viewModel.insertGoal(goal));
        NoteItem note = note(DAY, goal.rowId);
        note.rowId = (int) (long) TestDatabase.run(() -> NoteRepository.dao.insertEntry(note));
        repository.insertGoal(new DayGoal(DAY, (byte) 2, "150", ""));
        TestDatabase.awaitWrites();

        // The row is read back so that the update carries the row id Room assigned to it.
        DayGoal day = TestDatabase.run(() -> repository.getActiveGoals(DAY).get(0));
        day.mood = 5;
        repository.updateGoal(day);
        goal.totalChecked = 3;
        repository.updateTracker(goal);
        note.isChecked = true;
        // The task is started directly. It goes to the same serial executor as the repository's
        // writes, so the single awaitWrites below also covers it.
        new NoteRepository.UpdateEntryTask(NoteRepository.dao).execute(note);
        TestDatabase.awaitWrites();
        // run needs a Callable with a value, so the lambda returns null. The category change is
        // read straight after this.
        TestDatabase.run(() -> {
            viewModel.updateDayGoalCategory("151", DAY);
            return null;
        });

        DayGoal updated = TestDatabase.run(() -> repository.getActiveGoals(DAY).get(0));
        assertEquals(5, updated.mood);
        assertEquals("151", updated.categoryCode);
        assertEquals(3, (int) TestDatabase.run(() -> repository.getTrackerById(goal.rowId).get(0).totalChecked));
        assertTrue(TestDatabase.run(() -> repository.getEntriesForDate(DAY).get(0).isChecked));

        repository.deleteGoal(updated);
        repository.deleteEntry(note);
        // The test expects getTrackerById to find nothing for this goal after updateTrackerStatus,
        // as it checks below.
        repository.updateTrackerStatus(goal);
        TestDatabase.awaitWrites();
        assertEquals(0, (int) TestDatabase.run(() -> repository.getActiveGoals(DAY).size()));
        assertEquals(0, (int) TestDatabase.run(() -> repository.getEntriesForDate(DAY).size()));
        assertEquals(0, (int) TestDatabase.run(() -> repository.getTrackerById(goal.rowId).size()));
    }

    @Test
    public void dayRowsLiveDataEmitsAgainAfterAWrite() throws InterruptedException {
        List<List<DayGoal>> seen = new ArrayList<>();
        // observeForever records every list the LiveData delivers on the main thread. The first
        // delivery is the still-empty table.
        viewModel.goals.observeForever(seen::add);
        awaitMain(() -> seen.size() == 1);
        assertEquals(0, seen.get(0).size());

        // A single repository insert should cause exactly one more delivery, carrying the new row.
        repository.insertGoal(new DayGoal(DAY, (byte) 3, "", "Note"));
        awaitMain(() -> seen.size() == 2);
        assertEquals(DAY, seen.get(1).get(0).dateId);
    }

    /** Idles the main looper until the condition holds, while Room works on its own threads. */
    private static void awaitMain(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Runs at most 200 rounds of 25 ms, about 5 seconds in all. Each round idles the main
        // looper, so that deliveries Room has posted from its threads actually run.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the time runs out, this assert fails the test instead of letting it go on with a
        // false condition.
        assertTrue(condition.getAsBoolean());
    }
}
