package app.listeners;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.data.DayGoal;
import app.data.GoalItem;
import app.data.NoteItem;
import app.data.NoteRepository;

import com.landevo.loonar.activities.GoalManagerActivity;
import com.landevo.loonar.receivers.NotificationPublisher;

import java.util.Calendar;

import app.common.CommonCalls;

/**
 * Runnable task that removes the entries of a goal, updates the day records,
 * cancels today's and tomorrow's notifications and deletes the goal from the database.
 */
public final class GoalDeleteRunnable implements Runnable {

    // Activity instance
    private final GoalManagerActivity activity;

    // Goal record to update
    private final GoalItem goalRecord;

    public GoalDeleteRunnable(GoalManagerActivity activity,
                                 GoalItem goalRecord) {
        this.activity = activity;
        this.goalRecord = goalRecord;
    }

    @Override
    public void run() {
        NoteRepository repository =
                new NoteRepository(activity);

        // Get current and next day date IDs
        Calendar calendar = Calendar.getInstance();

        // Both ids come from the same calendar. nextDayDate is read after dateIdAfterAdd was given
        // DAY_OF_MONTH and 1, so these two calls must keep this order.
        int currentDateId = CommonCalls.dateIdAfterAdd(
                calendar,
                Calendar.DAY_OF_MONTH,
                10,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 11,
                Calendar.DAY_OF_MONTH,
                1
        );

        int nextDayDate = CommonCalls.dateIdFromField(
                calendar,
                Calendar.DAY_OF_MONTH,
                10,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 11
        );

        System.out.println("nextdaydate: " + nextDayDate);

        // Zero and -1 mean no entry of this goal falls on today or tomorrow. The cancel blocks
        // below run only when a matching entry replaced them.
        int todayDate = 0;
        int tomorrowDate = 0;
        int todayId = -1;
        int tomorrowId = -1;

        // Go through all entries of this goal
        for (NoteItem dayData : repository.getEntriesOfGoal(goalRecord.rowId)) {
            if (dayData.dateId == currentDateId) {
                // Today
                todayId = dayData.rowId;
                todayDate = dayData.dateId;
            } else if (dayData.dateId == nextDayDate) {
                // Tomorrow
                tomorrowId = dayData.rowId;
                tomorrowDate = dayData.dateId;
            }

            // Delete this entry
            NoteRepository.dao.deleteEntryById(dayData.rowId);

            // This is built after the delete, so the code is made from the entries that remain on
            // that date. Each entry adds its type, its iconId and 1 or 0 for checked; type 2, icon
            // 5, checked gives "251".
            StringBuilder moodIds = new StringBuilder();

            // Build the day's code from type, icon and checked flag of each entry
            for (NoteItem dayEntry :
                    repository.getEntriesForDate(dayData.dateId)) {
                moodIds.append(dayEntry.type);
                moodIds.append(dayEntry.iconId);
                moodIds.append(dayEntry.isChecked ? "1" : "0");
            }

            // Check the length of the day's category code
            if (repository.getActiveGoals(dayData.dateId)
                    .get(0).categoryCode.length() == 3) {
                // getActiveGoals must return at least one record for the date, or get(0) throws.
                // With a three-character code the rebuilt moodIds are ignored. The day is deleted
                // when mood is -1, otherwise it is kept with an empty code.
                DayGoal record =
                        repository.getActiveGoals(dayData.dateId)
                                .get(0);
                if (repository.getActiveGoals(dayData.dateId)
                        .get(0).mood == -1) {
                    // No mood recorded: delete the whole day record
                    NoteRepository.dao.deleteDayGoalsForDate(dayData.dateId);
                } else {
                    // Clear category code but keep the record
                    record.categoryCode = "";
                    repository.updateGoal(record);
                }
            } else {
                // Update record with the rebuilt code
                DayGoal record =
                        repository.getActiveGoals(dayData.dateId)
                                .get(0);
                record.categoryCode = moodIds.toString();
                repository.updateGoal(record);
            }
        }

        System.out.println("DONE!");

        // Cancel alarm for today if exists
        if (todayDate != 0) {
            System.out.println("today notify cancel");

            AlarmManager alarmManager =
                    (AlarmManager) activity.getSystemService(
                            Context.ALARM_SERVICE);

            Intent intent = new Intent(activity,
                    NotificationPublisher.class);

            intent.setAction("com.example.motivationtest.NOTIFICATION");

            // Cancelling matches on request code plus the intent's action and target class, not on
            // extras. So this finds an alarm that was set with extras under the same row id.
            PendingIntent pendingIntent =
                    PendingIntent.getBroadcast(
                            activity,
                            todayId,
                            intent,
                            0
                    );

            alarmManager.cancel(pendingIntent);

            NotificationManager notificationManager =
                    (NotificationManager) activity.getSystemService(
                            Context.NOTIFICATION_SERVICE);

            // The notification id is the entry's row id, the same value passed as the "id" extra
            // when alarms are set.
            notificationManager.cancel(todayId);
        }

        // Cancel alarm for tomorrow if exists
        if (tomorrowDate != 0) {
            System.out.println("tomorrow notify cancel");

            AlarmManager alarmManager =
                    (AlarmManager) activity.getSystemService(
                            Context.ALARM_SERVICE);

            Intent intent = new Intent(activity,
                    NotificationPublisher.class);

            intent.setAction("com.example.motivationtest.NOTIFICATION");

            PendingIntent pendingIntent =
                    PendingIntent.getBroadcast(
                            activity,
                            tomorrowId,
                            intent,
                            0
                    );

            alarmManager.cancel(pendingIntent);

            NotificationManager notificationManager =
                    (NotificationManager) activity.getSystemService(
                            Context.NOTIFICATION_SERVICE);

            notificationManager.cancel(tomorrowId);
        }

        // Delete goal from database
        repository.updateTrackerStatus(goalRecord);

        // Dismiss progress dialog based on SDK version
        if (Build.VERSION.SDK_INT >=
                Build.VERSION_CODES.LOLLIPOP) {
            // Only the dialog matching the API level is dismissed, so the activity must have shown
            // that same one.
            activity.alertDialog.dismiss();
        } else {
            activity.progressDialog.dismiss();
        }
    }
}
