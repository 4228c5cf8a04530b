package app.listeners;

import android.app.AlertDialog;

import app.data.DayGoal;
import app.data.NoteRepository;
import com.landevo.loonar.activities.SecondActivity;

public final class NoteDeleteRunnable implements Runnable {
    private final AlertDialog dialog;
    private final SecondActivity activity;

    public NoteDeleteRunnable(SecondActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        SecondActivity activity = this.activity;
        AlertDialog dialog = this.dialog;
        // The static mood is cleared even when there is no day row for dateId.
        SecondActivity.currentMood = -1;
        NoteRepository repository = new NoteRepository(activity);
        if (repository.getActiveGoals(SecondActivity.dateId).size() > 0) {
            DayGoal dayGoal = repository.getActiveGoals(SecondActivity.dateId).get(0);
            // A day with no note and no category code held only the mood, so its row is deleted.
            // Otherwise only the mood becomes -1, and the row is saved so its note and code remain.
            // Both fields must be non-null.
            if (dayGoal.dayNote.equals("") && dayGoal.categoryCode.equals("")) {
                repository.deleteGoal(dayGoal);
            } else {
                dayGoal.mood = -1;
                repository.updateGoal(dayGoal);
            }
        }
        dialog.dismiss();
    }
}
