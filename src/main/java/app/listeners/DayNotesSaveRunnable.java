/*
 * Saves edited note text for one day off the main thread. It reloads the day's first active entry
 * through NoteRepository and then writes the trimmed text into it. For empty input on an entry
 * that has no mood (-1) and no category code, it deletes the entry instead.
 */
package app.listeners;

import android.widget.EditText;

import app.data.DayGoal;
import app.data.NoteRepository;

import com.landevo.loonar.activities.DayNotesActivity;

public final class DayNotesSaveRunnable implements Runnable {
    public final DayNotesActivity activity;
    public final DayGoal event;
    public final EditText input;

    public DayNotesSaveRunnable(DayNotesActivity activity, DayGoal event, EditText input) {
        this.activity = activity;
        this.event = event;
        this.input = input;
    }

    @Override
    public void run() {
        NoteRepository dataSource = new NoteRepository(activity);
        // Uses element 0 of the date's active goals. An empty list makes get(0) throw, so the date
        // must already have at least one entry.
        DayGoal dayEvent = dataSource.getActiveGoals(event.dateId).get(0);
        // Empty text removes the entry when there is no mood and no category.
        // Otherwise an empty note is stored.
        if (input.getText().toString().length() > 0) {
            dayEvent.dayNote = input.getText().toString().trim();
            dataSource.updateGoal(dayEvent);
        } else {
            dayEvent = dataSource.getActiveGoals(event.dateId).get(0);
            // Entry without mood and category
            if (event.mood == -1 && event.categoryCode.equals("")) {
                // Deletes the passed-in event object. The condition above also reads mood and
                // categoryCode from that passed-in event, not from the reloaded dayEvent.
                dataSource.deleteGoal(event);
            } else {
                dayEvent.dayNote = input.getText().toString().trim();
                dataSource.updateGoal(dayEvent);
            }
        }
    }

}
