/*
 * Static helpers that each fold a short, repeated call sequence into one call: building date ids
 * from a Calendar, moving or setting Calendar fields, filling StringBuilders and TextViews, and
 * building or cancelling alarm broadcasts. Several of them change the Calendar or StringBuilder
 * passed in, and callers see that change afterwards.
 */
package app.common;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import app.calendar.EventScheduler;
import app.util.TimeFormatUtils;

import java.io.PrintStream;
import java.util.Calendar;
import java.util.Locale;

/**
 * Static helpers for date ids (year * 10000 + (month + 11) * 100 + day + 10), calendar fields,
 * alarm intents and small string builders.
 */
public final class CommonCalls {

    private CommonCalls() {
    }

    public static int dateIdFromField(Calendar calendar, int field, int add, int year, int monthPlus11) {
        // Each part keeps its own digits: with field 5 (DAY_OF_MONTH) and add 10, as
        // BackupUploadRunnable passes, day 7 with month index 1 (so monthPlus11 is 12) in year
        // 1000 gives 10000000 + 1200 + 17 = 10001217.
        return year * 10000 + monthPlus11 * 100 + calendar.get(field) + add;
    }

    /** The date id first, then the calendar moved by amount of addField. */
    public static int dateIdAfterAdd(Calendar calendar, int field, int add, int year, int monthPlus11, int addField, int amount) {
        int id = dateIdFromField(calendar, field, add, year, monthPlus11);
        // The id is read before the move, so it reflects the calendar as it was on entry, while
        // the caller's Calendar stays moved.
        calendar.add(addField, amount);
        return id;
    }

    public static int offsetDateId(int day, int plus, int add, int year, int monthPlus11) {
        // Same layout as dateIdFromField, but the caller supplies the day, and plus and add are
        // both summed into the day part.
        return year * 10000 + monthPlus11 * 100 + day + plus + add;
    }

    /** Saves the scheduler's current event, moves the calendar on and returns the next loop index. */
    public static int saveAndAdvance(EventScheduler scheduler, Calendar calendar, int field, int amount, int i, int step) {
        scheduler.saveEvent();
        calendar.add(field, amount);
        return i + step;
    }

    public static void setFieldFromSubstring(String text, int from, int to, Calendar calendar, int field) {
        // Integer.parseInt throws NumberFormatException on non-numeric text and substring throws
        // on bad bounds; either way the Calendar is left unchanged.
        calendar.set(field, Integer.parseInt(text.substring(from, to)));
    }

    public static String getDayLabel(Calendar calendar, int setField, int value, int nameField, int style) {
        // The field is set first so the display name is for the new value, and the caller's
        // Calendar keeps this change.
        calendar.set(setField, value);
        return TimeFormatUtils.formatMonthName(calendar.getDisplayName(nameField, style, Locale.getDefault()));
    }

    public static void appendDisplayName(Calendar calendar, int field, int style, Locale locale, StringBuilder builder) {
        builder.append(calendar.getDisplayName(field, style, locale));
    }

    public static String appendFieldAndBuild(StringBuilder builder, String separator, Calendar calendar, int field) {
        builder.append(separator);
        builder.append(calendar.get(field));
        return builder.toString();
    }

    public static StringBuilder concat(int hour, String separator, String zero, int minute, String tail) {
        // zero is inserted as given whatever the minute, so for 9, ":", "0", 5, "" the result is
        // "9:05".
        return new StringBuilder().append(hour).append(separator).append(zero).append(minute).append(tail);
    }

    public static void appendAndSetText(StringBuilder builder, String text, TextView view) {
        view.setText(builder.append(text).toString());
    }

    public static boolean setTextAndContains(StringBuilder builder, TextView view, String mark) {
        String text = builder.toString();
        view.setText(text);
        // The view gets the text before the check, so it is shown whether or not mark occurs.
        return text.contains(mark);
    }

    public static Intent createIntent(Context context, Class<?> receiver, String action) {
        Intent intent = new Intent(context, receiver);
        intent.setAction(action);
        return intent;
    }

    /** Cancels the alarm of this request code and returns the named system service. */
    public static Object cancelAlarmAndGetService(Context context, int requestCode, Intent intent, int flags,
                                                AlarmManager alarmManager, String service) {
        // The PendingIntent is rebuilt from the same request code, intent and flags, and
        // AlarmManager.cancel removes alarms whose intent matches it.
        alarmManager.cancel(PendingIntent.getBroadcast(context, requestCode, intent, flags));
        return context.getSystemService(service);
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder joinToBuilder(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static StringBuilder newBuilderWith(String first, int second, String third, int fourth) {
        return new StringBuilder().append(first).append(second).append(third).append(fourth);
    }

    public static void printWithValue(String label, int value, PrintStream out) {
        out.println(label + value);
    }
}
