/*
 * Saves one entry for a day, then rewrites that day's DayGoal summary from every entry stored for
 * the date. The entry is inserted through the static NoteRepository.dao with both times passed
 * through TimeFormatUtils.toTwentyFourHour, and SecondActivity.selectedDay is set to the date.
 * Creating an EntrySaver starts a thread running ForeverScheduleTask with this instance.
 */
package app.calendar;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ProgressBar;

import com.landevo.loonar.activities.SecondActivity;

import app.data.DayGoal;
import app.data.NoteItem;
import app.data.NoteRepository;

import app.util.TimeFormatUtils;

public class EntrySaver {
    /**
     * Starts as null and must be assigned before saveEntry, which reads and writes goals through
     * it.
     */
    public NoteRepository repository = null;

    public void saveEntry(Context context, int dateId, long goalId, String title,
                                       String description, boolean allDay, String startTime,
                                       String endTime, byte type, boolean isChecked,
                                       boolean sendNotification, short notificationTimeOffset, boolean tracked,
                                       byte repeatability, boolean forever, String iconId,
                                       String daysItRepeats, String repeatsUntil) {
        NoteRepository.dao.insertEntry(new NoteItem(dateId, goalId, title, description,
                allDay, TimeFormatUtils.toTwentyFourHour(startTime, context), TimeFormatUtils.toTwentyFourHour(endTime, context),
                type, isChecked,
                sendNotification, notificationTimeOffset, tracked,
                repeatability, forever, iconId, daysItRepeats, repeatsUntil));
        SecondActivity.selectedDay = dateId;

        // Summary of the day's entries: type, icon and checked flag of each
        StringBuilder summary = new StringBuilder();
        // Example: an entry of type 1, icon "7", checked, followed by one of type 2, icon "3",
        // unchecked, gives "171230"; there is no separator.
        for (NoteItem note : repository.getEntriesForDate(dateId)) {
            summary.append(note.type);
            summary.append(note.iconId);
            summary.append(note.isChecked ? "1" : "0");
        }

        // With no active goal, a non-empty summary inserts a new day row with mood -1. An empty
        // summary does nothing.
        if (repository.getActiveGoals(dateId).size() == 0) {
            if (summary.length() > 0)
                repository.insertGoal(new DayGoal(dateId, (byte) -1, summary.toString(), ""));
        } else {
            // Copies mood and dayNote from the first active goal and keeps its dayGoalId, so
            // updateGoal rewrites that row with only the summary changed.
            DayGoal goal = new DayGoal(dateId, ((DayGoal) repository.getActiveGoals(dateId).get(0)).mood, summary.toString(),
                    ((DayGoal) repository.getActiveGoals(dateId).get(0)).dayNote);
            goal.dayGoalId = ((DayGoal) repository.getActiveGoals(dateId).get(0)).dayGoalId;
            repository.updateGoal(goal);
        }
    }

    public EntrySaver(Activity anchorView, Context context, SharedPreferences sharedPreferences, ProgressBar success) {
        // The constructor's arguments only go to ForeverScheduleTask, and the thread starts before
        // the constructor returns.
        new Thread(new ForeverScheduleTask(this, success, anchorView, context, sharedPreferences)).start();
    }

}
