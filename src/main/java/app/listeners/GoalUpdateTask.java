/*
 * Applies an edited goal to each stored entry of that goal, keeps today's and tomorrow's reminder
 * alarms in step, and writes the goal row back. The constructor only captures the new values, the
 * values before the edit and the change flags; run does all the work. It first finds the date ids
 * for today and tomorrow, then walks the goal's entries, writing each changed field and rebuilding
 * that day's category code when the type or pattern moved. The row ids found for today and
 * tomorrow then drive cancelling or rescheduling alarms. Last, a GoalItem built from the new
 * values replaces the goal row, and the activity's progress dialog is dismissed.
 */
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
 * Background task that updates notifications and entries in the database after
 * editing goal details. It updates or cancels alarms depending on the new
 * data and synchronizes changes to both current and next-day entries.
 */
public final class GoalUpdateTask implements Runnable {

    // Reference to the activity
    private final GoalManagerActivity activity;

    // New goal details
    private final int goalId;
    /**
     * changedFields is read as per-field change flags, not weekdays: 0 title, 1 description, 2
     * allDay, 3 startTime, 4 endTime, 5 type, 6 sendNotification, 7 offsetMinutes, 8 pattern. It must hold
     * at least nine elements.
     */
    private final boolean[] changedFields;
    /**
     * New type byte; it is written to each entry when flag 5 is set and is compared with
     * originalType to decide whether day codes are rebuilt.
     */
    private final byte type;
    private final String pattern;
    private final String title;
    private final String description;
    private final boolean allDay;
    private final String startTime;
    private final String endTime;
    private final boolean sendNotification;
    /**
     * Minutes added to the start time to get the alarm trigger; a negative value moves the alarm
     * earlier.
     */
    private final short offsetMinutes;

    // Original key details
    private final byte originalType;
    /**
     * Pattern before the edit; together with originalType it decides whether each day's category
     * code must be rebuilt.
     */
    private final String originalPattern;
    /**
     * Start time text before the edit; it is compared by content with startTime, so it must not be
     * null when the reminder is on.
     */
    private final String originalStartTime;

    // Other fields
    private final int dateId;
    /**
     * These are copied into the GoalItem written at the end and used nowhere else.
     */
    private final boolean isPinned;
    private final boolean isArchived;
    private final int colorId;
    private final byte category;
    private final String notes;
    private final String label;
    private final int streak;
    private final int progress;
    private final int target;
    private final int bestStreak;
    private final int completedCount;

    /**
     * Every argument is stored as given; changedFields is kept by reference, so later writes to
     * that array by the caller are seen by run.
     */
    public GoalUpdateTask(GoalManagerActivity activity,
                               int goalId,
                               boolean[] changedFields,
                               byte type,
                               String pattern,
                               String title,
                               String description,
                               boolean allDay,
                               String startTime,
                               String endTime,
                               boolean sendNotification,
                               short offsetMinutes,
                               byte originalType,
                               String originalPattern,
                               String originalStartTime,
                               int dateId,
                               boolean isPinned,
                               boolean isArchived,
                               int colorId,
                               byte category,
                               String notes,
                               String label,
                               int streak,
                               int progress,
                               int target,
                               int bestStreak,
                               int completedCount) {
        this.activity = activity;
        this.goalId = goalId;
        this.changedFields = changedFields;
        this.type = type;
        this.pattern = pattern;
        this.title = title;
        this.description = description;
        this.allDay = allDay;
        this.startTime = startTime;
        this.endTime = endTime;
        this.sendNotification = sendNotification;
        this.offsetMinutes = offsetMinutes;
        this.originalType = originalType;
        this.originalPattern = originalPattern;
        this.originalStartTime = originalStartTime;
        // Goal's own date id, passed only as the first GoalItem argument; it is not the today or
        // tomorrow id computed in run.
        this.dateId = dateId;
        this.isPinned = isPinned;
        this.isArchived = isArchived;
        this.colorId = colorId;
        this.category = category;
        this.notes = notes;
        this.label = label;
        this.streak = streak;
        this.progress = progress;
        this.target = target;
        this.bestStreak = bestStreak;
        this.completedCount = completedCount;
    }

    @Override
    public void run() {
        // A repository is created for each run; the loop reads through it, while single-field
        // writes go through the static NoteRepository.dao.
        NoteRepository repository =
                new NoteRepository(activity);

        // Get current and next day date IDs
        Calendar c = Calendar.getInstance();
        // Both ids come from the same calendar. nextDayDate is read after dateIdAfterAdd was given
        // DAY_OF_MONTH and 1, so keep this order. Ids are unpacked below as year*10000 +
        // (month+11)*100 + (day+10).
        int currentDateId = CommonCalls.dateIdAfterAdd(
                c,
                Calendar.DAY_OF_MONTH,
                10,
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH) + 11,
                Calendar.DAY_OF_MONTH,
                1
        );

        int nextDayDate = CommonCalls.dateIdFromField(
                c,
                Calendar.DAY_OF_MONTH,
                10,
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH) + 11
        );

        System.out.println("nextdaydate: " + nextDayDate);

        // A date of 0 means no entry of this goal falls on that day and skips every alarm step for
        // it; the ids start at -1. If several entries share a date, the last one seen wins.
        int todayDate = 0;
        int tomorrowDate = 0;
        int todayId = -1;
        int tomorrowId = -1;

        // Loop through all date entries for this goal
        for (NoteItem entry :
                repository.getEntriesOfGoal(goalId)) {
            System.out.println("CALLED: " + entry);

            // Check if entry corresponds to today
            if (entry.dateId == currentDateId) {
                todayId = entry.rowId;
                todayDate = entry.dateId;
            }
            // Check if entry corresponds to tomorrow
            else if (entry.dateId == nextDayDate) {
                tomorrowId = entry.rowId;
                tomorrowDate = entry.dateId;
            }
            // Update other details if changed
            if (changedFields[5]) {
                // Each flag guards one dao write on this entry row only; flag 5 passes the new
                // type and flag 8 the new pattern, following the index map in the changedFields
                // comment.
                NoteRepository.dao
                        .updateEntryColor(type, entry.rowId);
            }

            if (changedFields[8]) {
                NoteRepository.dao
                        .updateEntryIcon(pattern, entry.rowId);
            }

            if (changedFields[0]) {
                NoteRepository.dao
                        .updateEntryTitle(title, entry.rowId);
            }

            if (changedFields[1]) {
                NoteRepository.dao
                        .updateEntryDescription(description, entry.rowId);
            }

            if (changedFields[2]) {
                NoteRepository.dao
                        .updateEntryAllDay(allDay, entry.rowId);
            }

            if (changedFields[3]) {
                NoteRepository.dao
                        .updateEntryStartTime(startTime, entry.rowId);
            }

            if (changedFields[4]) {
                NoteRepository.dao
                        .updateEntryEndTime(endTime, entry.rowId);
            }

            if (changedFields[6]) {
                NoteRepository.dao
                        .updateEntrySendNotification(sendNotification, entry.rowId);
            }

            if (changedFields[7]) {
                NoteRepository.dao
                        .updateEntryNotificationOffset(offsetMinutes, entry.rowId);
            }

            // A fresh builder for each goal entry, so a day's code covers only the entries on that
            // entry's date; it stays empty and unused when neither type nor pattern changed.
            StringBuilder iconId = new StringBuilder();

            // Rebuild the day's code if type or pattern changed
            if (originalType != type || originalPattern != pattern) {

                // Loop through all entries on this day
                for (NoteItem dayEntry :
                        repository.getEntriesForDate(entry.dateId)) {

                    // If it is the same goal, use the new type and pattern
                    if (dayEntry.goalId == goalId) {
                        // This goal's entry on the day contributes the new type and pattern rather
                        // than what the stored row holds; type 3, pattern "7" and checked give
                        // "371".
                        iconId.append(type);
                        iconId.append(pattern);

                    } else {
                        // Otherwise keep old type and icon ID
                        iconId.append(dayEntry.type);
                        // Entries of other goals on the same day keep their stored type and
                        // iconId, so only this goal's part of the code changes.
                        iconId.append(dayEntry.iconId);
                    }

                    // Append checked status
                    iconId.append(dayEntry.isChecked ? "1" : "0");
                }

                // Get the DayGoal record for this date and update its categoryCode
                DayGoal record =
                        repository.getActiveGoals(entry.dateId)
                                .get(0);

                // The first DayGoal for the date takes the rebuilt code; getActiveGoals must
                // return at least one record, or get(0) throws IndexOutOfBoundsException.
                record.categoryCode = iconId.toString();

                // Save updated DayGoal back to database
                repository.updateGoal(record);
            }
        }

        // Cancel notifications if the reminder is off
        if (!sendNotification) {
            // Reminder off: today's alarm is cancelled with a PendingIntent of the same class,
            // action and request code todayId as when it is scheduled, so it matches the pending
            // one; extras play no part in that match. The posted notification with id todayId is
            // then cancelled.
            if (todayDate != 0) {
                System.out.println("today notify cancel");

                AlarmManager alarmManager =
                        (AlarmManager) activity.getSystemService(
                                Context.ALARM_SERVICE);

                Intent intent = new Intent(activity,
                        NotificationPublisher.class);

                intent.setAction("com.example.motivationtest.NOTIFICATION");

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

                notificationManager.cancel(todayId);
            }

            // Same cancellation for tomorrow's entry, keyed by tomorrowId.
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

        }
        // Update notifications if the reminder is on and start time, reminder or its offset changed
        else {
            // Alarms are set again when the reminder is on and its start time text, its reminder
            // switch or its offsetMinutes changed.
            if (!originalStartTime.equals(startTime) || changedFields[6] || changedFields[7]) {
                // Rescheduling for today happens only when today's entry was found; tomorrow is
                // handled the same way below.
                if (todayDate != 0) {
                    System.out.println("today notify time changed");

                    Calendar calendar1 =
                            Calendar.getInstance();
                    Calendar calendar =
                            Calendar.getInstance();

                    // The date id is unpacked field by field: dividing by 10000 gives the year,
                    // the middle pair minus 11 gives the zero-based month and the last pair minus
                    // 10 gives the day of month, so a middle pair 14 becomes month index 3 and a
                    // last pair 25 becomes day 15. The hour and minute still hold the current time
                    // until the next two calls.
                    calendar1.set(
                            todayDate / 10000,
                            todayDate / 100 % 100 - 11,
                            todayDate % 100 - 10
                    );

                    // Positions 0 to 2 of startTime go to HOUR_OF_DAY and positions 3 to 5 go to
                    // MINUTE, so startTime must be two hour digits, one separator and two minute
                    // digits, as in "08:30".
                    CommonCalls.setFieldFromSubstring(
                            startTime,
                            0,
                            2,
                            calendar1,
                            Calendar.HOUR_OF_DAY
                    );

                    CommonCalls.setFieldFromSubstring(
                            startTime,
                            3,
                            5,
                            calendar1,
                            Calendar.MINUTE
                    );

                    // Seconds are zeroed so the trigger falls on the minute; MILLISECOND keeps the
                    // value from getInstance.
                    calendar1.set(Calendar.SECOND, 0);

                    // Calendar.add carries across day and month bounds, so a start of 00:10 with
                    // offset -15 triggers at 23:55 on the previous day.
                    calendar1.add(Calendar.MINUTE, offsetMinutes);

                    calendar.add(Calendar.DAY_OF_MONTH, 1);

                    // The alarm set for the old time is cancelled first, so that a new time
                    // already past leaves none behind.
                    ((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).cancel(
                            PendingIntent.getBroadcast(activity, todayId, new Intent(activity,
                                    NotificationPublisher.class).setAction("com.example.motivationtest.NOTIFICATION"), 0));

                    // Only a trigger still in the future is scheduled; a past one leaves no alarm,
                    // since the old one was already cancelled.
                    if (System.currentTimeMillis() < calendar1.getTimeInMillis()) {
                        System.out.println(CommonCalls.newBuilder("ALARM SET AT: ").append(calendar1.getTime()).toString());

                        AlarmManager alarmManager =
                                (AlarmManager) activity.getSystemService(
                                        Context.ALARM_SERVICE);

                        Intent intent = new Intent(activity,
                                NotificationPublisher.class);

                        intent.setAction("com.example.motivationtest.NOTIFICATION");

                        // The extras carry the entry's row id and date id along with the edited
                        // texts for whatever receives the broadcast.
                        intent.putExtra("id", todayId);
                        intent.putExtra("dateId", todayDate);
                        intent.putExtra("title", title);
                        intent.putExtra("description", description);
                        intent.putExtra("startTime", startTime);
                        intent.putExtra("endTime", endTime);

                        // Request code todayId matches the cancel above; FLAG_UPDATE_CURRENT makes
                        // a matching PendingIntent take the new extras.
                        PendingIntent pendingIntent =
                                PendingIntent.getBroadcast(
                                        activity,
                                        todayId,
                                        intent,
                                        PendingIntent.FLAG_UPDATE_CURRENT
                                );

                        // RTC_WAKEUP uses wall-clock time and wakes the device; from API 19 on,
                        // AlarmManager.set may deliver inexactly.
                        alarmManager.set(
                                AlarmManager.RTC_WAKEUP,
                                calendar1.getTimeInMillis(),
                                pendingIntent
                        );
                    }
                }

                // Tomorrow repeats the today steps with tomorrowDate and tomorrowId; the same time
                // text and offset apply to both days.
                if (tomorrowDate != 0) {
                    System.out.println("tomorrow notify time changed");

                    Calendar calendar1 =
                            Calendar.getInstance();
                    Calendar calendar =
                            Calendar.getInstance();

                    calendar1.set(
                            tomorrowDate / 10000,
                            tomorrowDate / 100 % 100 - 11,
                            tomorrowDate % 100 - 10
                    );

                    CommonCalls.setFieldFromSubstring(
                            startTime,
                            0,
                            2,
                            calendar1,
                            Calendar.HOUR_OF_DAY
                    );

                    CommonCalls.setFieldFromSubstring(
                            startTime,
                            3,
                            5,
                            calendar1,
                            Calendar.MINUTE
                    );

                    calendar1.set(Calendar.SECOND, 0);

                    calendar1.add(Calendar.MINUTE, offsetMinutes);

                    calendar.add(Calendar.DAY_OF_MONTH, 1);

                    ((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).cancel(
                            PendingIntent.getBroadcast(activity, tomorrowId, new Intent(activity,
                                    NotificationPublisher.class).setAction("com.example.motivationtest.NOTIFICATION"), 0));

                    if (System.currentTimeMillis() < calendar1.getTimeInMillis()) {
                        System.out.println(CommonCalls.newBuilder("ALARM SET AT: ").append(calendar1.getTime()).toString());

                        AlarmManager alarmManager =
                                (AlarmManager) activity.getSystemService(
                                        Context.ALARM_SERVICE);

                        Intent intent = new Intent(activity,
                                NotificationPublisher.class);

                        intent.setAction("com.example.motivationtest.NOTIFICATION");

                        intent.putExtra("id", tomorrowId);
                        intent.putExtra("dateId", tomorrowDate);
                        intent.putExtra("title", title);
                        intent.putExtra("description", description);
                        intent.putExtra("startTime", startTime);
                        intent.putExtra("endTime", endTime);

                        PendingIntent pendingIntent =
                                PendingIntent.getBroadcast(
                                        activity,
                                        tomorrowId,
                                        intent,
                                        PendingIntent.FLAG_UPDATE_CURRENT
                                );

                        alarmManager.set(
                                AlarmManager.RTC_WAKEUP,
                                calendar1.getTimeInMillis(),
                                pendingIntent
                        );
                    }
                }
            }
        }

        // Create updated GoalItem
        GoalItem record = new GoalItem(
                dateId,
                title,
                description,
                allDay,
                isPinned,
                isArchived,
                colorId,
                startTime,
                endTime,
                type,
                sendNotification,
                offsetMinutes,
                category,
                pattern,
                notes,
                label,
                streak,
                progress,
                target,
                bestStreak,
                completedCount
        );

        // Set the row ID
        record.rowId = goalId;

        // Update the goal in the database
        repository.updateTracker(record);

        // Dismiss the progress dialog based on API level
        if (Build.VERSION.SDK_INT >=
                Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above the activity's alertDialog is dismissed, below it
            // progressDialog; this runs only after the goal row has been written.
            activity.alertDialog.dismiss();
        } else {
            activity.progressDialog.dismiss();
        }
    }
}
