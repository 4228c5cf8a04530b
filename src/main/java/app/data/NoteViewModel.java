package app.data;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.landevo.loonar.activities.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The repository is static and is replaced by each new view model. entries and goals come from
 * that instance.
 */
public class NoteViewModel extends c.o.a {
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
        // The preference is read on every call, so the query chosen follows the current setting.
        return MainActivity.prefs.getBoolean("sortTrackedGoals", false) ? repository.dao.observeAllTrackers() : repository.dao.observeTrackers();
    }

    public List<DayGoal> getActiveGoals(int selectedDay) {
        return repository.getActiveGoals(selectedDay);
    }

    public List<NoteItem> getEntriesForLevel(int type) {
        return repository.getEntriesByLevel(type);
    }

    public List<NoteItem> getEntriesForGoalAndDate(int goalId, long date) {
        return repository.dao.getEntriesForGoalAndDate(goalId, date);
    }

    public long insertTracker(GoalItem item) { return repository.dao.insertTracker(item); }

    public void updateGoalTitle(String title, int goalId) {
        // Record a Crashlytics log line when the repository is missing
        if (repository == null) {
            // Fails with NullPointerException when the Crashlytics component is not registered.
            d.e.d.g firebaseApp = d.e.d.g.b();
            firebaseApp.a();
            d.e.d.l.i crashlytics = firebaseApp.d_5.a(d.e.d.l.i.class);
            if (crashlytics == null) {
                throw new NullPointerException("FirebaseCrashlytics component is not present.");
            }
            d.e.d.l.j.g.x core = crashlytics.a;
            long elapsed = System.currentTimeMillis() - core.c;
            d.e.d.l.j.g.n controller = core.f;
            controller.d_5.b(new d.e.d.l.j.g.u(controller, elapsed, "Repository is null"));
        }
        repository.dao.updateGoalTitle(title, goalId);
    }


}
