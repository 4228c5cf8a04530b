/*
 * Holds everything one EventScheduler.scheduleAlarms call needs, so the call can be handed off as
 * a Runnable and made later. The constructor only stores its arguments, and run() passes each
 * field back in the constructor's parameter order, with nothing computed or checked in between.
 */
package app.calendar;

import android.app.Activity;
import android.content.Context;

import java.util.Calendar;

/**
 * Captures every argument so EventScheduler.scheduleAlarms can run later as a Runnable. Calendar
 * arguments are kept by reference, so changes made to them before run() are what gets scheduled.
 * category carries the repeatability, allDay the notification flag, title the start time,
 * repeats the reminder offset, notes the description and allTime the icon id.
 */
public final class EventSaveRunnable implements Runnable {
    /**
     * The scheduler whose scheduleAlarms run() calls; it stays reachable for as long as this
     * Runnable is.
     */
    public final EventScheduler saver;
    public final byte category;
    public final boolean allDay;
    public final String title;
    public final Context context;
    public final Calendar startDate;
    public final short repeats;
    public final Calendar today;
    public final String eventTitle;
    public final String notes;
    public final String endTime;
    /**
     * Kept next to context, so both an Activity and a Context stay referenced until the Runnable
     * is released.
     */
    public final Activity activity;
    public final int durationUnit;
    public final int duration;
    public final boolean forever;
    public final int startDay;
    public final Calendar lastDate;
    public final boolean enabled;
    public final boolean repeat;
    public final int monthSpan;
    public final byte eventType;
    public final String allTime;
    public final String repeatSummary;
    public final int onceEveryUnit;
    public final int onceEveryCount;
    public final int startMonthNumber;
    public final int currentMonthNumber;
    /**
     * startMonth and startYear are stored apart from startDate and are not derived from it here.
     */
    public final int startMonth;
    public final int startYear;

    @Override
    public final void run() {
        EventScheduler saver = this.saver;

        // The argument list mirrors the constructor and the fields one to one, so adding or
        // reordering a parameter means changing all three together.
        saver.scheduleAlarms(category, allDay, title, context, startDate, repeats, today, eventTitle, notes, endTime, activity, durationUnit, duration, forever, startDay, lastDate, enabled, repeat, monthSpan, eventType, allTime, repeatSummary, onceEveryUnit, onceEveryCount, startMonthNumber, currentMonthNumber, startMonth, startYear);
    }

    /**
     * No argument is validated, so null strings or Contexts reach scheduleAlarms unchanged.
     */
    public EventSaveRunnable(EventScheduler saver, byte category, boolean allDay, String title, Context context, Calendar startDate, short repeats, Calendar today, String eventTitle, String notes, String endTime, Activity activity, int durationUnit, int duration, boolean forever, int startDay, Calendar lastDate, boolean enabled, boolean repeat, int monthSpan, byte eventType, String allTime, String repeatSummary, int onceEveryUnit, int onceEveryCount, int startMonthNumber, int currentMonthNumber, int startMonth, int startYear) {
        this.saver = saver;
        this.category = category;
        this.allDay = allDay;
        this.title = title;
        this.context = context;
        this.startDate = startDate;
        this.repeats = repeats;
        this.today = today;
        this.eventTitle = eventTitle;
        this.notes = notes;
        this.endTime = endTime;
        this.activity = activity;
        this.durationUnit = durationUnit;
        this.duration = duration;
        this.forever = forever;
        this.startDay = startDay;
        this.lastDate = lastDate;
        this.enabled = enabled;
        this.repeat = repeat;
        this.monthSpan = monthSpan;
        this.eventType = eventType;
        this.allTime = allTime;
        this.repeatSummary = repeatSummary;
        this.onceEveryUnit = onceEveryUnit;
        this.onceEveryCount = onceEveryCount;
        this.startMonthNumber = startMonthNumber;
        this.currentMonthNumber = currentMonthNumber;
        this.startMonth = startMonth;
        this.startYear = startYear;
    }

}
