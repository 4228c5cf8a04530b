/*
 * An AndroidViewModel that builds a NoteRepository and exposes its entry and day-goal LiveData,
 * plus pass-through queries. Each construction replaces the static repository that other classes,
 * such as SaveCheckedTrackerRunnable, use.
 */
package app.data;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.landevo.loonar.activities.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class NoteViewModel extends AndroidViewModel {
    public LiveData<List<NoteItem>> entries;
    public static NoteRepository repository;
    public LiveData<List<DayGoal>> goals;

    public NoteViewModel(Application application) {
        super(application);
        repository = new NoteRepository(application);
        entries = repository.entries;
        new ArrayList<>();
        goals = repository.goals;
    }

    public LiveData<List<GoalItem>> observeSortedTrackers() {
        // The preference is read on each call; the returned LiveData does not switch queries if
        // the preference changes later.
        return MainActivity.prefs.getBoolean("sortTrackedGoals", false) ? repository.dao.observeTrackers() : repository.dao.observeAllTrackers();
    }

    public List<DayGoal> getActiveGoals(int selectedDay) {
        return repository.getActiveGoals(selectedDay);
    }

    public List<NoteItem> getEntriesForDate(int type) {
        return repository.getEntriesForDate(type);
    }

    /**
     * dateId comes first, matching getEntriesForGoalAndDate.
     */
    public List<NoteItem> getNotesForGoal(int dateId, long goalId) {
        return repository.dao.getEntriesForGoalAndDate(dateId, goalId);
    }

    public long insertGoal(GoalItem item) { return repository.dao.insertTracker(item); }

    public void updateDayGoalCategory(String title, int goalId) {
        // Record a Crashlytics log line when the repository is missing
        if (repository == null) {
            FirebaseCrashlytics.getInstance().log("Repository is null");
        }
        // repository.dao is the static NoteRepository.dao, reached through the instance.
        repository.dao.updateDayGoalCategory(title, goalId);
    }


}
