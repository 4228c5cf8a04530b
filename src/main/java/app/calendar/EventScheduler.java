/*
 * Turns one newly entered calendar event into stored notes, a goal row and optional alarms. The
 * constructor copies the settings into fields, decodes the start date from SecondActivity.dateId
 * and measures its month gap to now. It then starts an EventSaveRunnable thread with this
 * instance. buildAlarms, reached from outside through scheduleAlarms, saves a single event as one
 * note. A repeating event must pass a goal-count limit, then gets one goal and one note per
 * occurrence, each carrying that goal's id. saveEvent writes a note from the fields as they stand
 * and refreshes the day's DayGoal summary, so callers set dateId first.
 */
package app.calendar;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.MainActivity;
import com.landevo.loonar.activities.SecondActivity;
import com.landevo.loonar.receivers.NotificationPublisher;

import app.common.CommonCalls;
import app.data.DayGoal;
import app.data.GoalItem;
import app.data.NoteItem;
import app.data.NoteRepository;
import app.util.TimeFormatUtils;

import java.util.Calendar;

/**
 * Each construction starts one save. The fields are public and mutable, and the thread started by
 * the constructor receives this instance, so they are read and changed off the main thread.
 * saveEvent reads the fields rather than taking parameters. Any data a note needs must therefore
 * be put into a field before each saveEvent call in buildAlarms.
 */
public class EventScheduler {
    /**
     * At most one of the two dialogs is created per repeating save, chosen by SDK level in
     * buildAlarms on the UI thread. DialogDismissRunnable receives this instance, which is how the
     * dialog shown at the start reaches the code that closes it. Neither is set for a single event
     * or when the plan limit blocks the save.
     */
    public ProgressDialog progressDialog;
    public AlertDialog alertDialog;
    /**
     * buildAlarms sets it to -1 on each call, so a single event saves its note with -1. Each
     * repeating branch replaces it with the id returned by insertGoal before any note of that goal
     * is saved. The reminder lookup at the end of buildAlarms also filters notes by it.
     */
    public long eventId;
    /**
     * dateId, eventId, dateText and repeatSummary are working state. Each saveEvent call copies
     * their current values into the new note.
     * enabled is the all-day flag, repeat the tracked flag and note the icon id.
     */
    public int dateId;
    /**
     * Starts empty, so a note saved before any label is built carries an empty label rather than
     * null. That covers a single event, or a weekday rule whose final seven days hold none of the
     * listed weekdays. Once a repeating branch builds a label, later saves on the same instance
     * keep it until another branch overwrites it.
     */
    public String dateText = "";
    public Context context;
    /**
     * Stored as given on every note and goal; a blank title is swapped for the empty_title string
     * only in the alarm extras. startTime and endTime are kept as entered, and saveEvent converts
     * both to 24-hour text at each call.
     */
    public String title, description, startTime, endTime;
    /**
     * Both are copied onto each note and goal. showNotification also decides whether buildAlarms
     * schedules any alarm, for single and repeating events alike.
     */
    public boolean enabled, showNotification;
    /**
     * Minutes added to the event time with Calendar.add on MINUTE to get the reminder time. A
     * negative value gives an earlier reminder and can move it onto the previous day.
     */
    public short reminderOffset;
    public boolean repeat;
    /**
     * repeatability is passed first to EventSaveRunnable and stored on every note. eventType is
     * stored on notes and goals and drives no decision in this class.
     */
    public byte eventType, repeatability;
    /**
     * With forever set, the repeating branches replace the fixed duration with a span worked out
     * from monthSpan, and the goal row stores a count of 1.
     */
    public boolean forever;
    /**
     * For type 5, repeatSummary lists weekday digits. Type 6 puts a sentence about the interval
     * into this field, and notes saved afterwards carry that sentence.
     */
    public String repeatSummary, note;
    /**
     * Built from the context in the constructor. saveEvent reads the day's entries and DayGoal
     * rows through it, and buildAlarms counts goals with it for the plan limit. Note inserts
     * themselves go through the static NoteRepository.dao.
     */
    public NoteRepository database;

    /**
     * Returns before anything is saved: it stores the settings, derives the start date and month
     * gap, and starts the worker thread. The start date comes from the static
     * SecondActivity.dateId, not a parameter, so that value must already hold the chosen day.
     * duration, durationUnit, onceEveryUnit and onceEveryCount are not kept as fields and reach
     * the saving code only as runnable arguments.
     */
    public EventScheduler(final Activity activity, Context context, String title, String description, String startTime, String endTime, boolean enabled, boolean showNotification, short reminderOffset, boolean repeat, byte eventType, byte repeatability, boolean forever, String repeatSummary, int duration, int durationUnit, final int onceEveryUnit, int onceEveryCount, String note) {
        this.context = context;
        this.title = title;
        this.description = description;
        this.startTime = startTime;
        this.endTime = endTime;
        this.enabled = enabled;
        this.showNotification = showNotification;
        this.reminderOffset = reminderOffset;
        this.repeat = repeat;
        this.eventType = eventType;
        this.repeatability = repeatability;
        this.forever = forever;
        this.repeatSummary = repeatSummary;
        this.note = note;
        // Created before the thread starts, so it is already set when the worker first saves or
        // counts goals.
        database = new NoteRepository(context);

        // Date ids hold the year, the month + 11 and the day + 10
        final int startYear = SecondActivity.dateId / 10000;
        // Example: 20241315 gives startYear 2024, startMonth 13 - 11 = 2 (March, since Calendar
        // months start at 0) and startDay 15 - 10 = 5.
        int startMonth = (SecondActivity.dateId / 100) % 100 - 11;
        final int startDay = SecondActivity.dateId % 100 - 10;

        // Used twice: first as now, to get currentMonthNumber, then reset to the start date by the
        // set call further down and passed on in that state. currentMonthNumber must be taken
        // before that set. Otherwise both month numbers would be equal and monthSpan would always
        // come out as 2.
        Calendar currentMonth = Calendar.getInstance();
        // Counts months from year 0, so two dates compare by plain subtraction across year ends.
        // December 2023 is 12 * 2023 + 11 = 24287 and January 2024 is 24288, one apart.
        final int startMonthNumber = 12 * (startYear) + startMonth;
        final int currentMonthNumber = 12 * currentMonth.get(Calendar.YEAR) + currentMonth.get(Calendar.MONTH);
        System.out.println("currentMonth: " + currentMonthNumber);
        // A separate Calendar holding now, not moved in the constructor. The single-event path
        // reads its day of month when building the two ids it compares with the event date.
        Calendar today = Calendar.getInstance();
        Calendar eventDate2Month = Calendar.getInstance();
        // Calendar.set with year, month and day leaves hour, minute and second as getInstance set
        // them. Both start-date calendars therefore carry the current time of day, not midnight.
        // They are separate objects, so moving one along occurrences leaves the other free to be
        // moved for the end-date label.
        currentMonth.set(startYear, startMonth, startDay);
        eventDate2Month.set(startYear, startMonth, startDay);
        // currentDate only feeds the debug output that follows.
        Calendar currentDate = Calendar.getInstance();
        System.out.println("EVENT DATE:" + 12 * startYear + startMonth);
        System.out.println(CommonCalls.newBuilder("CURRENT DATE:").append(currentDate.get(Calendar.YEAR) * 12).append(currentDate.get(Calendar.MONTH)).toString());
        System.out.println(CommonCalls.newBuilder("DIFFERENCE: ").append(currentDate.get(Calendar.MONTH) + currentDate.get(Calendar.YEAR) * 12 - startMonthNumber).toString());
        int monthSpan;
        final int monthDifference = currentMonthNumber - startMonthNumber;

        // monthSpan is the month gap plus 2, or 1 once the event is two or more months
        // ahead. Example: an event in March 2024 seen in May 2024 gives 24292 - 24290 = 2 and
        // monthSpan 4. The same month gives 2. An event one or more months ahead gives 1: only
        // its start month is saved, and ForeverScheduleTask goes on from the month after it.
        if ((monthDifference + 2) <= 0) {
            monthSpan = 1;
        } else {
            monthSpan = monthDifference + 2;
        }

        // The saving work runs on its own thread, and the constructor does not wait for it. The
        // runnable receives this instance, so it shares every field. Its arguments are ordered
        // differently from the constructor's: repeatability comes first and startTime precedes
        // endTime. currentMonth, now at the start date, is passed apart from eventDate2Month.
        new Thread(new EventSaveRunnable(this, repeatability, showNotification, startTime, context, currentMonth, reminderOffset, today, title, description, endTime, activity, durationUnit, duration, forever, startDay, eventDate2Month, enabled, repeat, monthSpan, eventType, note, repeatSummary, onceEveryUnit, onceEveryCount, startMonthNumber, currentMonthNumber, startMonth, startYear)).start();
        if (forever) {
            Calendar date = Calendar.getInstance();
            date.set(Calendar.DAY_OF_MONTH, 1);
            date.add(Calendar.MONTH, 1);
            date.set(Calendar.HOUR_OF_DAY, 0);
            date.set(Calendar.MINUTE, 1);
            date.set(Calendar.SECOND, 0);
        }
    }

    /**
     * Saves the notes and goal for one event and then sets reminders when showNotification is on.
     * eventFrequencyType picks the pattern: 1 is a single note, 2 is pairs of dates 15 days apart
     * each month and 3 is monthly on startDay. 4 is yearly, 5 is the weekdays listed in
     * repeatSummary, and 6 is every onceEveryCount units as chosen by onceEveryUnit. startYear,
     * startMonth and startDay are the start year, 0-based month and day. occurrenceDate starts on
     * the start date and moves forward as notes are saved. dateTextDate is moved to the last
     * occurrence only to build the end-date label. Its dialogs are posted with
     * activity.runOnUiThread, so it may run off the main thread.
     * The endTime parameter carries the event's start time and startTime its end time.
     */
    private void buildAlarms(byte eventFrequencyType, boolean showNotification, String endTime, final Context context, Calendar occurrenceDate, short reminderOffset, Calendar today, String title, String description, String startTime, Activity activity, int durationUnit, int duration, boolean forever, int startDay, Calendar dateTextDate, boolean enabled, boolean repeat, int monthSpan, byte eventType, String note, String repeatSummary, int onceEveryUnit, int onceEveryCount, int startMonthNumber, int currentMonthNumber, int startMonth, int startYear) {
        // Reset at every call, so a single-event note cannot carry a goal id left by an earlier
        // call on this instance.
        eventId = -1L;
        // A single event skips the plan limit, the progress dialog and the goal row. It saves one
        // note on SecondActivity.dateId, then sets an alarm only if notifications are on.
        if (eventFrequencyType == 1) {
            // saveEvent reads dateId from the field, so it is set first; here it is the start day
            // itself.
            this.dateId = SecondActivity.dateId;
            // The row id that saveEvent returns becomes both the alarm's request code and its "id"
            // extra. It is narrowed to int below.
            long noteRowId = saveEvent();
            if (showNotification) {
                System.out.println("NOTIFY STARTED: " + endTime);
                // The endTime parameter is the time the reminder is built from. Converting it to
                // 24-hour text first lets the hour and minute be read by position.
                String time = TimeFormatUtils.toTwentyFourHour(endTime, context);
                // Characters 0 to 1 go into field 11 (Calendar.HOUR_OF_DAY) and 3 to 4 into field
                // 12 (Calendar.MINUTE), which fits an "HH:mm" string. Example: "14:30" with
                // reminderOffset -15 gives 14:15 on the event date. Seconds are cleared next so
                // the alarm falls on the minute.
                CommonCalls.setFieldFromSubstring(time, 0, 2, occurrenceDate, 11);
                CommonCalls.setFieldFromSubstring(time, 3, 5, occurrenceDate, 12);
                occurrenceDate.set(Calendar.SECOND, 0);
                // Calendar.add carries across day boundaries, so an offset of -30 on a 00:10 time
                // gives 23:40 on the day before.
                occurrenceDate.add(Calendar.MINUTE, reminderOffset);

                // Only the day part is taken from today. Year and month come from occurrenceDate,
                // the event's own date, in the month + 11 and day + 10 layout.
                int todayInMonthId = CommonCalls.dateIdAfterAdd(today, Calendar.DAY_OF_MONTH, 10, occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11, Calendar.DATE, 1);
                int tomorrowInMonthId = CommonCalls.dateIdFromField(today, Calendar.DAY_OF_MONTH, 10, occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11);
                // An alarm is set here only when the event's date id equals one of two ids built
                // from today, one of them after adding a day through field 5
                // (Calendar.DATE). The reminder time must also still be ahead.
                if ((SecondActivity.dateId == todayInMonthId || SecondActivity.dateId == tomorrowInMonthId) && System.currentTimeMillis() < occurrenceDate.getTimeInMillis()) {
                    System.out.println(CommonCalls.newBuilder("ALARM SET AT: ").append(occurrenceDate.getTime()).toString());

                    // The broadcast goes to NotificationPublisher. The extras cross the two time
                    // parameters: "startTime" gets endTime and "endTime" gets startTime.
                    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    Intent intent = new Intent(context, NotificationPublisher.class);
                    intent.setAction("com.example.motivationtest.NOTIFICATION");
                    // The long row id is narrowed to int. PendingIntents with the same action and
                    // component but different request codes are distinct, so keying on the row id
                    // gives each note its own alarm instead of replacing another.
                    int requestCode = (int) noteRowId;
                    intent.putExtra("id", requestCode);
                    intent.putExtra("dateId", SecondActivity.dateId);
                    intent.putExtra("title", title.isEmpty() ? context.getString(R.string.empty_title) : title);
                    intent.putExtra("description", description);
                    intent.putExtra("startTime", endTime);
                    intent.putExtra("endTime", startTime);
                    // With flags 0, asking for a PendingIntent that already exists under the same
                    // request code and intent returns that existing one with its old extras, not
                    // these.
                    PendingIntent operation = PendingIntent.getBroadcast(context, requestCode, intent, 0);
                    // RTC_WAKEUP uses wall-clock time and wakes the device. From API 19 on, set is
                    // inexact, so the system may deliver the broadcast somewhat after the
                    // requested time.
                    alarmManager.set(AlarmManager.RTC_WAKEUP, occurrenceDate.getTimeInMillis(), operation);
                }
            }
        } else {
            // The "showSmallEvents" preference sets the goal limit for repeating events. Plan 0
            // allows a new one while fewer than 5 goals exist, 1 while fewer than 20, 2 always,
            // and any other value never. Example: plan 0 with 5 goals already stored gives false,
            // so the premium dialog is shown and nothing is saved.
            int eventPlan = SecondActivity.prefs.getInt("showSmallEvents", 0);
            boolean withinLimit;
            if (eventPlan == 0) {
                withinLimit = database.getAllGoals().size() < 5;
            } else if (eventPlan == 1) {
                withinLimit = database.getAllGoals().size() < 20;
            } else {
                withinLimit = eventPlan == 2;
            }
            if (withinLimit) {
                // Dialogs have to be shown on the UI thread, and the saving below does not wait
                // for this to run. The dismiss posted at the end goes through the same path, so it
                // comes after this show.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // AlertDialog.Builder.setView with a layout id exists only from API 21, so
                        // older devices get a ProgressDialog instead. Either way the dialog is
                        // kept in a field for the later dismiss.
                        if (Build.VERSION.SDK_INT >= 21) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
                            builder.setView(R.layout.progressalert);
                            alertDialog = builder.create();
                            alertDialog.show();
                        } else {
                            new ProgressDialog(context, R.style.AppCompatAlertDialogStyle);
                            progressDialog = ProgressDialog.show(context, "", "Please Wait", false);
                        }
                    }
                });

                if (eventFrequencyType == 2) {
                    // The duration counts months only when durationUnit is 2. Any other value is
                    // multiplied by 12 as years, so 2 becomes 24.
                    if (durationUnit != 2) {
                        duration *= 12;
                    }
                    // Only a fixed duration builds the label. A forever goal stores "Forever", and
                    // its duration is replaced after insertGoal.
                    if (!forever) {
                        // A start on the 1st to 13th has both dates in every month, so the label
                        // is the second date, startDay + 15, in the last month of the run.
                        // Example: 5 March for 3 months moves the label calendar 2 months, giving
                        // 20 and May. The month is appended with field 2 (Calendar.MONTH) and
                        // style 2 (Calendar.LONG), then the year, field 1.
                        if (startDay >= 1 && startDay <= 13) {
                            dateTextDate.add(Calendar.MONTH, duration - 1);
                            StringBuilder builder = new StringBuilder();
                            builder.append(startDay + 15);
                            builder.append(" ");
                            CommonCalls.appendDisplayName(dateTextDate, 2, 2, context.getResources().getConfiguration().locale, builder);
                            this.dateText = CommonCalls.appendFieldAndBuild(builder, " ", dateTextDate, 1);
                        } else if (startDay == 14) {
                            dateTextDate.add(Calendar.MONTH, duration - 1);
                            if (dateTextDate.getActualMaximum(Calendar.DAY_OF_MONTH) == 28) {
                                StringBuilder builder = new StringBuilder();
                                builder.append(startDay + 14);
                                builder.append(" ");
                                CommonCalls.appendDisplayName(dateTextDate, 2, 2, context.getResources().getConfiguration().locale, builder);
                                this.dateText = CommonCalls.appendFieldAndBuild(builder, " ", dateTextDate, 1);
                            } else {
                                StringBuilder builder = new StringBuilder();
                                builder.append(startDay + 15);
                                builder.append(" ");
                                CommonCalls.appendDisplayName(dateTextDate, 2, 2, context.getResources().getConfiguration().locale, builder);
                                this.dateText = CommonCalls.appendFieldAndBuild(builder, " ", dateTextDate, 1);
                            }
                        } else if (startDay == 15) {
                            dateTextDate.add(Calendar.MONTH, duration - 1);
                            if (dateTextDate.getActualMaximum(Calendar.DAY_OF_MONTH) == 28) {
                                StringBuilder builder = new StringBuilder();
                                builder.append(startDay + 13);
                                builder.append(" ");
                                CommonCalls.appendDisplayName(dateTextDate, 2, 2, context.getResources().getConfiguration().locale, builder);
                                this.dateText = CommonCalls.appendFieldAndBuild(builder, " ", dateTextDate, 1);
                            } else if (dateTextDate.getActualMaximum(Calendar.DAY_OF_MONTH) == 29) {
                                StringBuilder builder = new StringBuilder();
                                builder.append(startDay + 14);
                                builder.append(" ");
                                CommonCalls.appendDisplayName(dateTextDate, 2, 2, context.getResources().getConfiguration().locale, builder);
                                this.dateText = CommonCalls.appendFieldAndBuild(builder, " ", dateTextDate, 1);
                            } else {
                                StringBuilder builder = new StringBuilder();
                                builder.append(startDay + 15);
                                builder.append(" ");
                                CommonCalls.appendDisplayName(dateTextDate, 2, 2, context.getResources().getConfiguration().locale, builder);
                                this.dateText = CommonCalls.appendFieldAndBuild(builder, " ", dateTextDate, 1);
                            }
                        } else if (startDay == 16) {
                            dateTextDate.add(Calendar.MONTH, duration - 1);
                            if (dateTextDate.getActualMaximum(Calendar.DAY_OF_MONTH) == 28) {
                                StringBuilder builder = new StringBuilder();
                                builder.append(startDay + 12);
                                builder.append(" ");
                                CommonCalls.appendDisplayName(dateTextDate, 2, 2, context.getResources().getConfiguration().locale, builder);
                                this.dateText = CommonCalls.appendFieldAndBuild(builder, " ", dateTextDate, 1);
                            } else if (dateTextDate.getActualMaximum(Calendar.DAY_OF_MONTH) == 29) {
                                StringBuilder builder = new StringBuilder();
                                builder.append(startDay + 13);
                                builder.append(" ");
                                CommonCalls.appendDisplayName(dateTextDate, 2, 2, context.getResources().getConfiguration().locale, builder);
                                this.dateText = CommonCalls.appendFieldAndBuild(builder, " ", dateTextDate, 1);
                            } else if (dateTextDate.getActualMaximum(Calendar.DAY_OF_MONTH) == 30) {
                                StringBuilder builder = new StringBuilder();
                                builder.append(startDay + 14);
                                builder.append(" ");
                                CommonCalls.appendDisplayName(dateTextDate, 2, 2, context.getResources().getConfiguration().locale, builder);
                                this.dateText = CommonCalls.appendFieldAndBuild(builder, " ", dateTextDate, 1);
                            } else {
                                StringBuilder builder = new StringBuilder();
                                builder.append(startDay + 15);
                                builder.append(" ");
                                CommonCalls.appendDisplayName(dateTextDate, 2, 2, context.getResources().getConfiguration().locale, builder);
                                this.dateText = CommonCalls.appendFieldAndBuild(builder, " ", dateTextDate, 1);
                            }
                        } else {
                            // Moves by the full duration, not duration - 1, because the second
                            // date of a start after the 16th lands in the following month.
                            // Example: 20 March for 3 months ends on 5 June.
                            dateTextDate.add(Calendar.MONTH, duration);
                            StringBuilder builder = new StringBuilder();
                            // The last date there is the start day less 15, or the month's last day
                            // less 15 when that is earlier (starts on the 29th to 31st).
                            builder.append(Math.min(startDay, dateTextDate.getActualMaximum(Calendar.DAY_OF_MONTH)) - 15);
                            builder.append(" ");
                            CommonCalls.appendDisplayName(dateTextDate, 2, 2, context.getResources().getConfiguration().locale, builder);
                            this.dateText = CommonCalls.appendFieldAndBuild(builder, " ", dateTextDate, 1);
                        }
                    }

                    // insertGoal runs first so that eventId is set before any note is saved. The
                    // stored count is duration * 2, two dates per month, so 3 months gives 6.
                    // Forever goals store 1 and "Forever".
                    eventId = MainActivity.viewModel.insertGoal(new GoalItem(SecondActivity.dateId, title, description, enabled, repeat, forever, monthSpan, endTime, startTime, eventType, showNotification, reminderOffset, eventFrequencyType, note, repeatSummary, forever ? "Forever" : this.dateText, 0, forever ? 1 : duration * 2, onceEveryUnit, onceEveryCount, 1));
                    // Forever goals fill only from the start month through the month after the
                    // current one. When the start is still ahead, that is the start month alone.
                    // Otherwise it is monthSpan months: with the start in March and today in
                    // May, that is March through June. This runs after insertGoal, so the goal row
                    // keeps the values set above.
                    if (forever) {
                        if (startMonthNumber > currentMonthNumber) {
                            duration = 1;
                        } else {
                            duration = monthSpan;
                        }
                    }
                    // From the 1st to the 13th, each month saves startDay and then startDay + 15.
                    // The body saves only the first date and leaves the second id in dateId for
                    // the update call, CommonCalls.saveAndAdvance. That call receives this,
                    // occurrenceDate, field 2 (Calendar.MONTH), step 1 and the counter.
                    if (startDay >= 1 && startDay <= 13) {
                        for (int i = 0; i < duration; i = CommonCalls.saveAndAdvance(this, occurrenceDate, 2, 1, i, 1)) {
                            this.dateId = TimeFormatUtils.toDateCode(occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11, startDay + 10);
                            saveEvent();
                            this.dateId = CommonCalls.offsetDateId(startDay, 15, 10, occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11);
                        }
                    } else if (startDay > 16 && startDay <= 28) {
                        // Forever saves the start date and steps one month, and a start still
                        // ahead stops there. Otherwise monthSpan - 1 more rounds follow. In each,
                        // the body saves startDay - 15 and leaves startDay in dateId for the
                        // update call, which gets field 2 (Calendar.MONTH) and step 1.
                        if (forever) {
                            int dayId = startDay + 10;
                            this.dateId = TimeFormatUtils.toDateCode(occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11, dayId);
                            saveEvent();
                            // Moves to the month after the start, where the next saved date,
                            // startDay - 15, belongs.
                            occurrenceDate.add(Calendar.MONTH, 1);
                            if (startMonthNumber <= currentMonthNumber) {
                                for (int i = 0; i < monthSpan - 1; i = CommonCalls.saveAndAdvance(this, occurrenceDate, 2, 1, i, 1)) {
                                    this.dateId = CommonCalls.offsetDateId(startDay, -15, 10, occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11);
                                    saveEvent();
                                    this.dateId = TimeFormatUtils.toDateCode(occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11, dayId);
                                }
                            }
                        } else {
                            // A fixed duration saves each pair directly: startDay, a month step,
                            // then startDay - 15. occurrenceDate therefore ends one month past the
                            // last startDay.
                            for (int i = 0; i < duration; i++) {
                                this.dateId = TimeFormatUtils.toDateCode(occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11, startDay + 10);
                                saveEvent();
                                occurrenceDate.add(Calendar.MONTH, 1);
                                this.dateId = CommonCalls.offsetDateId(startDay, -15, 10, occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11);
                                saveEvent();
                            }
                        }
                    } else if (startDay == 14) {
                        for (int i = 0; i < duration; i++) {
                            if (occurrenceDate.getActualMaximum(Calendar.DAY_OF_MONTH) == 28) {
                                this.dateId = TimeFormatUtils.toDateCode(occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11, startDay + 9);
                                saveEvent();
                                this.dateId = CommonCalls.offsetDateId(startDay, 15, 9, occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11);
                                saveEvent();
                            } else {
                                this.dateId = TimeFormatUtils.toDateCode(occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11, startDay + 10);
                                saveEvent();
                                this.dateId = CommonCalls.offsetDateId(startDay, 15, 10, occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11);
                                saveEvent();
                            }
                            occurrenceDate.add(Calendar.MONTH, 1);
                        }
                    } else if (startDay == 15) {
                        for (int i = 0; i < duration; i++) {
                            if (occurrenceDate.getActualMaximum(Calendar.DAY_OF_MONTH) == 28) {
                                this.dateId = TimeFormatUtils.toDateCode(occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11, startDay + 8);
                                saveEvent();
                                this.dateId = CommonCalls.offsetDateId(startDay, 15, 8, occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11);
                                saveEvent();
                            } else if (occurrenceDate.getActualMaximum(Calendar.DAY_OF_MONTH) == 29) {
                                this.dateId = TimeFormatUtils.toDateCode(occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11, startDay + 9);
                                saveEvent();
                                this.dateId = CommonCalls.offsetDateId(startDay, 15, 9, occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11);
                                saveEvent();
                            } else {
                                this.dateId = TimeFormatUtils.toDateCode(occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11, startDay + 10);
                                saveEvent();
                                this.dateId = CommonCalls.offsetDateId(startDay, 15, 10, occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11);
                                saveEvent();
                            }
                            occurrenceDate.add(Calendar.MONTH, 1);
                        }
                    } else if (startDay == 16) {
                        for (int i = 0; i < duration; i++) {
                            if (occurrenceDate.getActualMaximum(Calendar.DAY_OF_MONTH) == 28) {
                                this.dateId = TimeFormatUtils.toDateCode(occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11, startDay + 7);
                                saveEvent();
                                this.dateId = CommonCalls.offsetDateId(startDay, 15, 7, occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11);
                                saveEvent();
                            } else if (occurrenceDate.getActualMaximum(Calendar.DAY_OF_MONTH) == 29) {
                                this.dateId = TimeFormatUtils.toDateCode(occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11, startDay + 8);
                                saveEvent();
                                this.dateId = CommonCalls.offsetDateId(startDay, 15, 8, occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11);
                                saveEvent();
                            } else if (occurrenceDate.getActualMaximum(Calendar.DAY_OF_MONTH) == 30) {
                                this.dateId = TimeFormatUtils.toDateCode(occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11, startDay + 9);
                                saveEvent();
                                this.dateId = CommonCalls.offsetDateId(startDay, 15, 9, occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11);
                                saveEvent();
                            } else {
                                this.dateId = TimeFormatUtils.toDateCode(occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11, startDay + 10);
                                saveEvent();
                                this.dateId = CommonCalls.offsetDateId(startDay, 15, 10, occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11);
                                saveEvent();
                            }
                            occurrenceDate.add(Calendar.MONTH, 1);
                        }
                    } else if (startDay == 29) {
                        int dayId = startDay + 10;
                        this.dateId = TimeFormatUtils.toDateCode(occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11, dayId);
                        int remaining = CommonCalls.saveAndAdvance(this, occurrenceDate, 2, 1, duration, -1);
                        for (int i = 0; i < remaining; i++) {
                            // In a 28-day month both ids take base 9, and the later id startDay +
                            // 9 is the 28th.
                            if (occurrenceDate.getActualMaximum(Calendar.DAY_OF_MONTH) == 28) {
                                this.dateId = CommonCalls.offsetDateId(startDay, -15, 9, occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11);
                                saveEvent();
                                this.dateId = TimeFormatUtils.toDateCode(occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11, startDay + 9);
                                saveEvent();
                            } else {
                                this.dateId = CommonCalls.offsetDateId(startDay, -15, 10, occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11);
                                saveEvent();
                                this.dateId = TimeFormatUtils.toDateCode(occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11, dayId);
                                saveEvent();
                            }
                            occurrenceDate.add(Calendar.MONTH, 1);
                        }
                        // A fixed duration ends with the earlier date in the month after the last
                        // round, completing the final pair across the month boundary as the label
                        // shows. Forever stops after the rounds.
                        if (!forever) {
                            if (occurrenceDate.getActualMaximum(Calendar.DAY_OF_MONTH) == 28) {
                                this.dateId = CommonCalls.offsetDateId(startDay, -15, 9, occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11);
                                saveEvent();
                            } else {
                                this.dateId = CommonCalls.offsetDateId(startDay, -15, 10, occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11);
                                saveEvent();
                            }
                        }
                    } else if (startDay == 30) {
                        int dayId = startDay + 10;
                        this.dateId = TimeFormatUtils.toDateCode(occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11, dayId);
                        int remaining = CommonCalls.saveAndAdvance(this, occurrenceDate, 2, 1, duration, -1);
                        for (int i = 0; i < remaining; i++) {
                            if (occurrenceDate.getActualMaximum(Calendar.DAY_OF_MONTH) == 28) {
                                this.dateId = CommonCalls.offsetDateId(startDay, -15, 8, occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11);
                                saveEvent();
                                this.dateId = TimeFormatUtils.toDateCode(occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11, startDay + 8);
                                saveEvent();
                            } else if (occurrenceDate.getActualMaximum(Calendar.DAY_OF_MONTH) == 29) {
                                this.dateId = CommonCalls.offsetDateId(startDay, -15, 9, occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11);
                                saveEvent();
                                this.dateId = TimeFormatUtils.toDateCode(occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11, startDay + 9);
                                saveEvent();
                            } else {
                                this.dateId = CommonCalls.offsetDateId(startDay, -15, 10, occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11);
                                saveEvent();
                                this.dateId = TimeFormatUtils.toDateCode(occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11, dayId);
                                saveEvent();
                            }
                            occurrenceDate.add(Calendar.MONTH, 1);
                        }
                        if (!forever) {
                            if (occurrenceDate.getActualMaximum(Calendar.DAY_OF_MONTH) == 28) {
                                this.dateId = CommonCalls.offsetDateId(startDay, -15, 8, occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11);
                                saveEvent();
                            } else if (occurrenceDate.getActualMaximum(Calendar.DAY_OF_MONTH) == 29) {
                                this.dateId = CommonCalls.offsetDateId(startDay, -15, 9, occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11);
                                saveEvent();
                            } else {
                                this.dateId = CommonCalls.offsetDateId(startDay, -15, 10, occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11);
                                saveEvent();
                            }
                        }
                    } else if (startDay == 31) {
                        int dayId = startDay + 10;
                        this.dateId = TimeFormatUtils.toDateCode(occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11, dayId);
                        int remaining = CommonCalls.saveAndAdvance(this, occurrenceDate, 2, 1, duration, -1);
                        for (int i = 0; i < remaining; i++) {
                            if (occurrenceDate.getActualMaximum(Calendar.DAY_OF_MONTH) == 28) {
                                this.dateId = CommonCalls.offsetDateId(startDay, -15, 7, occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11);
                                saveEvent();
                                this.dateId = TimeFormatUtils.toDateCode(occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11, startDay + 7);
                                saveEvent();
                            } else if (occurrenceDate.getActualMaximum(Calendar.DAY_OF_MONTH) == 29) {
                                this.dateId = CommonCalls.offsetDateId(startDay, -15, 8, occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11);
                                saveEvent();
                                this.dateId = TimeFormatUtils.toDateCode(occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11, startDay + 8);
                                saveEvent();
                            } else if (occurrenceDate.getActualMaximum(Calendar.DAY_OF_MONTH) == 30) {
                                this.dateId = CommonCalls.offsetDateId(startDay, -15, 9, occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11);
                                saveEvent();
                                this.dateId = TimeFormatUtils.toDateCode(occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11, startDay + 9);
                                saveEvent();
                            } else {
                                this.dateId = CommonCalls.offsetDateId(startDay, -15, 10, occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11);
                                saveEvent();
                                this.dateId = TimeFormatUtils.toDateCode(occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11, dayId);
                                saveEvent();
                            }
                            occurrenceDate.add(Calendar.MONTH, 1);
                        }
                        // As for the 29th and 30th, a fixed duration ends with the earlier date of
                        // the following month, with its base lowered to fit that month's length.
                        if (!forever) {
                            if (occurrenceDate.getActualMaximum(Calendar.DAY_OF_MONTH) == 28) {
                                this.dateId = CommonCalls.offsetDateId(startDay, -15, 7, occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11);
                                saveEvent();
                            } else if (occurrenceDate.getActualMaximum(Calendar.DAY_OF_MONTH) == 29) {
                                this.dateId = CommonCalls.offsetDateId(startDay, -15, 8, occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11);
                                saveEvent();
                            } else if (occurrenceDate.getActualMaximum(Calendar.DAY_OF_MONTH) == 30) {
                                this.dateId = CommonCalls.offsetDateId(startDay, -15, 9, occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11);
                                saveEvent();
                            } else {
                                this.dateId = CommonCalls.offsetDateId(startDay, -15, 10, occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11);
                                saveEvent();
                            }
                        }
                    }
                } else if (eventFrequencyType == 3) {
                    // Forever uses the same month count as type 2: 1 when the start is ahead, else
                    // monthSpan. A fixed duration in years becomes months, so 2 years gives 24
                    // monthly notes.
                    if (forever) {
                        if (startMonthNumber > currentMonthNumber) {
                            duration = 1;
                        } else {
                            duration = monthSpan;
                        }
                    } else if (durationUnit != 2) {
                        duration *= 12;
                    }

                    // The label is the start day in the last month of the run. Starts on the 29th
                    // to 31st are cut to that month's length, so a 31st start whose last month is
                    // April shows 30.
                    if (startDay >= 1 && startDay <= 28) {
                        dateTextDate.add(Calendar.MONTH, duration - 1);
                        StringBuilder builder = new StringBuilder();
                        builder.append(startDay);
                        builder.append(" ");
                        CommonCalls.appendDisplayName(dateTextDate, 2, 2, context.getResources().getConfiguration().locale, builder);
                        this.dateText = CommonCalls.appendFieldAndBuild(builder, " ", dateTextDate, 1);
                    } else if (startDay == 29) {
                        dateTextDate.add(Calendar.MONTH, duration - 1);
                        if (dateTextDate.getActualMaximum(Calendar.DAY_OF_MONTH) == 28) {
                            StringBuilder builder = CommonCalls.newBuilder("28 ");
                            CommonCalls.appendDisplayName(dateTextDate, 2, 2, context.getResources().getConfiguration().locale, builder);
                            this.dateText = CommonCalls.appendFieldAndBuild(builder, " ", dateTextDate, 1);
                        } else {
                            StringBuilder builder = CommonCalls.newBuilder("29 ");
                            CommonCalls.appendDisplayName(dateTextDate, 2, 2, context.getResources().getConfiguration().locale, builder);
                            this.dateText = CommonCalls.appendFieldAndBuild(builder, " ", dateTextDate, 1);
                        }
                    } else if (startDay == 30) {
                        dateTextDate.add(Calendar.MONTH, duration - 1);
                        if (dateTextDate.getActualMaximum(Calendar.DAY_OF_MONTH) == 28) {
                            StringBuilder builder = CommonCalls.newBuilder("28 ");
                            CommonCalls.appendDisplayName(dateTextDate, 2, 2, context.getResources().getConfiguration().locale, builder);
                            this.dateText = CommonCalls.appendFieldAndBuild(builder, " ", dateTextDate, 1);
                        } else if (dateTextDate.getActualMaximum(Calendar.DAY_OF_MONTH) == 29) {
                            StringBuilder builder = CommonCalls.newBuilder("29 ");
                            CommonCalls.appendDisplayName(dateTextDate, 2, 2, context.getResources().getConfiguration().locale, builder);
                            this.dateText = CommonCalls.appendFieldAndBuild(builder, " ", dateTextDate, 1);
                        } else {
                            StringBuilder builder = CommonCalls.newBuilder("30 ");
                            CommonCalls.appendDisplayName(dateTextDate, 2, 2, context.getResources().getConfiguration().locale, builder);
                            this.dateText = CommonCalls.appendFieldAndBuild(builder, " ", dateTextDate, 1);
                        }
                    } else if (startDay == 31) {
                        dateTextDate.add(Calendar.MONTH, duration - 1);
                        if (dateTextDate.getActualMaximum(Calendar.DAY_OF_MONTH) == 28) {
                            StringBuilder builder = CommonCalls.newBuilder("28 ");
                            CommonCalls.appendDisplayName(dateTextDate, 2, 2, context.getResources().getConfiguration().locale, builder);
                            this.dateText = CommonCalls.appendFieldAndBuild(builder, " ", dateTextDate, 1);
                        } else if (dateTextDate.getActualMaximum(Calendar.DAY_OF_MONTH) == 29) {
                            StringBuilder builder = CommonCalls.newBuilder("29 ");
                            CommonCalls.appendDisplayName(dateTextDate, 2, 2, context.getResources().getConfiguration().locale, builder);
                            this.dateText = CommonCalls.appendFieldAndBuild(builder, " ", dateTextDate, 1);
                        } else if (dateTextDate.getActualMaximum(Calendar.DAY_OF_MONTH) == 30) {
                            StringBuilder builder = CommonCalls.newBuilder("30 ");
                            CommonCalls.appendDisplayName(dateTextDate, 2, 2, context.getResources().getConfiguration().locale, builder);
                            this.dateText = CommonCalls.appendFieldAndBuild(builder, " ", dateTextDate, 1);
                        } else {
                            StringBuilder builder = CommonCalls.newBuilder("31 ");
                            CommonCalls.appendDisplayName(dateTextDate, 2, 2, context.getResources().getConfiguration().locale, builder);
                            this.dateText = CommonCalls.appendFieldAndBuild(builder, " ", dateTextDate, 1);
                        }
                    }

                    // The stored count is the number of monthly notes for a fixed duration, or 1
                    // for forever.
                    eventId = MainActivity.viewModel.insertGoal(new GoalItem(SecondActivity.dateId, title, description, enabled, repeat, forever, monthSpan, endTime, startTime, eventType, showNotification, reminderOffset, eventFrequencyType, note, repeatSummary, forever ? "Forever" : this.dateText, 0, forever ? 1 : duration, onceEveryUnit, onceEveryCount, 1));
                    // Days 1 to 28 exist in every month. The body only sets dateId from startDay,
                    // and the update call gets this, occurrenceDate, field 2 (Calendar.MONTH) and
                    // step 1.
                    if (startDay >= 1 && startDay <= 28) {
                        for (int i = 0; i < duration; i = CommonCalls.saveAndAdvance(this, occurrenceDate, 2, 1, i, 1)) {
                            this.dateId = TimeFormatUtils.toDateCode(occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11, startDay + 10);
                        }
                    } else if (startDay == 29) {
                        // Each month cuts the day to its own length, so startDay + 9 in a 28-day
                        // month gives the 28th. The id takes its day from startDay, not from
                        // occurrenceDate. The clamping Calendar.add does when moving from a 29th
                        // into February therefore does not carry into later months.
                        for (int i = 0; i < duration; i++) {
                            if (occurrenceDate.getActualMaximum(Calendar.DAY_OF_MONTH) == 28) {
                                this.dateId = TimeFormatUtils.toDateCode(occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11, startDay + 9);
                                saveEvent();
                            } else {
                                this.dateId = TimeFormatUtils.toDateCode(occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11, startDay + 10);
                                saveEvent();
                            }
                            occurrenceDate.add(Calendar.MONTH, 1);
                        }
                    } else if (startDay == 30) {
                        // For the 30th, the day argument is startDay + 8 or + 9 in 28- or 29-day
                        // months, giving the month's last day, and the 30th otherwise.
                        for (int i = 0; i < duration; i++) {
                            if (occurrenceDate.getActualMaximum(Calendar.DAY_OF_MONTH) == 28) {
                                this.dateId = TimeFormatUtils.toDateCode(occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11, startDay + 8);
                                saveEvent();
                            } else if (occurrenceDate.getActualMaximum(Calendar.DAY_OF_MONTH) == 29) {
                                this.dateId = TimeFormatUtils.toDateCode(occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11, startDay + 9);
                                saveEvent();
                            } else {
                                this.dateId = TimeFormatUtils.toDateCode(occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11, startDay + 10);
                                saveEvent();
                            }
                            occurrenceDate.add(Calendar.MONTH, 1);
                        }
                    } else if (startDay == 31) {
                        // For the 31st, the day argument drops by one for each day the month falls
                        // short of 31, so each note lands on the month's last day.
                        for (int i = 0; i < duration; i++) {
                            if (occurrenceDate.getActualMaximum(Calendar.DAY_OF_MONTH) == 28) {
                                this.dateId = TimeFormatUtils.toDateCode(occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11, startDay + 7);
                                saveEvent();
                            } else if (occurrenceDate.getActualMaximum(Calendar.DAY_OF_MONTH) == 29) {
                                this.dateId = TimeFormatUtils.toDateCode(occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11, startDay + 8);
                                saveEvent();
                            } else if (occurrenceDate.getActualMaximum(Calendar.DAY_OF_MONTH) == 30) {
                                this.dateId = TimeFormatUtils.toDateCode(occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11, startDay + 9);
                                saveEvent();
                            } else {
                                this.dateId = TimeFormatUtils.toDateCode(occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11, startDay + 10);
                                saveEvent();
                            }
                            occurrenceDate.add(Calendar.MONTH, 1);
                        }
                    }
                } else if (eventFrequencyType == 4) {
                    // startMonth is a 0-based Calendar month, so 1 is February. A start on 29
                    // February labels its last year with that year's February length, 28 or 29.
                    if (startDay == 29 && startMonth == 1) {
                        dateTextDate.add(Calendar.YEAR, duration - 1);
                        StringBuilder builder = new StringBuilder();
                        builder.append(dateTextDate.getActualMaximum(Calendar.DAY_OF_MONTH));
                        builder.append(" ");
                        CommonCalls.appendDisplayName(dateTextDate, 2, 2, context.getResources().getConfiguration().locale, builder);
                        this.dateText = CommonCalls.appendFieldAndBuild(builder, " ", dateTextDate, 1);
                    } else {
                        dateTextDate.add(Calendar.YEAR, duration - 1);
                        StringBuilder builder = new StringBuilder();
                        builder.append(startDay);
                        builder.append(" ");
                        CommonCalls.appendDisplayName(dateTextDate, 2, 2, context.getResources().getConfiguration().locale, builder);
                        this.dateText = CommonCalls.appendFieldAndBuild(builder, " ", dateTextDate, 1);
                    }
                    // The goal stores duration as its count, or 1 for forever, whose duration is
                    // replaced just below.
                    eventId = MainActivity.viewModel.insertGoal(new GoalItem(SecondActivity.dateId, title, description, enabled, repeat, forever, monthSpan, endTime, startTime, eventType, showNotification, reminderOffset, eventFrequencyType, note, repeatSummary, forever ? "Forever" : this.dateText, 0, forever ? 1 : duration, onceEveryUnit, onceEveryCount, 1));
                    // Forever goals cover whole years up to the month after now. monthSpan 14
                    // gives ceil(14 / 12) = 2 years, and a start still ahead gives 1.
                    if (forever) {
                        if (startMonthNumber > currentMonthNumber) {
                            duration = 1;
                        } else {
                            duration = (int) Math.ceil((double) monthSpan / 12.0);
                        }
                    }
                    // Where February has 28 days, startDay + 9 saves the 28th. Calendar.add on
                    // YEAR keeps the month as February and only clamps the day. The id reads its
                    // day from startDay, so leap years get the 29th again.
                    if (startDay == 29 && startMonth == 1) {
                        for (int i = 0; i < duration; i++) {
                            if (occurrenceDate.getActualMaximum(Calendar.DAY_OF_MONTH) == 28) {
                                this.dateId = TimeFormatUtils.toDateCode(occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11, startDay + 9);
                                saveEvent();
                            } else {
                                this.dateId = TimeFormatUtils.toDateCode(occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11, startDay + 10);
                                saveEvent();
                            }
                            occurrenceDate.add(Calendar.YEAR, 1);
                        }
                    } else {
                        // For other yearly dates, the body sets dateId from startDay, and the
                        // update call gets field 1 (Calendar.YEAR) and step 1.
                        for (int i = 0; i < duration; i = CommonCalls.saveAndAdvance(this, occurrenceDate, 1, 1, i, 1)) {
                            this.dateId = TimeFormatUtils.toDateCode(occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11, startDay + 10);
                        }
                    }
                } else if (eventFrequencyType == 5) {
                    // The range length uses fixed sizes: durationUnit 1 counts weeks of 7 days, 2
                    // months of 30 days, and anything else years of 365 days. Example: 2 months
                    // gives 60 days.
                    int dayCount;
                    if (durationUnit == 1) {
                        dayCount = duration * 7;
                    } else if (durationUnit == 2) {
                        dayCount = duration * 30;
                    } else {
                        dayCount = duration * 365;
                    }
                    // Forever: the rest of the start month, counting the start day, plus every
                    // full month through the one after now. A start on the 20th of a 31-day month
                    // with monthSpan 3 gives 12 plus the lengths of the next two months.
                    if (forever) {
                        dayCount = occurrenceDate.getActualMaximum(Calendar.DAY_OF_MONTH) - startDay + 1;
                        if (startMonthNumber <= currentMonthNumber) {
                            for (int j = 0; j < monthSpan - 1; j++) {
                                occurrenceDate.add(Calendar.MONTH, 1);
                                dayCount += occurrenceDate.getActualMaximum(Calendar.DAY_OF_MONTH);
                            }
                            // Steps occurrenceDate back to the start month, because the saving
                            // loop below begins from it.
                            occurrenceDate.add(Calendar.MONTH, -(monthSpan - 1));
                        }
                    }
                    System.out.println("BOOM: " + dayCount);
                    // Moves the label calendar to the first of the range's last seven days, start
                    // + dayCount - 7. Each listed weekday in that window overwrites dateText, so
                    // the label ends on the last listed day of the range. Example: 14 days from a
                    // Monday with "2" labels the second Monday, 7 days in.
                    dateTextDate.add(Calendar.DATE, dayCount - 7);
                    if (!repeatSummary.equals("")) {
                        for (int i = 0; i < 7; i++) {
                            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), and repeatSummary
                            // is searched for that digit as text, so "246" means Monday, Wednesday
                            // and Friday. An empty repeatSummary skips the label, the count and
                            // the saving. For a fixed range, that leaves a goal with count 0 and
                            // no notes.
                            if (repeatSummary.contains(Integer.toString(dateTextDate.get(Calendar.DAY_OF_WEEK)))) {
                                StringBuilder builder = new StringBuilder();
                                builder.append(dateTextDate.get(Calendar.DATE));
                                builder.append(" ");
                                CommonCalls.appendDisplayName(dateTextDate, 2, 2, context.getResources().getConfiguration().locale, builder);
                                this.dateText = CommonCalls.appendFieldAndBuild(builder, " ", dateTextDate, 1);
                            }
                            dateTextDate.add(Calendar.DATE, 1);
                        }
                    }
                    // Resets the label calendar to the start date for the count; set keeps its
                    // time of day.
                    dateTextDate.set(startYear, startMonth, startDay);
                    // matchingDays is the number of matching days in the range and becomes the
                    // goal's stored count. 14 days with "246" gives 6.
                    int matchingDays = 0;
                    if (!repeatSummary.equals("")) {
                        for (int i = 0; i < dayCount; i++) {
                            if (repeatSummary.contains(Integer.toString(dateTextDate.get(Calendar.DAY_OF_WEEK)))) {
                                matchingDays++;
                            }
                            dateTextDate.add(Calendar.DATE, 1);
                        }
                    }
                    // For a fixed range, the goal's count is matchingDays from the pass above;
                    // forever stores 1.
                    eventId = MainActivity.viewModel.insertGoal(new GoalItem(SecondActivity.dateId, title, description, enabled, repeat, forever, monthSpan, endTime, startTime, eventType, showNotification, reminderOffset, eventFrequencyType, note, repeatSummary, forever ? "Forever" : this.dateText, 0, forever ? 1 : matchingDays, onceEveryUnit, onceEveryCount, 1));
                    if (!repeatSummary.equals("")) {
                        // The saving pass walks dayCount days from occurrenceDate. Each matching
                        // day's id is built from its own day of month (field 5) plus 10.
                        for (int i = 0; i < dayCount; i++) {
                            if (repeatSummary.contains(Integer.toString(occurrenceDate.get(Calendar.DAY_OF_WEEK)))) {
                                this.dateId = CommonCalls.dateIdFromField(occurrenceDate, 5, 10, occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11);
                                saveEvent();
                            }
                            occurrenceDate.add(Calendar.DATE, 1);
                        }
                    }
                } else if (eventFrequencyType == 6) {
                    String monthsSuffix = " months.";
                    // onceEveryUnit sets the unit of the interval onceEveryCount: 0 days, 1 weeks, 2
                    // months, anything else years. durationUnit sets the unit of the duration
                    // duration: 1 weeks, 2 months, 3 years, anything else a plain count of times.
                    if (onceEveryUnit == 0) {
                        // Forever with a day interval counts days as type 5 does: the rest of the
                        // start month, plus whole months through monthSpan when the start is not
                        // ahead.
                        if (forever) {
                            int dayCount = occurrenceDate.getActualMaximum(Calendar.DAY_OF_MONTH) - startDay + 1;
                            if (startMonthNumber <= currentMonthNumber) {
                                for (int j = 0; j < monthSpan - 1; j++) {
                                    occurrenceDate.add(Calendar.MONTH, 1);
                                    dayCount += occurrenceDate.getActualMaximum(Calendar.DAY_OF_MONTH);
                                }
                                occurrenceDate.add(Calendar.MONTH, -(monthSpan - 1));
                            }
                            // Rounds up so the final partial interval still gets an occurrence: 40
                            // days every 7 gives ceil(40 / 7) = 6. A result of 0 is raised to 1.
                            int occurrenceCount = (int) Math.ceil((double) dayCount / (double) onceEveryCount);
                            if (occurrenceCount == 0) {
                                occurrenceCount = 1;
                            }
                            // Only the field changes here. The GoalItem below reads the method
                            // parameter repeatSummary, which shadows the field. The goal therefore
                            // keeps the text passed in, while the notes saved afterwards carry
                            // this sentence.
                            this.repeatSummary = "Once every " + onceEveryCount + " days.";
                            dateTextDate.add(Calendar.DATE, (occurrenceCount - 1) * onceEveryCount);
                            eventId = MainActivity.viewModel.insertGoal(new GoalItem(SecondActivity.dateId, title, description, enabled, repeat, forever, monthSpan, endTime, startTime, eventType, showNotification, reminderOffset, eventFrequencyType, note, repeatSummary, "Forever", 0, 1, onceEveryUnit, onceEveryCount, 1));
                            // Field 5 is Calendar.DAY_OF_MONTH, so each step moves onceEveryCount
                            // days.
                            for (int i = 0; i < occurrenceCount; i = CommonCalls.saveAndAdvance(this, occurrenceDate, 5, onceEveryCount, i, 1)) {
                                this.dateId = CommonCalls.dateIdFromField(occurrenceDate, 5, 10, occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11);
                            }
                        } else if (durationUnit == 1) {
                            // A week span becomes days: 2 weeks every 3 days gives ceil(14 / 3) =
                            // 5 occurrences. The label calendar then moves (5 - 1) * 3 = 12 days
                            // to the last one.
                            int occurrenceCount = (int) Math.ceil((double) duration * 7.0 / (double) onceEveryCount);
                            if (occurrenceCount == 0) {
                                occurrenceCount = 1;
                            }
                            StringBuilder builder;
                            String suffix;
                            // Both branches start the same text and differ only in the singular or
                            // plural suffix. The summary built again below with the same words is
                            // what the goal stores, while this.repeatSummary goes onto the notes.
                            if (duration > 1) {
                                builder = CommonCalls.newBuilderWith("Once every ", onceEveryCount, " days for ", duration);
                                suffix = " weeks.";
                            } else {
                                builder = CommonCalls.newBuilderWith("Once every ", onceEveryCount, " days for ", duration);
                                suffix = " week.";
                            }
                            this.repeatSummary = builder.append(suffix).toString();
                            dateTextDate.add(Calendar.DATE, (occurrenceCount - 1) * onceEveryCount);
                            StringBuilder dateBuilder = new StringBuilder();
                            dateBuilder.append(dateTextDate.get(Calendar.DATE));
                            dateBuilder.append(" ");
                            CommonCalls.appendDisplayName(dateTextDate, 2, 2, context.getResources().getConfiguration().locale, dateBuilder);
                            this.dateText = CommonCalls.appendFieldAndBuild(dateBuilder, " ", dateTextDate, 1);
                            String summary = CommonCalls.newBuilderWith("Once every ", onceEveryCount, " days for ", duration)
                                    .append(duration > 1 ? " weeks." : " week.").toString();
                            eventId = MainActivity.viewModel.insertGoal(new GoalItem(SecondActivity.dateId, title, description, enabled, repeat, forever, monthSpan, endTime, startTime, eventType, showNotification, reminderOffset, eventFrequencyType, note, summary, this.dateText, 0, occurrenceCount, onceEveryUnit, onceEveryCount, 1));
                            for (int i = 0; i < occurrenceCount; i = CommonCalls.saveAndAdvance(this, occurrenceDate, 5, onceEveryCount, i, 1)) {
                                this.dateId = CommonCalls.dateIdFromField(occurrenceDate, 5, 10, occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11);
                            }
                        } else if (durationUnit == 2) {
                            // Months count as 30 days here: 1 month every 10 days gives ceil(30 /
                            // 10) = 3 occurrences.
                            int occurrenceCount = (int) Math.ceil((double) duration * 30.0 / (double) onceEveryCount);
                            if (occurrenceCount == 0) {
                                occurrenceCount = 1;
                            }
                            StringBuilder builder;
                            String suffix;
                            if (duration > 1) {
                                builder = CommonCalls.newBuilderWith("Once every ", onceEveryCount, " days for ", duration);
                                suffix = " months.";
                            } else {
                                builder = CommonCalls.newBuilderWith("Once every ", onceEveryCount, " days for ", duration);
                                suffix = " month.";
                            }
                            this.repeatSummary = builder.append(suffix).toString();
                            dateTextDate.add(Calendar.DATE, (occurrenceCount - 1) * onceEveryCount);
                            StringBuilder dateBuilder = new StringBuilder();
                            dateBuilder.append(dateTextDate.get(Calendar.DATE));
                            dateBuilder.append(" ");
                            CommonCalls.appendDisplayName(dateTextDate, 2, 2, context.getResources().getConfiguration().locale, dateBuilder);
                            this.dateText = CommonCalls.appendFieldAndBuild(dateBuilder, " ", dateTextDate, 1);
                            String summary = CommonCalls.newBuilderWith("Once every ", onceEveryCount, " days for ", duration)
                                    .append(duration <= 1 ? " month." : monthsSuffix).toString();
                            eventId = MainActivity.viewModel.insertGoal(new GoalItem(SecondActivity.dateId, title, description, enabled, repeat, forever, monthSpan, endTime, startTime, eventType, showNotification, reminderOffset, eventFrequencyType, note, summary, this.dateText, 0, occurrenceCount, onceEveryUnit, onceEveryCount, 1));
                            for (int i = 0; i < occurrenceCount; i = CommonCalls.saveAndAdvance(this, occurrenceDate, 5, onceEveryCount, i, 1)) {
                                this.dateId = CommonCalls.dateIdFromField(occurrenceDate, 5, 10, occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11);
                            }
                        } else if (durationUnit == 3) {
                            // Years count as 365 days here: 1 year every 7 days gives ceil(365 /
                            // 7) = 53 occurrences.
                            int occurrenceCount = (int) Math.ceil((double) duration * 365.0 / (double) onceEveryCount);
                            if (occurrenceCount == 0) {
                                occurrenceCount = 1;
                            }
                            StringBuilder builder;
                            if (duration > 1) {
                                builder = new StringBuilder();
                                builder.append("Once every ");
                                builder.append(onceEveryCount);
                                builder.append(" days for ");
                                builder.append(duration);
                                builder.append(" years.");
                            } else {
                                builder = new StringBuilder();
                                builder.append("Once every ");
                                builder.append(onceEveryCount);
                                builder.append(" days for ");
                                builder.append(duration);
                                builder.append(" year.");
                            }
                            this.repeatSummary = builder.toString();
                            dateTextDate.add(Calendar.DATE, (occurrenceCount - 1) * onceEveryCount);
                            StringBuilder dateBuilder = new StringBuilder();
                            dateBuilder.append(dateTextDate.get(Calendar.DATE));
                            dateBuilder.append(" ");
                            CommonCalls.appendDisplayName(dateTextDate, 2, 2, context.getResources().getConfiguration().locale, dateBuilder);
                            this.dateText = CommonCalls.appendFieldAndBuild(dateBuilder, " ", dateTextDate, 1);
                            StringBuilder summaryBuilder = CommonCalls.newBuilderWith("Once every ", onceEveryCount, " days for ", duration);
                            if (duration > 1) {
                                summaryBuilder.append(" years.");
                            } else {
                                summaryBuilder.append(" year.");
                            }
                            String summary = summaryBuilder.toString();
                            eventId = MainActivity.viewModel.insertGoal(new GoalItem(SecondActivity.dateId, title, description, enabled, repeat, forever, monthSpan, endTime, startTime, eventType, showNotification, reminderOffset, eventFrequencyType, note, summary, this.dateText, 0, occurrenceCount, onceEveryUnit, onceEveryCount, 1));
                            for (int i = 0; i < occurrenceCount; i = CommonCalls.saveAndAdvance(this, occurrenceDate, 5, onceEveryCount, i, 1)) {
                                this.dateId = CommonCalls.dateIdFromField(occurrenceDate, 5, 10, occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11);
                            }
                        } else {
                            // Any other durationUnit takes duration as the number of occurrences
                            // directly. It is used unchanged for the label, the goal count and the
                            // loop bound.
                            StringBuilder builder = CommonCalls.newBuilderWith("Once every ", onceEveryCount, " days for ", duration);
                            if (duration > 1) {
                                builder.append(" times.");
                            } else {
                                builder.append(" time.");
                            }
                            this.repeatSummary = builder.toString();
                            // A plain count: the last occurrence is (duration - 1) * onceEveryCount
                            // days after the start, so 4 times every 3 days ends 9 days later.
                            dateTextDate.add(Calendar.DATE, (duration - 1) * onceEveryCount);
                            StringBuilder dateBuilder = new StringBuilder();
                            dateBuilder.append(dateTextDate.get(Calendar.DATE));
                            dateBuilder.append(" ");
                            CommonCalls.appendDisplayName(dateTextDate, 2, 2, context.getResources().getConfiguration().locale, dateBuilder);
                            this.dateText = CommonCalls.appendFieldAndBuild(dateBuilder, " ", dateTextDate, 1);
                            StringBuilder summaryBuilder = CommonCalls.newBuilderWith("Once every ", onceEveryCount, " days for ", duration);
                            if (duration > 1) {
                                summaryBuilder.append(" times.");
                            } else {
                                summaryBuilder.append(" time.");
                            }
                            String summary = summaryBuilder.toString();
                            eventId = MainActivity.viewModel.insertGoal(new GoalItem(SecondActivity.dateId, title, description, enabled, repeat, forever, monthSpan, endTime, startTime, eventType, showNotification, reminderOffset, eventFrequencyType, note, summary, this.dateText, 0, duration, onceEveryUnit, onceEveryCount, 1));
                            for (int i = 0; i < duration; i = CommonCalls.saveAndAdvance(this, occurrenceDate, 5, onceEveryCount, i, 1)) {
                                this.dateId = CommonCalls.dateIdFromField(occurrenceDate, 5, 10, occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11);
                            }
                        }
                    } else {
                        // Starts as the plain duration. The month and year branches below convert
                        // it only for their own duration units and use it as their count, while
                        // the week branch uses occurrenceCount instead.
                        int numEvent = duration;
                        if (onceEveryUnit == 1) {
                            // Forever with a week interval measures days the same way as the
                            // day-interval branch before dividing by the step.
                            if (forever) {
                                int dayCount = occurrenceDate.getActualMaximum(Calendar.DAY_OF_MONTH) - startDay + 1;
                                if (startMonthNumber <= currentMonthNumber) {
                                    for (int j = 0; j < monthSpan - 1; j++) {
                                        occurrenceDate.add(Calendar.MONTH, 1);
                                        dayCount += occurrenceDate.getActualMaximum(Calendar.DAY_OF_MONTH);
                                    }
                                    occurrenceDate.add(Calendar.MONTH, -(monthSpan - 1));
                                }
                                // Intervals are in weeks, so the step is onceEveryCount * 7 days.
                                // Occurrences round up: 40 days every 2 weeks gives ceil(40 / 14)
                                // = 3.
                                int stepDays = onceEveryCount * 7;
                                int occurrenceCount = (int) Math.ceil((double) dayCount / (double) stepDays);
                                CommonCalls.printWithValue("DTSF: ", dayCount, System.out);
                                CommonCalls.printWithValue("CU: ", occurrenceCount, System.out);
                                if (occurrenceCount == 0) {
                                    occurrenceCount = 1;
                                }
                                this.repeatSummary = "Once every " + onceEveryCount + " weeks.";
                                dateTextDate.add(Calendar.DATE, (occurrenceCount - 1) * stepDays);
                                StringBuilder builder = new StringBuilder();
                                builder.append(dateTextDate.get(Calendar.DATE));
                                builder.append(" ");
                                CommonCalls.appendDisplayName(dateTextDate, 2, 2, context.getResources().getConfiguration().locale, builder);
                                String lastDate;
                                this.dateText = lastDate = CommonCalls.appendFieldAndBuild(builder, " ", dateTextDate, 1);
                                // This goal stores the computed last date as its label, not
                                // "Forever", with count 1. As in the day-interval case, it reads
                                // the repeatSummary parameter, not the sentence just put in the
                                // field.
                                eventId = MainActivity.viewModel.insertGoal(new GoalItem(SecondActivity.dateId, title, description, enabled, repeat, forever, monthSpan, endTime, startTime, eventType, showNotification, reminderOffset, eventFrequencyType, note, repeatSummary, lastDate, 0, 1, onceEveryUnit, onceEveryCount, 1));
                                for (int i = 0; i < occurrenceCount; i = CommonCalls.saveAndAdvance(this, occurrenceDate, 5, stepDays, i, 1)) {
                                    this.dateId = CommonCalls.dateIdFromField(occurrenceDate, 5, 10, occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11);
                                }
                            } else if (durationUnit == 1) {
                                // A week span over a week interval uses integer division, rounding
                                // down. Example: 5 weeks every 2 weeks gives 2, and 1 week every 2
                                // weeks gives 0, which is raised to 1.
                                int occurrenceCount = duration / onceEveryCount;
                                if (occurrenceCount == 0) {
                                    occurrenceCount = 1;
                                }
                                this.repeatSummary = CommonCalls.newBuilderWith("Once every ", onceEveryCount, " weeks for ", duration)
                                        .append(duration > 1 ? " weeks." : " week.").toString();
                                int stepDays = onceEveryCount * 7;
                                dateTextDate.add(Calendar.DATE, (occurrenceCount - 1) * stepDays);
                                StringBuilder builder = new StringBuilder();
                                builder.append(dateTextDate.get(Calendar.DATE));
                                builder.append(" ");
                                CommonCalls.appendDisplayName(dateTextDate, 2, 2, context.getResources().getConfiguration().locale, builder);
                                this.dateText = CommonCalls.appendFieldAndBuild(builder, " ", dateTextDate, 1);
                                String summary = CommonCalls.newBuilderWith("Once every ", onceEveryCount, " weeks for ", duration)
                                        .append(duration > 1 ? " weeks." : " week.").toString();
                                eventId = MainActivity.viewModel.insertGoal(new GoalItem(SecondActivity.dateId, title, description, enabled, repeat, forever, monthSpan, endTime, startTime, eventType, showNotification, reminderOffset, eventFrequencyType, note, summary, this.dateText, 0, occurrenceCount, onceEveryUnit, onceEveryCount, 1));
                                for (int i = 0; i < occurrenceCount; i = CommonCalls.saveAndAdvance(this, occurrenceDate, 5, stepDays, i, 1)) {
                                    this.dateId = CommonCalls.dateIdFromField(occurrenceDate, 5, 10, occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11);
                                }
                            } else if (durationUnit == 2) {
                                int stepDays = onceEveryCount * 7;
                                // Months count as 30 days and the division rounds down: 3 months
                                // every 2 weeks gives 90 / 14 = 6.
                                int occurrenceCount = duration * 30 / stepDays;
                                if (occurrenceCount == 0) {
                                    occurrenceCount = 1;
                                }
                                this.repeatSummary = CommonCalls.newBuilderWith("Once every ", onceEveryCount, " weeks for ", duration)
                                        .append(duration > 1 ? " months." : " month.").toString();
                                dateTextDate.add(Calendar.DATE, (occurrenceCount - 1) * stepDays);
                                StringBuilder builder = new StringBuilder();
                                builder.append(dateTextDate.get(Calendar.DATE));
                                builder.append(" ");
                                CommonCalls.appendDisplayName(dateTextDate, 2, 2, context.getResources().getConfiguration().locale, builder);
                                this.dateText = CommonCalls.appendFieldAndBuild(builder, " ", dateTextDate, 1);
                                String summary = CommonCalls.newBuilderWith("Once every ", onceEveryCount, " weeks for ", duration)
                                        .append(duration > 1 ? " months." : " month.").toString();
                                eventId = MainActivity.viewModel.insertGoal(new GoalItem(SecondActivity.dateId, title, description, enabled, repeat, forever, monthSpan, endTime, startTime, eventType, showNotification, reminderOffset, eventFrequencyType, note, summary, this.dateText, 0, occurrenceCount, onceEveryUnit, onceEveryCount, 1));
                                for (int i = 0; i < occurrenceCount; i = CommonCalls.saveAndAdvance(this, occurrenceDate, 5, stepDays, i, 1)) {
                                    this.dateId = CommonCalls.dateIdFromField(occurrenceDate, 5, 10, occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11);
                                }
                            } else if (durationUnit == 3) {
                                int stepDays = onceEveryCount * 7;
                                // Years count as 365 days, rounded down: 1 year every 1 week gives
                                // 365 / 7 = 52.
                                int occurrenceCount = duration * 365 / stepDays;
                                if (occurrenceCount == 0) {
                                    occurrenceCount = 1;
                                }
                                StringBuilder builder = CommonCalls.newBuilderWith("Once every ", onceEveryCount, " weeks for ", duration);
                                if (duration > 1) {
                                    builder.append(" years.");
                                } else {
                                    builder.append(" year.");
                                }
                                this.repeatSummary = builder.toString();
                                dateTextDate.add(Calendar.DATE, (occurrenceCount - 1) * stepDays);
                                StringBuilder dateBuilder = new StringBuilder();
                                dateBuilder.append(dateTextDate.get(Calendar.DATE));
                                dateBuilder.append(" ");
                                CommonCalls.appendDisplayName(dateTextDate, 2, 2, context.getResources().getConfiguration().locale, dateBuilder);
                                this.dateText = CommonCalls.appendFieldAndBuild(dateBuilder, " ", dateTextDate, 1);
                                StringBuilder summaryBuilder = CommonCalls.newBuilderWith("Once every ", onceEveryCount, " weeks for ", duration);
                                if (duration > 1) {
                                    summaryBuilder.append(" years.");
                                } else {
                                    summaryBuilder.append(" year.");
                                }
                                String summary = summaryBuilder.toString();
                                eventId = MainActivity.viewModel.insertGoal(new GoalItem(SecondActivity.dateId, title, description, enabled, repeat, forever, monthSpan, endTime, startTime, eventType, showNotification, reminderOffset, eventFrequencyType, note, summary, this.dateText, 0, occurrenceCount, onceEveryUnit, onceEveryCount, 1));
                                for (int i = 0; i < occurrenceCount; i = CommonCalls.saveAndAdvance(this, occurrenceDate, 5, stepDays, i, 1)) {
                                    this.dateId = CommonCalls.dateIdFromField(occurrenceDate, 5, 10, occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11);
                                }
                            } else {
                                this.repeatSummary = duration > 1 ? "Once every " + onceEveryCount + " weeks for " + duration + " times."
                                        : "Once every " + onceEveryCount + " weeks for " + duration + " time.";
                                // For a plain count, the last occurrence is (duration - 1) steps
                                // of onceEveryCount weeks after the start. Example: 3 times every
                                // 2 weeks ends 28 days later.
                                int stepDays = onceEveryCount * 7;
                                dateTextDate.add(Calendar.DATE, (duration - 1) * stepDays);
                                StringBuilder builder = new StringBuilder();
                                builder.append(dateTextDate.get(Calendar.DATE));
                                builder.append(" ");
                                CommonCalls.appendDisplayName(dateTextDate, 2, 2, context.getResources().getConfiguration().locale, builder);
                                this.dateText = CommonCalls.appendFieldAndBuild(builder, " ", dateTextDate, 1);
                                StringBuilder summaryBuilder = CommonCalls.newBuilderWith("Once every ", onceEveryCount, " weeks for ", duration);
                                if (duration > 1) {
                                    summaryBuilder.append(" times.");
                                } else {
                                    summaryBuilder.append(" time.");
                                }
                                String summary = summaryBuilder.toString();
                                eventId = MainActivity.viewModel.insertGoal(new GoalItem(SecondActivity.dateId, title, description, enabled, repeat, forever, monthSpan, endTime, startTime, eventType, showNotification, reminderOffset, eventFrequencyType, note, summary, this.dateText, 0, duration, onceEveryUnit, onceEveryCount, 1));
                                for (int i = 0; i < duration; i = CommonCalls.saveAndAdvance(this, occurrenceDate, 5, stepDays, i, 1)) {
                                    this.dateId = CommonCalls.dateIdFromField(occurrenceDate, 5, 10, occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11);
                                }
                            }
                        } else if (onceEveryUnit == 2) {
                            // A month duration rounds up: 7 months every 3 months gives 3. A year
                            // duration is turned into months first, so 2 years every 5 months
                            // gives ceil(24 / 5) = 5. Other units keep duration as the count.
                            if (durationUnit == 2) {
                                numEvent = (int) Math.ceil((double) duration / (double) onceEveryCount);
                            } else if (durationUnit == 3) {
                                numEvent = (int) Math.ceil((double) duration * 12.0 / (double) onceEveryCount);
                            }
                            if (numEvent == 0) {
                                numEvent = 1;
                            }
                            // Forever goals get one occurrence when the start is still ahead.
                            // Otherwise they get enough to span monthSpan months, so 4 months
                            // every 3 gives 2.
                            if (forever) {
                                if (startMonthNumber > currentMonthNumber) {
                                    numEvent = 1;
                                } else {
                                    numEvent = (int) Math.ceil((double) monthSpan / (double) onceEveryCount);
                                }
                            }
                            // The label is the start day (numEvent - 1) * onceEveryCount months
                            // ahead, with the 29th to 31st cut to that month's length, as in type
                            // 3.
                            if (startDay >= 1 && startDay <= 28) {
                                dateTextDate.add(Calendar.MONTH, (numEvent - 1) * onceEveryCount);
                                StringBuilder builder = new StringBuilder();
                                builder.append(startDay);
                                builder.append(" ");
                                CommonCalls.appendDisplayName(dateTextDate, 2, 2, context.getResources().getConfiguration().locale, builder);
                                this.dateText = CommonCalls.appendFieldAndBuild(builder, " ", dateTextDate, 1);
                            } else if (startDay == 29) {
                                dateTextDate.add(Calendar.MONTH, (numEvent - 1) * onceEveryCount);
                                if (dateTextDate.getActualMaximum(Calendar.DAY_OF_MONTH) == 28) {
                                    StringBuilder builder = CommonCalls.newBuilder("28 ");
                                    CommonCalls.appendDisplayName(dateTextDate, 2, 2, context.getResources().getConfiguration().locale, builder);
                                    this.dateText = CommonCalls.appendFieldAndBuild(builder, " ", dateTextDate, 1);
                                } else {
                                    StringBuilder builder = CommonCalls.newBuilder("29 ");
                                    CommonCalls.appendDisplayName(dateTextDate, 2, 2, context.getResources().getConfiguration().locale, builder);
                                    this.dateText = CommonCalls.appendFieldAndBuild(builder, " ", dateTextDate, 1);
                                }
                            } else if (startDay == 30) {
                                dateTextDate.add(Calendar.MONTH, (numEvent - 1) * onceEveryCount);
                                if (dateTextDate.getActualMaximum(Calendar.DAY_OF_MONTH) == 28) {
                                    StringBuilder builder = CommonCalls.newBuilder("28 ");
                                    CommonCalls.appendDisplayName(dateTextDate, 2, 2, context.getResources().getConfiguration().locale, builder);
                                    this.dateText = CommonCalls.appendFieldAndBuild(builder, " ", dateTextDate, 1);
                                } else if (dateTextDate.getActualMaximum(Calendar.DAY_OF_MONTH) == 29) {
                                    StringBuilder builder = CommonCalls.newBuilder("29 ");
                                    CommonCalls.appendDisplayName(dateTextDate, 2, 2, context.getResources().getConfiguration().locale, builder);
                                    this.dateText = CommonCalls.appendFieldAndBuild(builder, " ", dateTextDate, 1);
                                } else {
                                    StringBuilder builder = CommonCalls.newBuilder("30 ");
                                    CommonCalls.appendDisplayName(dateTextDate, 2, 2, context.getResources().getConfiguration().locale, builder);
                                    this.dateText = CommonCalls.appendFieldAndBuild(builder, " ", dateTextDate, 1);
                                }
                            } else if (startDay == 31) {
                                dateTextDate.add(Calendar.MONTH, (numEvent - 1) * onceEveryCount);
                                if (dateTextDate.getActualMaximum(Calendar.DAY_OF_MONTH) == 28) {
                                    StringBuilder builder = CommonCalls.newBuilder("28 ");
                                    CommonCalls.appendDisplayName(dateTextDate, 2, 2, context.getResources().getConfiguration().locale, builder);
                                    this.dateText = CommonCalls.appendFieldAndBuild(builder, " ", dateTextDate, 1);
                                } else if (dateTextDate.getActualMaximum(Calendar.DAY_OF_MONTH) == 29) {
                                    StringBuilder builder = CommonCalls.newBuilder("29 ");
                                    CommonCalls.appendDisplayName(dateTextDate, 2, 2, context.getResources().getConfiguration().locale, builder);
                                    this.dateText = CommonCalls.appendFieldAndBuild(builder, " ", dateTextDate, 1);
                                } else if (dateTextDate.getActualMaximum(Calendar.DAY_OF_MONTH) == 30) {
                                    StringBuilder builder = CommonCalls.newBuilder("30 ");
                                    CommonCalls.appendDisplayName(dateTextDate, 2, 2, context.getResources().getConfiguration().locale, builder);
                                    this.dateText = CommonCalls.appendFieldAndBuild(builder, " ", dateTextDate, 1);
                                } else {
                                    StringBuilder builder = CommonCalls.newBuilder("31 ");
                                    CommonCalls.appendDisplayName(dateTextDate, 2, 2, context.getResources().getConfiguration().locale, builder);
                                    this.dateText = CommonCalls.appendFieldAndBuild(builder, " ", dateTextDate, 1);
                                }
                            }
                            // Forever goals here store the computed last date as their label, not
                            // "Forever". The branches after this one run only when forever is
                            // false, so their forever ? 1 : numEvent yields numEvent.
                            if (forever) {
                                this.repeatSummary = "Once every " + onceEveryCount + " months.";
                                String summary = "Once every " + onceEveryCount + " months.";
                                eventId = MainActivity.viewModel.insertGoal(new GoalItem(SecondActivity.dateId, title, description, enabled, repeat, forever, monthSpan, endTime, startTime, eventType, showNotification, reminderOffset, eventFrequencyType, note, summary, this.dateText, 0, forever ? 1 : numEvent, onceEveryUnit, onceEveryCount, 1));
                            } else if (durationUnit == 2) {
                                StringBuilder builder;
                                String suffix;
                                if (duration > 1) {
                                    builder = CommonCalls.newBuilderWith("Once every ", onceEveryCount, " months for ", duration);
                                    suffix = " months.";
                                } else {
                                    builder = CommonCalls.newBuilderWith("Once every ", onceEveryCount, " months for ", duration);
                                    suffix = " month.";
                                }
                                this.repeatSummary = builder.append(suffix).toString();
                                String summary = CommonCalls.newBuilderWith("Once every ", onceEveryCount, " months for ", duration)
                                        .append(duration > 1 ? " months." : " month.").toString();
                                eventId = MainActivity.viewModel.insertGoal(new GoalItem(SecondActivity.dateId, title, description, enabled, repeat, forever, monthSpan, endTime, startTime, eventType, showNotification, reminderOffset, eventFrequencyType, note, summary, this.dateText, 0, forever ? 1 : numEvent, onceEveryUnit, onceEveryCount, 1));
                            } else if (durationUnit == 3) {
                                StringBuilder builder;
                                if (duration > 1) {
                                    builder = new StringBuilder();
                                    builder.append("Once every ");
                                    builder.append(onceEveryCount);
                                    builder.append(" months for ");
                                    builder.append(duration);
                                    builder.append(" years.");
                                } else {
                                    builder = new StringBuilder();
                                    builder.append("Once every ");
                                    builder.append(onceEveryCount);
                                    builder.append(" months for ");
                                    builder.append(duration);
                                    builder.append(" year.");
                                }
                                this.repeatSummary = builder.toString();
                                StringBuilder summaryBuilder = CommonCalls.newBuilderWith("Once every ", onceEveryCount, " months for ", duration);
                                if (duration > 1) {
                                    summaryBuilder.append(" years.");
                                } else {
                                    summaryBuilder.append(" year.");
                                }
                                String summary = summaryBuilder.toString();
                                eventId = MainActivity.viewModel.insertGoal(new GoalItem(SecondActivity.dateId, title, description, enabled, repeat, forever, monthSpan, endTime, startTime, eventType, showNotification, reminderOffset, eventFrequencyType, note, summary, this.dateText, 0, forever ? 1 : numEvent, onceEveryUnit, onceEveryCount, 1));
                            } else {
                                StringBuilder builder;
                                if (duration > 1) {
                                    builder = new StringBuilder();
                                    builder.append("Once every ");
                                    builder.append(onceEveryCount);
                                    builder.append(" months for ");
                                    builder.append(duration);
                                    builder.append(" times.");
                                } else {
                                    builder = new StringBuilder();
                                    builder.append("Once every ");
                                    builder.append(onceEveryCount);
                                    builder.append(" months for ");
                                    builder.append(duration);
                                    builder.append(" time.");
                                }
                                this.repeatSummary = builder.toString();
                                StringBuilder summaryBuilder = CommonCalls.newBuilderWith("Once every ", onceEveryCount, " months for ", duration);
                                if (duration > 1) {
                                    summaryBuilder.append(" times.");
                                } else {
                                    summaryBuilder.append(" time.");
                                }
                                String summary = summaryBuilder.toString();
                                eventId = MainActivity.viewModel.insertGoal(new GoalItem(SecondActivity.dateId, title, description, enabled, repeat, forever, monthSpan, endTime, startTime, eventType, showNotification, reminderOffset, eventFrequencyType, note, summary, this.dateText, 0, forever ? 1 : numEvent, onceEveryUnit, onceEveryCount, 1));
                            }
                            // Starts on the 1st to 28th fit every month, so the id takes its day
                            // from occurrenceDate (field 5 plus 10). The update call steps field
                            // 2, Calendar.MONTH, by onceEveryCount.
                            if (startDay >= 1 && startDay <= 28) {
                                for (int i = 0; i < numEvent; i = CommonCalls.saveAndAdvance(this, occurrenceDate, 2, onceEveryCount, i, 1)) {
                                    this.dateId = CommonCalls.dateIdFromField(occurrenceDate, 5, 10, occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11);
                                }
                            } else if (startDay == 29) {
                                // For the 29th, months of 28 or 29 days use their last day, with
                                // its length + 10 as the day code. 30- and 31-day months use 39,
                                // the 29th in the day + 10 layout.
                                for (int i = 0; i < numEvent; i++) {
                                    if (occurrenceDate.getActualMaximum(Calendar.DAY_OF_MONTH) != 31 && occurrenceDate.getActualMaximum(Calendar.DAY_OF_MONTH) != 30) {
                                        this.dateId = TimeFormatUtils.toDateCode(occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11,
                                                occurrenceDate.getActualMaximum(Calendar.DAY_OF_MONTH) + 10);
                                        saveEvent();
                                    } else {
                                        this.dateId = TimeFormatUtils.toDateCode(occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11, 39);
                                        saveEvent();
                                    }
                                    // Steps onceEveryCount months. Ids read the day from the month
                                    // length or a fixed code, not from occurrenceDate's own day,
                                    // so clamping while passing through February does not carry
                                    // on.
                                    occurrenceDate.add(Calendar.MONTH, onceEveryCount);
                                }
                            } else if (startDay == 30) {
                                // For the 30th, 31-day months use 40, the 30th. Shorter months use
                                // their last day, so February gives 28 or 29.
                                for (int i = 0; i < numEvent; i++) {
                                    if (occurrenceDate.getActualMaximum(Calendar.DAY_OF_MONTH) == 31) {
                                        this.dateId = TimeFormatUtils.toDateCode(occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11, 40);
                                        saveEvent();
                                    } else {
                                        this.dateId = TimeFormatUtils.toDateCode(occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11,
                                                occurrenceDate.getActualMaximum(Calendar.DAY_OF_MONTH) + 10);
                                        saveEvent();
                                    }
                                    occurrenceDate.add(Calendar.MONTH, onceEveryCount);
                                }
                            } else if (startDay == 31) {
                                // Day 31 always takes the month's last day. The step moves
                                // Calendar.MONTH by onceEveryCount.
                                for (int i = 0; i < numEvent; i = CommonCalls.saveAndAdvance(this, occurrenceDate, 2, onceEveryCount, i, 1)) {
                                    this.dateId = TimeFormatUtils.toDateCode(occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11,
                                            occurrenceDate.getActualMaximum(Calendar.DAY_OF_MONTH) + 10);
                                }
                            }
                        } else {
                            // A year duration rounds down: 10 years every 3 years gives 3. Other
                            // units keep duration as the count.
                            if (durationUnit == 3) {
                                numEvent = duration / onceEveryCount;
                            }
                            if (numEvent == 0) {
                                numEvent = 1;
                            }
                            if (forever) {
                                if (startMonthNumber > currentMonthNumber) {
                                    numEvent = 1;
                                } else {
                                    // Forever: months covered are turned into years and rounded
                                    // up, so monthSpan 14 every 1 year gives 2.
                                    numEvent = (int) Math.ceil((double) monthSpan / 12.0 / (double) onceEveryCount);
                                }
                            }
                            // The label moves (numEvent - 1) * onceEveryCount years. A 29 February
                            // start shows the length of February in that year, 28 or 29.
                            if (startDay == 29 && startMonth == 1) {
                                dateTextDate.add(Calendar.YEAR, (numEvent - 1) * onceEveryCount);
                                StringBuilder builder = new StringBuilder();
                                builder.append(dateTextDate.getActualMaximum(Calendar.DAY_OF_MONTH));
                                builder.append(" ");
                                CommonCalls.appendDisplayName(dateTextDate, 2, 2, context.getResources().getConfiguration().locale, builder);
                                this.dateText = CommonCalls.appendFieldAndBuild(builder, " ", dateTextDate, 1);
                            } else {
                                dateTextDate.add(Calendar.YEAR, (numEvent - 1) * onceEveryCount);
                                StringBuilder builder = new StringBuilder();
                                builder.append(startDay);
                                builder.append(" ");
                                CommonCalls.appendDisplayName(dateTextDate, 2, 2, context.getResources().getConfiguration().locale, builder);
                                this.dateText = CommonCalls.appendFieldAndBuild(builder, " ", dateTextDate, 1);
                            }
                            // As in the month branch, a forever goal stores this computed label
                            // rather than "Forever"; the branches after it see forever as false.
                            if (forever) {
                                this.repeatSummary = "Once every " + onceEveryCount + " years.";
                                String summary = "Once every " + onceEveryCount + " years.";
                                eventId = MainActivity.viewModel.insertGoal(new GoalItem(SecondActivity.dateId, title, description, enabled, repeat, forever, monthSpan, endTime, startTime, eventType, showNotification, reminderOffset, eventFrequencyType, note, summary, this.dateText, 0, forever ? 1 : numEvent, onceEveryUnit, onceEveryCount, 1));
                            } else if (durationUnit == 3) {
                                StringBuilder builder;
                                if (duration > 1) {
                                    builder = new StringBuilder();
                                    builder.append("Once every ");
                                    builder.append(onceEveryCount);
                                    builder.append(" years for ");
                                    builder.append(duration);
                                    builder.append(" years.");
                                } else {
                                    builder = new StringBuilder();
                                    builder.append("Once every ");
                                    builder.append(onceEveryCount);
                                    builder.append(" years for ");
                                    builder.append(duration);
                                    builder.append(" year.");
                                }
                                this.repeatSummary = builder.toString();
                                StringBuilder summaryBuilder = CommonCalls.newBuilderWith("Once every ", onceEveryCount, " years for ", duration);
                                if (duration > 1) {
                                    summaryBuilder.append(" years.");
                                } else {
                                    summaryBuilder.append(" year.");
                                }
                                String summary = summaryBuilder.toString();
                                eventId = MainActivity.viewModel.insertGoal(new GoalItem(SecondActivity.dateId, title, description, enabled, repeat, forever, monthSpan, endTime, startTime, eventType, showNotification, reminderOffset, eventFrequencyType, note, summary, this.dateText, 0, forever ? 1 : numEvent, onceEveryUnit, onceEveryCount, 1));
                            } else {
                                // this.repeatSummary, for the notes, and summary, for the goal,
                                // hold the same sentence; only the way the text is built differs.
                                this.repeatSummary = duration > 1 ? "Once every " + onceEveryCount + " years for " + duration + " times."
                                        : "Once every " + onceEveryCount + " years for " + duration + " time.";
                                StringBuilder builder;
                                if (duration > 1) {
                                    builder = new StringBuilder();
                                    builder.append("Once every ");
                                    builder.append(onceEveryCount);
                                    builder.append(" years for ");
                                    builder.append(duration);
                                    builder.append(" times.");
                                } else {
                                    builder = new StringBuilder();
                                    builder.append("Once every ");
                                    builder.append(onceEveryCount);
                                    builder.append(" years for ");
                                    builder.append(duration);
                                    builder.append(" time.");
                                }
                                String summary = builder.toString();
                                eventId = MainActivity.viewModel.insertGoal(new GoalItem(SecondActivity.dateId, title, description, enabled, repeat, forever, monthSpan, endTime, startTime, eventType, showNotification, reminderOffset, eventFrequencyType, note, summary, this.dateText, 0, forever ? 1 : numEvent, onceEveryUnit, onceEveryCount, 1));
                            }
                            // 38 is the 28th in the day + 10 layout, so 29 February falls back to
                            // the 28th in common years. Stepping YEAR by onceEveryCount keeps the
                            // month as February, and the id takes its day from startDay.
                            if (startDay == 29 && startMonth == 1) {
                                for (int i = 0; i < numEvent; i++) {
                                    if (occurrenceDate.getActualMaximum(Calendar.DAY_OF_MONTH) == 28) {
                                        this.dateId = TimeFormatUtils.toDateCode(occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11, 38);
                                        saveEvent();
                                    } else {
                                        this.dateId = TimeFormatUtils.toDateCode(occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11, startDay + 10);
                                        saveEvent();
                                    }
                                    occurrenceDate.add(Calendar.YEAR, onceEveryCount);
                                }
                            } else {
                                // For other dates, the body sets dateId from startDay, and the
                                // update call gets field 1 (Calendar.YEAR) and step
                                // onceEveryCount.
                                for (int i = 0; i < numEvent; i = CommonCalls.saveAndAdvance(this, occurrenceDate, 1, onceEveryCount, i, 1)) {
                                    this.dateId = TimeFormatUtils.toDateCode(occurrenceDate.get(Calendar.YEAR), occurrenceDate.get(Calendar.MONTH) + 11, startDay + 10);
                                }
                            }
                        }
                    }
                }

                // Schedule reminders for today and tomorrow if the new event falls on them
                if (showNotification && eventFrequencyType != 1) {
                    // reminderDate starts as now. Only this goal's notes (eventId) on today's and
                    // then the next day's date ids are looked up. At most two alarms are therefore
                    // set here, whatever the pattern or span.
                    Calendar reminderDate = Calendar.getInstance();
                    // Today's date id, from field 5 (day of month) plus 10 and the month + 11.
                    int currentEventDay = CommonCalls.dateIdFromField(reminderDate, 5, 10, reminderDate.get(Calendar.YEAR), reminderDate.get(Calendar.MONTH) + 11);
                    // A non-empty result means an occurrence falls today. Its first note supplies
                    // the alarm's id extra and request code, looked up again at each use.
                    if (SecondActivity.noteViewModel.getNotesForGoal(currentEventDay, eventId).size() != 0) {
                        System.out.println("NOTIFY STARTED");
                        // As in the single-event path, the time comes from the endTime parameter
                        // and is moved by reminderOffset minutes. A reminder time already past is
                        // skipped.
                        String timeString = TimeFormatUtils.toTwentyFourHour(endTime, context);
                        CommonCalls.setFieldFromSubstring(timeString, 0, 2, reminderDate, 11);
                        CommonCalls.setFieldFromSubstring(timeString, 3, 5, reminderDate, 12);
                        reminderDate.set(Calendar.SECOND, 0);
                        reminderDate.add(Calendar.MINUTE, reminderOffset);

                        if (System.currentTimeMillis() < reminderDate.getTimeInMillis()) {
                            System.out.println(CommonCalls.newBuilder("ALARM SET AT: ").append(reminderDate.getTime()).toString());
                            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                            Intent intent = new Intent(context, NotificationPublisher.class);
                            intent.setAction("com.example.motivationtest.NOTIFICATION");
                            intent.putExtra("id", SecondActivity.noteViewModel.getNotesForGoal(currentEventDay, eventId).get(0).getRowId());
                            intent.putExtra("dateId", currentEventDay);
                            intent.putExtra("title", title.isEmpty() ? context.getString(R.string.empty_title) : title);
                            intent.putExtra("description", description);
                            intent.putExtra("startTime", endTime);
                            intent.putExtra("endTime", startTime);
                            PendingIntent operation = PendingIntent.getBroadcast(context,
                                    SecondActivity.noteViewModel.getNotesForGoal(currentEventDay, eventId).get(0).getRowId(), intent, 0);
                            alarmManager.set(AlarmManager.RTC_WAKEUP, reminderDate.getTimeInMillis(), operation);
                        }
                    }

                    // Moves one day from reminderDate as the block above left it. The hour and
                    // minute are set again below before the alarm time is used.
                    reminderDate.add(Calendar.DATE, 1);
                    int nextEventDay = CommonCalls.dateIdFromField(reminderDate, 5, 10, reminderDate.get(Calendar.YEAR), reminderDate.get(Calendar.MONTH) + 11);
                    if (SecondActivity.noteViewModel.getNotesForGoal(nextEventDay, eventId).size() != 0) {
                        System.out.println("NOTIFY STARTED2");
                        String timeString = TimeFormatUtils.toTwentyFourHour(endTime, context);
                        CommonCalls.setFieldFromSubstring(timeString, 0, 2, reminderDate, 11);
                        CommonCalls.setFieldFromSubstring(timeString, 3, 5, reminderDate, 12);
                        reminderDate.set(Calendar.SECOND, 0);
                        reminderDate.add(Calendar.MINUTE, reminderOffset);

                        if (System.currentTimeMillis() < reminderDate.getTimeInMillis()) {
                            System.out.println(CommonCalls.newBuilder("ALARM SET AT2: ").append(reminderDate.getTime()).toString());
                            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                            Intent intent = new Intent(context, NotificationPublisher.class);
                            intent.setAction("com.example.motivationtest.NOTIFICATION");
                            intent.putExtra("id", SecondActivity.noteViewModel.getNotesForGoal(nextEventDay, eventId).get(0).getRowId());
                            intent.putExtra("dateId", nextEventDay);
                            intent.putExtra("title", title.isEmpty() ? context.getString(R.string.empty_title) : title);
                            intent.putExtra("description", description);
                            intent.putExtra("startTime", endTime);
                            intent.putExtra("endTime", startTime);
                            PendingIntent operation = PendingIntent.getBroadcast(context,
                                    SecondActivity.noteViewModel.getNotesForGoal(nextEventDay, eventId).get(0).getRowId(), intent, 0);
                            alarmManager.set(AlarmManager.RTC_WAKEUP, reminderDate.getTimeInMillis(), operation);
                        }
                    }
                }
                // Posted after every note and alarm. DialogDismissRunnable receives this instance,
                // whose alertDialog or progressDialog holds the dialog shown at the start.
                activity.runOnUiThread(new DialogDismissRunnable(this));
            } else {
                // Over the limit, no goal or note is written and no progress dialog is shown.
                // PremiumDialogRunnable gets the context and the activity.
                activity.runOnUiThread(new PremiumDialogRunnable(context, activity));
            }
        }
    }

    /**
     * Writes one note from the current fields and rebuilds the day summary for its date, returning
     * the new row id. Callers set dateId first; eventId, dateText and repeatSummary are used as
     * they stand. Start and end times are converted to 24-hour text on each call.
     */
    public long saveEvent() {
        NoteItem item = new NoteItem(dateId, eventId, title, description, enabled,
                TimeFormatUtils.toTwentyFourHour(startTime, this.context), TimeFormatUtils.toTwentyFourHour(endTime, this.context),
                this.eventType, false, this.showNotification, reminderOffset, repeat, repeatability, forever, note, repeatSummary, dateText);
        // Inserts through the static NoteRepository.dao on the calling thread. The returned row id
        // is what the single-event path uses for its alarm.
        long rowId = NoteRepository.dao.insertEntry(item);
        // Sets the shared static selectedDay to this note's date. The summary steps below read the
        // day back from that static rather than from dateId.
        SecondActivity.selectedDay = dateId;

        // For each entry on that day, the summary appends its type, its iconId and 1 or 0 for
        // checked, with no separator. Example: type 1 icon 3 unchecked, then type 2 icon 5
        // checked, gives "130251".
        StringBuilder dayGoalData = new StringBuilder();
        for (NoteItem noteItem : database.getEntriesForDate(SecondActivity.selectedDay)) {
            dayGoalData.append(noteItem.type);
            dayGoalData.append(noteItem.iconId);
            dayGoalData.append(noteItem.isChecked ? "1" : "0");
        }
        // With no active DayGoal yet, a new one is inserted with mood -1 and an empty day note,
        // but only when the summary is non-empty. Otherwise the first active DayGoal keeps its
        // mood and day note and takes the new summary.
        if (database.getActiveGoals(SecondActivity.selectedDay).size() == 0) {
            if (dayGoalData.length() > 0) {
                database.insertGoal(new DayGoal(SecondActivity.selectedDay, (byte) -1, dayGoalData.toString(), ""));
            }
        } else {
            int day = SecondActivity.selectedDay;
            DayGoal dayGoal = new DayGoal(day, database.getActiveGoals(day).get(0).mood, dayGoalData.toString(),
                    database.getActiveGoals(SecondActivity.selectedDay).get(0).dayNote);
            // Copying dayGoalId gives updateGoal the existing row's id, so the first active row
            // for the day is the one updated.
            dayGoal.dayGoalId = database.getActiveGoals(SecondActivity.selectedDay).get(0).dayGoalId;
            database.updateGoal(dayGoal);
        }
        return rowId;
    }

    /**
     * Forwards every argument in order to buildAlarms, whose parameters carry the same names.
     */
    public void scheduleAlarms(byte eventFrequencyType, boolean showNotification, String endTime, Context context, Calendar occurrenceDate, short reminderOffset, Calendar today, String title, String description, String startTime, Activity activity, int durationUnit, int duration, boolean forever, int startDay, Calendar dateTextDate, boolean enabled, boolean repeat, int monthSpan, byte eventType, String note, String repeatSummary, int onceEveryUnit, int onceEveryCount, int startMonthNumber, int currentMonthNumber, int startMonth, int startYear) {
        // buildAlarms is private, so this public method is how code outside the class reaches it.
        buildAlarms(eventFrequencyType, showNotification, endTime, context, occurrenceDate, reminderOffset, today, title, description, startTime, activity, durationUnit, duration, forever, startDay, dateTextDate, enabled, repeat, monthSpan, eventType, note, repeatSummary, onceEveryUnit, onceEveryCount, startMonthNumber, currentMonthNumber, startMonth, startYear);
    }
}
