/*
 * Writes the time chosen in a TimePickerDialog into the end time view of the goal detail screen.
 * The time is shown in 12-hour form with AM or PM, or in 24-hour form, depending on the device
 * setting.
 */
package app.listeners;

import android.app.TimePickerDialog;
import android.text.format.DateFormat;
import android.widget.TextView;
import android.widget.TimePicker;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.GoalDetailActivity;

import java.util.Calendar;

public final class GoalDetailTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final GoalDetailActivity activity;

    public GoalDetailTimeSetListener(final GoalDetailActivity goalDetailActivity) {
        this.activity = goalDetailActivity;
    }

    @Override
    public final void onTimeSet(final TimePicker timePicker, int hour, final int minute) {
        final TextView timeView = (TextView) this.activity.findViewById(R.id.g_end_time_picker);
        final Calendar calendar = Calendar.getInstance();
        // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE. The calendar is only used below to
        // read the AM/PM field for this hour.
        calendar.set(11, hour);
        calendar.set(12, minute);
        String hourPrefix = "0";
        String minutePrefix;
        // Minutes under 10 get a leading zero, so 7 hours 5 minutes reads 7:05, not 7:5.
        if (minute < 10) {
            minutePrefix = "0";
        } else {
            minutePrefix = "";
        }
        // The hour prefix is used only in the 24-hour form, e.g. 9:30 shows as "09:30".
        if (hour >= 10) {
            hourPrefix = "";
        }
        // Show the time in 12-hour form with AM/PM unless the device uses 24-hour time
        if (!DateFormat.is24HourFormat(this.activity.getApplicationContext())) {
            // Hours 13 to 23 drop by 12, so 18:40 becomes 6:40.
            if (hour > 12) {
                hour -= 12;
            }
            // The midnight hour shows as 12, so 0:05 reads "12:05 AM".
            if (hour == 0) {
                hour = 12;
            }
            // Field 9 is Calendar.AM_PM, where 0 means AM. It comes from the picked hour set
            // above, not from the local hour changed for display.
            if (calendar.get(9) == 0) {
                timeView.setText(hour + ":" + minutePrefix + minute + " " + "AM");
            } else {
                timeView.setText(hour + ":" + minutePrefix + minute + " " + "PM");
            }
        } else {
            timeView.setText(hourPrefix + hour + ":" + minutePrefix + minute);
        }
    }
}
