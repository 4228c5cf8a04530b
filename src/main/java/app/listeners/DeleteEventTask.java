/*
 * Deletes one event from the repository and brings the day's goal record into line with the
 * entries left for that date. It then cancels the event's reminder alarm and notification, and
 * finally dismisses the dialog. The goal's category code is rebuilt from the remaining entries.
 * When only the deleted event was recorded, the goal is removed if its mood is -1 and otherwise
 * kept with an empty code.
 */
package app.listeners;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.data.DayGoal;
import app.data.NoteItem;
import app.data.NoteRepository;
import app.common.CommonCalls;
import com.landevo.loonar.activities.SecondActivity;
import com.landevo.loonar.receivers.NotificationPublisher;

public final class DeleteEventTask implements Runnable
{
    public final SecondActivity activity;
    public final NoteItem event;
    public final AlertDialog dialog;

    @Override
    public final void run() {
        SecondActivity secondActivity = activity;
        NoteItem event = this.event;
        AlertDialog dialog = this.dialog;
        // Each run opens its own repository on the activity.
        final NoteRepository noteRepository = new NoteRepository(secondActivity);
        noteRepository.deleteEntry(event);
        // Each remaining entry adds its type, its icon id and "1" or "0" for checked, in list
        // order; an entry of type 2, icon 5 that is checked adds "251".
        final StringBuilder sb = new StringBuilder();
        for (final NoteItem entry : noteRepository.getEntriesForDate(event.dateId)) {
            // Comparing row ids keeps the deleted event out of the code even if the query still
            // returns it.
            if (entry.rowId != event.rowId) {
                final StringBuilder sb2 = sb;
                sb2.append(entry.type);
                sb2.append(entry.iconId);
                sb2.append(entry.isChecked ? "1" : "0");
            }
        }
        // A three-character code means the deleted event was the day's only entry
        if (((DayGoal)noteRepository.getActiveGoals(event.dateId).get(0)).categoryCode.length() == 3) {
            final DayGoal dayGoal = (DayGoal)noteRepository.getActiveGoals(event.dateId).get(0);
            // A mood of -1 with no other entries drops the day's goal rows entirely; any other
            // mood keeps the row, and with it the mood.
            if (((DayGoal)noteRepository.getActiveGoals(event.dateId).get(0)).mood == -1) {
                int dateId = event.dateId;
                NoteRepository.dao.deleteDayGoalsForDate(dateId);
            }
            else {
                dayGoal.categoryCode = "";
                noteRepository.updateGoal(dayGoal);
            }
        }
        else {
            final DayGoal dayGoal2 = (DayGoal)noteRepository.getActiveGoals(event.dateId).get(0);
            dayGoal2.categoryCode = sb.toString();
            noteRepository.updateGoal(dayGoal2);
        }
        final AlarmManager alarmManager = (AlarmManager)secondActivity.getSystemService(Context.ALARM_SERVICE);
        // The cancel helper gets the event's row id as request code, the notification intent and
        // the alarm manager; its result is cast to NotificationManager, and the notification whose
        // id is the row id is cancelled.
        Intent intent = CommonCalls.createIntent(secondActivity, NotificationPublisher.class, "com.example.motivationtest.NOTIFICATION");
        ((NotificationManager)CommonCalls.cancelAlarmAndGetService(secondActivity, event.rowId, intent, 0, alarmManager, "notification")).cancel(event.rowId);
        // The dialog is dismissed only after the repository and alarm work are done.
        dialog.dismiss();
    }

    public DeleteEventTask(final SecondActivity activity, final NoteItem event, final AlertDialog dialog) {
        this.activity = activity;
        this.event = event;
        this.dialog = dialog;
    }

}
