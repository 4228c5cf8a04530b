/*
 * Deletes one entry of a repeating goal and keeps the goal's tracker, the day's DayGoal record and
 * any pending notification in line with it. The tracker is found by the event's goal id. If only
 * this entry remains, it is updated through updateTrackerStatus. A forever tracker is turned into
 * one that ends at its latest entry, and any other tracker has its counts lowered. After that the
 * entry is deleted, the date's category code is rebuilt or cleared, and the alarm and notification
 * keyed by the event's row id are cancelled before the dialog is dismissed.
 */
package app.listeners;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.data.DayGoal;
import app.data.GoalItem;
import app.data.NoteItem;
import app.data.NoteRepository;
import app.common.CommonCalls;
import com.landevo.loonar.activities.SecondActivity;
import com.landevo.loonar.receivers.NotificationPublisher;

import java.util.Calendar;
import java.util.List;

public final class GoalEventDeleter implements Runnable {
    private final SecondActivity activity;
    /**
     * event drives the tracker lookup and the notification cancel; clickedEvent is the entry that
     * is deleted and whose date is rebuilt.
     */
    private final NoteItem event;
    private final NoteItem clickedEvent;
    private final AlertDialog dialog;

    public GoalEventDeleter(SecondActivity activity, NoteItem event, NoteItem clickedEvent, AlertDialog dialog) {
        this.activity = activity;
        this.event = event;
        this.clickedEvent = clickedEvent;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        final SecondActivity activity = this.activity;
        final NoteItem event = this.event;
        final NoteItem clickedEvent = this.clickedEvent;
        final AlertDialog dialog = this.dialog;
        activity.getClass();
        final NoteRepository repository = new NoteRepository(activity);
        final Calendar calendar = Calendar.getInstance();
        List<GoalItem> trackers = repository.getTrackerById(event.goalId);

        // get(0) requires at least one tracker for the goal id; an empty list throws
        // IndexOutOfBoundsException.
        GoalItem tracker = trackers.get(0);
        // A single stored entry means this is the goal's last one, so the tracker status is
        // updated instead of its counts.
        if (repository.getEntriesOfGoal(tracker.rowId).size() == 1) {
            repository.updateTrackerStatus(tracker);
        } else {
            if (tracker.isForever) { //change forever tracker to tracker for time range
                // The list is ordered latest first, so element 0 gives the date the tracker will
                // now end on.
                int dateLong = ((NoteItem) repository.getEntriesOfGoalLatestFirst(tracker.rowId).get(0)).dateId;
                // year is dateId / 10000, month is the middle two digits minus 11, and day is the
                // last two digits minus 10; for example, 20241225 gives 2024, 1 and 15, and
                // Calendar months count from 0.
                int year = dateLong / 10000;
                int month = dateLong / 100 % 100 - 11;
                int day = dateLong % 100 - 10;
                calendar.set(year, month, day);
                // repeatsUntil is the day number, a space and the locale's long month name, then
                // appendFieldAndBuild adds the year field and returns the finished string.
                StringBuilder builder = new StringBuilder();
                builder.append(day);
                String s1 = " ";
                builder.append(s1);
                CommonCalls.appendDisplayName(calendar, Calendar.MONTH, Calendar.LONG, activity.getResources().getConfiguration().locale, builder);
                String repeatsUntil = CommonCalls.appendFieldAndBuild(builder, s1, calendar, Calendar.YEAR);
                tracker.isForever = false;
                tracker.repeatsUntil = repeatsUntil;
                if (clickedEvent.isChecked) tracker.totalChecked--;
                // The entry deleted below is still stored here, so it is left out of the count.
                tracker.totalGoalCount = repository.getEntriesOfGoalLatestFirst(tracker.rowId).size() - 1;
                repository.updateTracker(tracker);
            } else {
                // A non-forever tracker loses one from its goal count; its checked count falls
                // only when the event was checked and the tracker is tracked.
                tracker.totalGoalCount--;
                if (event.isChecked && tracker.isTracked) tracker.totalChecked--;
                repository.updateTracker(tracker);
            }
        }
        repository.deleteEntry(clickedEvent);
        //full day goal-note should update after removing an event
        StringBuilder categoryCodeBuilder = new StringBuilder();
        // The date's entries are read again, the deleted row is skipped by rowId, and each
        // remaining entry adds its type, its iconId and a 1 or 0 checked flag to the code.
        List<NoteItem> entries = repository.getEntriesForDate(clickedEvent.dateId);
        for (NoteItem entry : entries) {
            if (entry.rowId != clickedEvent.rowId) {
                categoryCodeBuilder.append(entry.type).append(entry.iconId).append(entry.isChecked ? "1" : "0");
            }
        }
        DayGoal dayGoal;
        // get(0) needs at least one active DayGoal for the date; the list is fetched again on each
        // use rather than held once.
        if (((DayGoal) repository.getActiveGoals(clickedEvent.dateId).get(0)).categoryCode.length() == 3) { //only one entry encoded
            dayGoal = (DayGoal) repository.getActiveGoals(clickedEvent.dateId).get(0);
            if (((DayGoal) repository.getActiveGoals(clickedEvent.dateId).get(0)).mood == -1) { //no content - delete record
                // Removal goes through the static NoteRepository.dao by date rather than through a
                // repository instance method.
                NoteRepository.dao.deleteDayGoalsForDate(clickedEvent.dateId);
            } else { //categoryCode no longer relevant
                dayGoal.categoryCode = "";
                repository.updateGoal(dayGoal);
            }
        } else { //has other categories - just update categoryCode
            dayGoal = (DayGoal) repository.getActiveGoals(clickedEvent.dateId).get(0);
            dayGoal.categoryCode = categoryCodeBuilder.toString();
            repository.updateGoal(dayGoal);
        }
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        Intent notificationIntent = CommonCalls.createIntent(activity, NotificationPublisher.class, "com.example.motivationtest.NOTIFICATION");
        String ns = Context.NOTIFICATION_SERVICE;
        // The alarm for this event is cancelled with the event's row id and the notification
        // intent; the helper returns the service named by ns, which then removes any shown
        // notification with that same id.
        NotificationManager notificationManager = (NotificationManager) CommonCalls.cancelAlarmAndGetService(activity, event.rowId, notificationIntent, 0, alarmManager, ns);
        notificationManager.cancel(event.rowId);
        // Dismissed last, after every repository call in this method has been made.
        dialog.dismiss();
    }
}
