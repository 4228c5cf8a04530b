/*
 * Deletes every entry belonging to the schedule entry's goal and rebuilds each affected day's
 * categoryCode from the entries that remain. It then updates the tracker and, for entries matching
 * todayId or tomorrowId, cancels the alarm and notification keyed by their row id. Finally it
 * deletes the schedule entry itself and dismisses a dialog chosen by API level. The tracker is
 * fetched before any deletion.
 */
package app.listeners;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.data.DayGoal;
import app.data.GoalItem;
import app.data.NoteItem;
import app.data.NoteRepository;
import app.common.CommonCalls;
import com.landevo.loonar.activities.SecondActivity;
import com.landevo.loonar.receivers.NotificationPublisher;

import java.util.Calendar;

public final class ReminderCancelRunnable implements Runnable {
    public final SecondActivity activity;
    public final NoteItem schedule;

    @Override
    public final void run() {
        SecondActivity activity = this.activity;
        NoteItem schedule = this.schedule;

        int todayRowId = -1;
        int tomorrowRowId = -1;
        int tomorrowDateId = 0;
        int todayDateId = 0;
        NoteRepository _repo = new NoteRepository(activity);
        // get(0) requires the goal's tracker to exist.
        GoalItem tracker = _repo.getTrackerById(schedule.goalId).get(0);
        Calendar c = Calendar.getInstance();
        // Notifications are cancelled only for entries whose dateId equals one of these two keys.
        // A value of 0 in todayDateId or tomorrowDateId means no match.
        int todayId = CommonCalls.dateIdAfterAdd(c, 5, 10, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 11, 5, 1);
        int tomorrowId = CommonCalls.dateIdFromField(c, 5, 10, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 11);
        // The schedule entry is checked first so its row id is recorded even if the loop finds no
        // entry for that date. A later match inside the loop overwrites it.
        if (schedule.dateId == todayId) {
            todayRowId = schedule.rowId;
            todayDateId = schedule.dateId;
        } else if (schedule.dateId == tomorrowId) {
            tomorrowRowId = schedule.rowId;
            tomorrowDateId = schedule.dateId;
        }

        for (NoteItem entry : _repo.getEntriesOfGoal(schedule.goalId)) {
            if (entry.dateId == todayId) {
                todayRowId = entry.rowId;
                todayDateId = entry.dateId;
            }
            else if (entry.dateId == tomorrowId) {
                tomorrowDateId = entry.dateId;
                tomorrowRowId = entry.rowId;
            }

            long _rowEvent = entry.rowId;
            // Deleting before rebuilding means the rebuilt string covers only the entries still
            // left on that date.
            NoteRepository.dao.deleteEntryById(_rowEvent);

            // Rebuild the day's summary code from its remaining entries
            StringBuilder finalString = new StringBuilder();

            for (NoteItem child : _repo.getEntriesForDate(entry.dateId)) {
                // Each remaining entry adds its type, its iconId, then 1 if checked or 0 if not.
                // Values 2 and 7 on a checked entry give "271".
                finalString.append(child.type);
                finalString.append(child.iconId);
                if (child.isChecked) finalString.append("1");
                else finalString.append("0");
            }
            // A three-character code is treated as holding only the entry just deleted, so the day
            // is emptied. With mood -1 the whole day goal row is deleted; otherwise only the code
            // is cleared, which keeps the mood. A day goal must exist for every entry's date, or
            // get(0) fails.
            if (_repo.getActiveGoals(entry.dateId).get(0).categoryCode.length() == 3) {
                DayGoal day = _repo.getActiveGoals(entry.dateId).get(0);
                if (_repo.getActiveGoals(entry.dateId).get(0).mood == -1)
                    NoteRepository.dao.deleteDayGoalsForDate(entry.dateId);
                else {
                    day.categoryCode = "";
                    _repo.updateGoal(day);
                }
            } else {
                // Otherwise the code is replaced with the rebuilt string, which is empty if no
                // entries remain.
                DayGoal day = _repo.getActiveGoals(entry.dateId).get(0);
                day.categoryCode = String.valueOf(finalString);
                _repo.updateGoal(day);
            }
        }

        _repo.updateTrackerStatus(tracker);

        // A date id of 0 means no entry matched that key. Otherwise
        // CommonCalls.cancelAlarmAndGetService is given the row id and the publisher intent, and
        // the notification service it returns cancels the notification with the same id.
        if (todayDateId != 0) {
            AlarmManager manager = (AlarmManager)
                    activity.getSystemService(Context.ALARM_SERVICE);
            Intent notificationIntent = CommonCalls.createIntent(activity, NotificationPublisher.class,
                    "com.example.motivationtest.NOTIFICATION");
            NotificationManager notificationManager = (NotificationManager)
                    CommonCalls.cancelAlarmAndGetService(activity, todayRowId,
                            notificationIntent, 0, manager, Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(todayRowId);
        }

        if (tomorrowDateId != 0) {
            AlarmManager manager = (AlarmManager)
                    activity.getSystemService(Context.ALARM_SERVICE);
            Intent notificationIntent = CommonCalls.createIntent(activity, NotificationPublisher.class,
                    "com.example.motivationtest.NOTIFICATION");
            NotificationManager notificationManager = (NotificationManager)
                    CommonCalls.cancelAlarmAndGetService(activity, tomorrowRowId,
                            notificationIntent, 0, manager, Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(tomorrowRowId);
        }
        // The schedule entry is removed last, after its goalId, dateId and rowId have served the
        // lookups above.
        _repo.deleteEntry(schedule);
        // From API 21 upward moodDialog is dismissed; below it, progressDialog is dismissed.
        if (Build.VERSION.SDK_INT >= 21) activity.moodDialog.dismiss();
        else activity.progressDialog.dismiss();
    }

    public ReminderCancelRunnable(SecondActivity activity, NoteItem schedule) {
        this.activity = activity;
        this.schedule = schedule;
    }
}
