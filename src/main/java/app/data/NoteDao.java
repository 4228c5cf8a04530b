/*
 * Data access interface for three kinds of rows: NoteItem entries, DayGoal day rows and GoalItem
 * trackers. Methods returning a List or a plain value give their result directly to the caller,
 * while the LiveData methods return holders that are observed for results. NoteRepository stores
 * the implementation in its static dao field, which the runnables and the view model use.
 */
package app.data;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.List;

public interface NoteDao {
    long insertEntry(NoteItem entry);

    void updateEntry(NoteItem entry);

    void deleteEntry(NoteItem entry);

    List<NoteItem> getEntryById(int goalId);

    List<NoteItem> getAllEntries();

    List<NoteItem> getEntriesOfGoalFrom(long goalId, int dateId);

    /**
     * Takes dateId first and goalId second, the reverse of getEntriesOfGoalFrom; both are numbers,
     * so swapped arguments still compile.
     */
    List<NoteItem> getEntriesForGoalAndDate(int dateId, long goalId);

    List<NoteItem> getEntriesOfGoal(long goalId);

    List<NoteItem> getEntriesForDate(int dateId);

    List<Integer> getEntryDateIds();

    List<Integer> getEntryDateIdsBefore(int title);

    List<String> getTitlesLike(String title);

    /**
     * UpdateDaySummaryRunnable passes the entry-state string built from a day's entries as the title
     * and the entry's dateId as goalId.
     */
    void updateDayGoalCategory(String title, int goalId);

    void updateEntryDescription(String description, int goalId);

    void updateEntryColor(byte type, int goalId);

    void updateEntryStartTime(String startTime, int goalId);

    void updateEntryEndTime(String endTime, int goalId);

    void updateEntryTitle(String title, int goalId);


    List<NoteItem> getEntriesOfGoalLatestFirst(long level);

    /**
     * NoteRepository calls this once with SecondActivity.dateId, so the returned LiveData stays
     * bound to that value.
     */
    LiveData<List<NoteItem>> observeEntries(int level);

    void insertDayGoal(DayGoal goal);

    void updateGoal(DayGoal goal);

    void deleteGoal(DayGoal goal);

    void deleteDayGoalsForDate(int id);

    List<DayGoal> getMoodGoalsBefore(int level);
    /**
     * The check and uncheck runnables observe this with SecondActivity.selectedDay.
     */
    LiveData<List<DayGoal>> observeDayGoalsForDate(int level);
    LiveData<List<DayGoal>> observeGoalsByIds(int[] ids);
    List<DayGoal> getFirstDayGoal();
    LiveData<List<DayGoal>> observeAllGoals();
    LiveData<List<DayGoal>> observeDayGoals();
    List<DayGoal> getActiveGoals(int level);
    List<DayGoal> getDayGoalsBefore(int type);

    List<Byte> getTrackersList();

    void updateEntryIcon(String iconId, int id);

    int executeRawQuery(SupportSQLiteQuery query);

    long insertTracker(GoalItem tracker);

    void updateTracker(GoalItem tracker);

    void updateEntryAllDay(boolean b, int id);

    void updateEntrySendNotification(boolean completed, int goalId);
    void updateEntryNotificationOffset(short streak, int goalId);
    void updateTrackerStatus(GoalItem tracker);

    /**
     * NoteViewModel.observeSortedTrackers uses this one when the "sortTrackedGoals" preference is
     * off, and observeTrackers when it is on.
     */
    LiveData<List<GoalItem>> observeAllTrackers();

    LiveData<List<GoalItem>> observeTrackers();

    List<GoalItem> getTrackerById(long date);

    List<GoalItem> getFirstTrackers();
    List<GoalItem> getForeverTrackers();

    List<NoteItem> getEntriesFiltered(int dateId, boolean sendNotification);

    void deleteEntryById(long time);

    LiveData<List<GoalItem>> observeTrackerById(long time);

    void incrementForeverCreateCount(long id);
}
