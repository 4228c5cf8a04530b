/*
 * Saves the text typed for SecondActivity.dateId off the UI thread. It updates the day's existing
 * item or inserts a new one, posting the matching icon updater to the UI thread before writing.
 * The save is refused, and SecondActivityPremiumDialogRunnable is posted instead, only when
 * maxEvents holds and the day has no item with a non-empty note.
 */
package app.listeners;

import android.widget.EditText;

import app.data.DayGoal;
import app.data.NoteRepository;
import com.landevo.loonar.activities.SecondActivity;

public final class NoteSaveRunnable implements Runnable {
    public final SecondActivity activity;
    public final EditText input;

    public NoteSaveRunnable(SecondActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public final void run() {
        NoteRepository noteRepo = new NoteRepository(activity);
        boolean errorFree;
        // maxEvents holds when showSmallEvents is 0, which is also the default when it is unset,
        // and getTitlesLike("") returns 30 or more rows.
        boolean maxEvents = SecondActivity.prefs.getInt("showSmallEvents", 0) == 0
                && NoteRepository.dao.getTitlesLike("").size() >= 30;
        errorFree = (noteRepo.getActiveGoals(SecondActivity.dateId).size() > 0
                && noteRepo.getActiveGoals(SecondActivity.dateId).get(0).dayNote.length() > 0) || !maxEvents;
        if (errorFree) {
            if (noteRepo.getActiveGoals(SecondActivity.dateId).size() > 0) {
                activity.runOnUiThread(new SecondTextIconUpdater(activity, input));
                DayGoal eventListItem = noteRepo.getActiveGoals(SecondActivity.dateId).get(0);
                eventListItem.dayNote = input.getText().toString().trim();
                noteRepo.updateGoal(eventListItem);
            } else {
                activity.runOnUiThread(new NoteButtonIconRunnable(activity, input));
                noteRepo.insertGoal(new DayGoal(SecondActivity.dateId, (byte) -1, "", input.getText().toString().trim()));
            }
        } else {
            activity.runOnUiThread(new SecondActivityPremiumDialogRunnable(activity));
        }
    }
}
