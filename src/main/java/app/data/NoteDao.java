package app.data;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface NoteDao {
    long insertEntry(NoteItem entry);

    void updateEntry(NoteItem entry);

    void deleteEntry(NoteItem entry);

    List<NoteItem> getEntriesForGoal(int goalId);

    List<NoteItem> getAllEntries();

    List<NoteItem> getEntriesForDateAndLevel(long dateId, int level);

    List<NoteItem> getEntriesForGoalAndDate(int goalId, long date);

    List<NoteItem> getEntriesOnDate(long dateId);

    List<NoteItem> getEntriesByLevel(int level);

    List<Integer> getAllEntryIds();

    List<Integer> getEntryIds(int title);

    List<String> getTitlesLike(String title);

    /**
     * SaveEntriesRunnable passes the entry-state string built from a day's entries as the title
     * and the entry's dateId as goalId.
     */
    void updateGoalTitle(String title, int goalId);

    void updateGoalDescription(String description, int goalId);

    void updateEntryColor(byte type, int goalId);

    void updateEntryStartTime(String startTime, int goalId);

    void updateEntryEndTime(String endTime, int goalId);

    void updateEntryDescription(String description, int goalId);


    List<NoteItem> getEntriesSince(long level);

    /**
     * NoteRepository calls this with SecondActivity.dateId at construction time.
     */
    LiveData<List<NoteItem>> observeEntries(int level);

    void insertGoal(DayGoal goal);

    void updateGoal(DayGoal goal);

    void deleteGoal(DayGoal goal);

    void deleteEntriesForGoal(int id);

    List<DayGoal> getGoalsForDay(int level);
    LiveData<List<DayGoal>> observeGoalsForLevel(int level);
    /**
     * NoteRepository passes its static goalIds, which starts as an empty array.
     */
    LiveData<List<DayGoal>> observeGoalsByIds(int[] ids);
    List<DayGoal> getAllGoals();
    LiveData<List<DayGoal>> observeAllGoals();
    List<DayGoal> getActiveGoals(int level);
    List<DayGoal> getGoalsOfType(int type);

    List<Byte> getEntryTypes();

    void updateGoalName(String iconId, int id);

    int executeRawQuery(c.v.a.e_2 query);

    long insertTracker(GoalItem tracker);

    void updateTracker(GoalItem tracker);

    void updateGoalFlag(boolean b, int id);

    void setGoalCompleted(boolean completed, int goalId);
    void updateGoalStreak(short streak, int goalId);
    void updateTrackerStatus(GoalItem tracker);

    LiveData<List<GoalItem>> observeAllTrackers();

    LiveData<List<GoalItem>> observeTrackers();

    List<GoalItem> getTrackersSince(long date);

    List<GoalItem> getAllTrackers();
    List<GoalItem> getTrackersList();

    List<NoteItem> getEntriesFiltered(int level, boolean completed);

    void clearTrackersBefore(long time);

    LiveData<List<GoalItem>> observeTrackersSince(long time);

    void deleteTrackersBefore(long time);
}
