package app.calendar;

import android.app.Activity;
import android.content.Context;

import java.util.Calendar;

/**
 * Captures every argument so EventScheduler.scheduleAlarms can run later as a Runnable. Calendar
 * arguments are kept by reference, so changes made to them before run() are what gets scheduled.
 */
public final class EventSaveRunnable implements Runnable {
    public final EventScheduler saver;
    public final byte category;
    public final boolean allDay;
    public final String title;
    public final Context context;
    public final Calendar startDate;
    public final short repeats;
    public final Calendar endDate;
    public final String location;
    public final String notes;
    public final String hyperlink;
    public final Activity activity;
    public final int colorIndex;
    public final int minutesBefore;
    public final boolean allowPush;
    public final int emailCount;
    public final Calendar lastDate;
    public final boolean allString;
    public final boolean warnMinsBefore;
    public final int alarmsCount;
    public final byte isRedacted;
    public final String allTime;
    public final String slashYear;
    public final int slashMonth;
    public final int slashDay;
    public final int dashYear;
    public final int subtitleMonth;
    public final int subtitleDay;
    public final int subtitleYear;

    @Override
    public final void run() {
        EventScheduler saver = this.saver;

        // Argument order must match the constructor and scheduleAlarms exactly. Many neighbours
        // share a type (String, int, boolean, byte), so a swap still compiles and passes the wrong
        // value.
        saver.scheduleAlarms(category, allDay, title, context, startDate, repeats, endDate, location, notes, hyperlink, activity, colorIndex, minutesBefore, allowPush, emailCount, lastDate, allString, warnMinsBefore, alarmsCount, isRedacted, allTime, slashYear, slashMonth, slashDay, dashYear, subtitleMonth, subtitleDay, subtitleYear);
    }

    public EventSaveRunnable(EventScheduler saver, byte category, boolean allDay, String title, Context context, Calendar startDate, short repeats, Calendar endDate, String location, String notes, String hyperlink, Activity activity, int colorIndex, int minutesBefore, boolean allowPush, int emailCount, Calendar lastDate, boolean allString, boolean warnMinsBefore, int alarmsCount, byte isRedacted, String allTime, String slashYear, int slashMonth, int slashDay, int dashYear, int subtitleMonth, int subtitleDay, int subtitleYear) {
        this.saver = saver;
        this.category = category;
        this.allDay = allDay;
        this.title = title;
        this.context = context;
        this.startDate = startDate;
        this.repeats = repeats;
        this.endDate = endDate;
        this.location = location;
        this.notes = notes;
        this.hyperlink = hyperlink;
        this.activity = activity;
        this.colorIndex = colorIndex;
        this.minutesBefore = minutesBefore;
        this.allowPush = allowPush;
        this.emailCount = emailCount;
        this.lastDate = lastDate;
        this.allString = allString;
        this.warnMinsBefore = warnMinsBefore;
        this.alarmsCount = alarmsCount;
        this.isRedacted = isRedacted;
        this.allTime = allTime;
        this.slashYear = slashYear;
        this.slashMonth = slashMonth;
        this.slashDay = slashDay;
        this.dashYear = dashYear;
        this.subtitleMonth = subtitleMonth;
        this.subtitleDay = subtitleDay;
        this.subtitleYear = subtitleYear;
    }

}
