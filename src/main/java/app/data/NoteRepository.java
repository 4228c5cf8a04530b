/*
 * Opens the app's Room database once, keeps its DAO in the static dao field, and exposes two
 * LiveData streams built at construction. Writes go through one-shot AsyncTask subclasses, so each
 * runs on a background thread and returns nothing to the caller, while the get methods query
 * synchronously on the calling thread. Other classes read NoteRepository.dao directly, so
 * constructing a repository, or an UpdateGoalTask, DeleteGoalTask or InsertGoalTask, sets the DAO
 * they all use.
 */
package app.data;

import android.content.Context;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.landevo.loonar.activities.SecondActivity;
import com.landevo.loonar.data.NoteDatabase;

import java.util.ArrayList;
import java.util.List;

public class NoteRepository {
    public static NoteDao dao;
    public LiveData<List<NoteItem>> entries;
    public LiveData<List<DayGoal>> goals;
    public static int[] goalIds = new int[0];


    public NoteRepository(Context context) {
        NoteDatabase db;
        // Locking on the database class means concurrent first calls build only one instance,
        // which every later repository reuses.
        synchronized (NoteDatabase.class) {
            if (NoteDatabase.instance == null) {
                RoomDatabase.Builder<NoteDatabase> builder = Room.databaseBuilder(context, NoteDatabase.class, "note_database");
                RoomDatabase.Callback migration = NoteDatabase.openCallback;
                builder.addCallback(migration);
                // When no migration matches a schema version change, Room drops and recreates the
                // tables, so stored data is lost instead of the open failing.
                builder.fallbackToDestructiveMigration();
                NoteDatabase.instance = builder.build();
            }
            db = NoteDatabase.instance;
        }
        dao = db.getDao();

        List<Integer> goalIds = new ArrayList<>();
        // entries captures dateId as it is at construction. Later changes to it do not re-run the
        // query. goals holds every day row, for the calendar.
        entries = dao.observeEntries(SecondActivity.dateId);
        goals = dao.observeDayGoals();
    }

    /**
     * A full checkpoint copies every frame of the write-ahead log into the main database file,
     * first waiting for busy readers and writers.
     */
    public void walCheckpoint() {
        dao.executeRawQuery(new SimpleSQLiteQuery("pragma wal_checkpoint(full)"));
    }
    /**
     * AsyncTask.execute runs on the default serial executor, so writes submitted through these
     * tasks run one at a time in submission order.
     */
    public void updateGoal(DayGoal goal) {new UpdateGoalTask(dao).execute(goal);
        }
    public void updateTrackerStatus(GoalItem tracker) {new TrackerStatusTask(dao).execute(tracker);}
    public void deleteEntry(NoteItem item) {
        new DeleteEntryTask(dao).execute(item);
    }

    /**
     * Reads like this one block the caller until the query returns.
     */
    public List<DayGoal> getActiveGoals(int type) { return dao.getActiveGoals(type); }

    public List<GoalItem> getAllGoals() {
        return dao.getFirstTrackers();
    }

    public List<NoteItem> getEntriesOfGoalLatestFirst(long date) { return dao.getEntriesOfGoalLatestFirst(date); }
    public List<GoalItem> getTrackerById(long date) { return dao.getTrackerById(date); }
    public List<NoteItem> getEntriesOfGoal(long date) { return dao.getEntriesOfGoal(date); }

    public List<NoteItem> getEntriesForDate(int level) {
        return dao.getEntriesForDate(level);
    }

    public List<NoteItem> getEntriesFiltered(int selectedDay, boolean b) {
        return dao.getEntriesFiltered(selectedDay, b);
    }

    public static class UpdateGoalTask extends AsyncTask<DayGoal, Void, Void> {

        /**
         * The constructor writes the given DAO into the static field, and doInBackground reads
         * that static field.
         */
        public UpdateGoalTask(NoteDao dao) { NoteRepository.dao = dao; }


        @Override
        protected Void doInBackground(DayGoal... goals) {
            // Only the first argument is used; calling execute with no argument would fail here
            // with an index error.
            dao.updateGoal(goals[0]);
            return null;
        }
    }

    public void deleteGoal(DayGoal goal) {
        new DeleteGoalTask(dao).execute(goal);
}
    public static class DeleteGoalTask extends AsyncTask<DayGoal, Void, Void> {

        public DeleteGoalTask(NoteDao dao) { NoteRepository.dao = dao;}


        @Override
        protected Void doInBackground(DayGoal... goals) {
            dao.deleteGoal(goals[0]);
            return null;
        }
    }

    public static class InsertGoalTask extends AsyncTask<DayGoal, Void, Void> {

        public InsertGoalTask(NoteDao dao) { NoteRepository.dao = dao;}


        @Override
        protected Void doInBackground(DayGoal... goals) {
            dao.insertDayGoal(goals[0]);
            return null;
        }
    }

    public void insertGoal(DayGoal goal) {
        new InsertGoalTask(dao).execute(goal);
    }

    public void updateTracker(GoalItem tracker) {
        new TrackerUpdateTask(dao).execute(tracker);
    }
    public static class TrackerUpdateTask extends  AsyncTask<GoalItem, Void, Void> {


        /**
         * Unlike the goal tasks, this task and the ones after it keep the DAO in their own field.
         */
        public NoteDao dao;
        public TrackerUpdateTask(NoteDao dao)  {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(GoalItem... tracker) {
            dao.updateTracker(tracker[0]);
            return null;
        }
    }
    public static class TrackerStatusTask extends AsyncTask<GoalItem, Void, Void> {


        public NoteDao dao;
        public TrackerStatusTask(NoteDao dao)  {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(GoalItem... trackers) {
            dao.updateTrackerStatus(trackers[0]);
            return null;
        }
    }

    public static class DeleteEntryTask extends AsyncTask<NoteItem, Void, Void> {
        public NoteDao dao;

        public DeleteEntryTask(NoteDao dao)  {
            this.dao = dao;
        }


        @Override
        protected Void doInBackground(NoteItem... items) {

            dao.deleteEntry(items[0]);
            return null;
        }
    }

    public static class UpdateEntryTask extends AsyncTask<NoteItem, Void, Void> {
        public NoteDao dao;

        public UpdateEntryTask(NoteDao dao)  {
            this.dao = dao;
        }


        @Override
        protected Void doInBackground(NoteItem... noteItems) {
            dao.updateEntry(noteItems[0]);
            return null;
        }
    }
}
