/*
 * Saves a mood level for the current SecondActivity date, allowing it only when the premium limit
 * check passes. When allowed, it stores the level in the static currentMood and writes it to the
 * first active DayGoal for that date, or inserts a new DayGoal with empty text. It then closes the
 * dialog. When refused, it closes the dialog and posts the limit dialog to the UI thread.
 */
package app.listeners;

import android.app.AlertDialog;

import com.landevo.loonar.activities.SecondActivity;

import app.data.DayGoal;
import app.data.NoteRepository;

public final class SaveMoodRunnable implements Runnable {
    public final SecondActivity activity;
    public final int level;
    public final AlertDialog dialog;

    public SaveMoodRunnable(SecondActivity activity, int level, AlertDialog dialog) {
        this.activity = activity;
        this.level = level;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        final SecondActivity activity = this.activity;
        int level = this.level;
        AlertDialog dialog = this.dialog;
        activity.getClass();
        NoteRepository repository = new NoteRepository(activity);
        // without the "showSmallEvents" flag only fewer than 30 entries are allowed
        boolean b = SecondActivity.prefs.getInt("showSmallEvents", 0) != 0 ? true : NoteRepository.dao.getTrackersList().size() < 30;
        if (b) {
            // The static field is set before the database write, so it holds the new level even if
            // the write fails.
            SecondActivity.currentMood = level;
            // Only the first active goal for the date gets the mood. If there are none, the new
            // DayGoal carries the date, the level and two empty strings.
            if (repository.getActiveGoals(SecondActivity.dateId).size() > 0) {
                DayGoal dg = (DayGoal) repository.getActiveGoals(SecondActivity.dateId).get(0);
                dg.mood = (byte) level;
                repository.updateGoal(dg);
            } else {
                DayGoal dg = new DayGoal(SecondActivity.dateId, (byte) level, "", "");
                repository.insertGoal(dg);
            }

            dialog.dismiss();
        }
        else{

            dialog.dismiss();
            // The limit dialog is posted through runOnUiThread, and it comes after the mood dialog
            // is already dismissed.
            activity.runOnUiThread(new PremiumLimitDialogRunnable(activity));

        }

    }
}
