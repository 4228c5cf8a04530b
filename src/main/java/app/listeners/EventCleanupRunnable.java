/*
 * Runs the removal through NoteRepository and its static dao. It walks each entry the dao returns
 * for the goal from the entry's dateId, deleting it and rewriting that date's DayGoal. It then
 * updates the goal and cancels alarms and notifications for two dateIds taken from the current
 * time. Finally it deletes the passed entry and dismisses the activity's dialog.
 */
package app.listeners;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.os.Build;

import app.data.DayGoal;
import app.data.GoalItem;
import app.data.NoteItem;
import app.data.NoteRepository;
import app.common.CommonCalls;
import com.landevo.loonar.activities.SecondActivity;
import com.landevo.loonar.receivers.NotificationPublisher;

import java.util.Calendar;


/**
 * Deletes an entry and the entries of its goal from its dateId on. It
 * rebuilds each touched day's category code, adjusts the goal's totals and cancels matching
 * notifications.
 */
public final class EventCleanupRunnable implements Runnable {
    private final NoteItem entry;
    private final SecondActivity activity;

    public EventCleanupRunnable(SecondActivity activity, NoteItem entry) {
        this.activity = activity;
        this.entry = entry;
    }

    @Override
    public final void run() {
        SecondActivity activity = this.activity;
        NoteItem entry = this.entry;
        NoteRepository repository = new NoteRepository(activity);
        GoalItem goal = repository.getTrackerById(entry.goalId).get(0);
        Calendar calendar = Calendar.getInstance();
        // As the decoding below shows, a dateId is year*10000 + (month+11)*100 + (day+10), with
        // Calendar's 0-based month. Month 0 and day 1 both become 11, so no real dateId is 0.
        int todayDateId = CommonCalls.dateIdAfterAdd(calendar, Calendar.DAY_OF_MONTH, 10, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 11, Calendar.DAY_OF_MONTH, 1);
        int tomorrowDateId = CommonCalls.dateIdFromField(calendar, Calendar.DAY_OF_MONTH, 10, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 11);
        int currentDateId = entry.dateId;
        // Each flag holds a matched dateId and its index the matched rowId. A flag of 0 means no
        // match.
        int foundFlag = 0;
        int foundIndex = -1;
        int notifCancelFlag = 0;
        int notifCancelIndex = -1;
        if (currentDateId == todayDateId) {
            foundFlag = currentDateId;
            foundIndex = entry.rowId;
        } else if (currentDateId == tomorrowDateId) {
            notifCancelFlag = currentDateId;
            notifCancelIndex = entry.rowId;
        }
        int checkedCount = entry.isChecked ? 1 : 0;
        int removedCount = 0;
        for (NoteItem item : NoteRepository.dao.getEntriesOfGoalFrom(entry.goalId, currentDateId)) {
            if (item.dateId == todayDateId) {
                foundFlag = item.dateId;
                foundIndex = item.rowId;
            } else if (item.dateId == tomorrowDateId) {
                notifCancelFlag = item.dateId;
                notifCancelIndex = item.rowId;
            }
            if (item.isChecked) {
                checkedCount++;
            }
            // The item is deleted before its day is re-read, so the rebuilt code lists only the
            // entries that remain for that date. Each remaining entry adds its type, its iconId
            // and 1 or 0 for its check mark.
            NoteRepository.dao.deleteEntryById(item.rowId);
            removedCount++;
            StringBuilder sb = new StringBuilder();
            for (NoteItem subItem : repository.getEntriesForDate(item.dateId)) {
                sb.append(subItem.type).append(subItem.iconId).append(subItem.isChecked ? "1" : "0");
            }
            // A stored code of exactly three characters takes this branch and leaves the rebuilt
            // string unused. Every touched date needs an active DayGoal, because get(0) throws on
            // an empty list.
            if (repository.getActiveGoals(item.dateId).get(0).categoryCode.length() == 3) {
                DayGoal dayGoal = repository.getActiveGoals(item.dateId).get(0);
                // Mood -1 marks a day without a mood, so the date's DayGoal rows are deleted. A
                // day that has a mood keeps its row, with an empty code.
                if (repository.getActiveGoals(item.dateId).get(0).mood == -1) {
                    NoteRepository.dao.deleteDayGoalsForDate(item.dateId);
                } else {
                    dayGoal.categoryCode = "";
                    repository.updateGoal(dayGoal);
                }
            } else {
                DayGoal dayGoal = repository.getActiveGoals(item.dateId).get(0);
                dayGoal.categoryCode = sb.toString();
                repository.updateGoal(dayGoal);
            }
        }
        if (repository.getEntriesOfGoal(goal.rowId).size() == 0) {
            repository.updateTrackerStatus(goal);
        } else if (goal.isForever) {
            // The goal stops repeating forever and now ends at its latest remaining entry. That
            // entry's dateId is decoded back to year, 0-based month and day for the Calendar.
            // Field 2 with style 2 below are Calendar.MONTH and Calendar.LONG, and field 1 is
            // Calendar.YEAR.
            int firstDateId = repository.getEntriesOfGoalLatestFirst(goal.rowId).get(0).dateId;
            int year = firstDateId / 10000;
            int month = (firstDateId / 100) % 100 - 11;
            int day = firstDateId % 100 - 10;
            calendar.set(year, month, day);
            StringBuilder repeatsUntil = new StringBuilder();
            repeatsUntil.append(day).append(" ");
            CommonCalls.appendDisplayName(calendar, 2, 2, activity.getResources().getConfiguration().locale, repeatsUntil);
            String repeatUntilDate = CommonCalls.appendFieldAndBuild(repeatsUntil, " ", calendar, 1);
            goal.isForever = false;
            goal.repeatsUntil = repeatUntilDate;
            goal.totalGoalCount = repository.getEntriesOfGoalLatestFirst(goal.rowId).size();
            if (goal.isTracked) {
                goal.totalChecked -= checkedCount;
            }
            repository.updateTracker(goal);
        } else {
            // A dated goal loses the number of entries the loop deleted. totalChecked changes only
            // for tracked goals.
            goal.totalGoalCount -= removedCount;
            if (goal.isTracked) {
                goal.totalChecked -= checkedCount;
            }
            repository.updateTracker(goal);
        }
        // The matched rowId goes to CommonCalls as the request code and then to
        // NotificationManager.cancel as the notification id.
        if (foundFlag != 0) {
            AlarmManager alarmManager = (AlarmManager) activity.getSystemService("alarm");
            ((NotificationManager) CommonCalls.cancelAlarmAndGetService(activity, foundIndex,
                    CommonCalls.createIntent(activity, NotificationPublisher.class, "com.example.motivationtest.NOTIFICATION"), 0,
                    alarmManager, "notification")).cancel(foundIndex);
        }
        if (notifCancelFlag != 0) {
            AlarmManager alarmManager = (AlarmManager) activity.getSystemService("alarm");
            ((NotificationManager) CommonCalls.cancelAlarmAndGetService(activity, notifCancelIndex,
                    CommonCalls.createIntent(activity, NotificationPublisher.class, "com.example.motivationtest.NOTIFICATION"), 0,
                    alarmManager, "notification")).cancel(notifCancelIndex);
        }
        repository.deleteEntry(entry);
        // moodDialog is dismissed on API 21 and up and progressDialog below it, so the dialog the
        // caller showed must follow the same split.
        if (Build.VERSION.SDK_INT >= 21) {
            activity.moodDialog.dismiss();
        } else {
            activity.progressDialog.dismiss();
        }
    }
}
