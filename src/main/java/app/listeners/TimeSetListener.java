/*
 * Writes a time picked in a TimePickerDialog into the detail screen's end-time field. It is shown
 * as "HH:mm" in 24-hour mode, or otherwise as hour, minutes and AM or PM.
 */
package app.listeners;

import android.app.TimePickerDialog;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import app.common.CommonCalls;
import com.landevo.loonar.activities.NoteDetailActivity;

import java.util.Calendar;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener
{
    public final NoteDetailActivity activity;

    @Override
    public final void onTimeSet(final TimePicker timePicker, int hour, final int minute) {
        NoteDetailActivity activity = this.activity;
        Calendar instance = Calendar.getInstance();
        // The calendar takes the picked 0-23 hour before any 12-hour conversion, so its AM_PM
        // field reflects the original pick.
        instance.set(Calendar.HOUR_OF_DAY, hour);
        instance.set(Calendar.MINUTE, minute);
        // Single-digit values get a leading zero, so hour 9 and minute 5 give "09:05" in 24-hour
        // mode; the hour's zero is not used in 12-hour mode.
        final String s = (minute < 10) ? "0" : "";
        final String s2 = (hour < 10) ? "0" : "";
        if (DateFormat.is24HourFormat(activity.getApplicationContext())) {
            activity.endTimePicker.setText(s2 + hour + ":" + s + minute);
        }
        else {
            // In 12-hour mode, hours above 12 lose 12, so 15 shows as 3. Hour 0 shows as 12.
            if (hour > 12) {
                hour -= 12;
            }
            if (hour == 0) {
                hour = 12;
            }
            if (instance.get(Calendar.AM_PM) == Calendar.AM) {
                // With hour 14 and minute 5, the pieces passed are 2, ":", "0", 5 and a space,
                // followed by "PM".
                CommonCalls.appendAndSetText(CommonCalls.concat(hour, ":", s, minute, " "), "AM", activity.endTimePicker);
            }
            else {
                CommonCalls.appendAndSetText(CommonCalls.concat(hour, ":", s, minute, " "), "PM", activity.endTimePicker);
            }
        }
    }

    public TimeSetListener(final NoteDetailActivity activity) {
        this.activity = activity;
    }

}
