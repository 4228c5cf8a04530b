package app.listeners;

import android.app.TimePickerDialog;
import android.text.format.DateFormat;
import android.widget.TextView;
import android.widget.TimePicker;

import com.landevo.loonar.activities.NoteDetailActivity;

import java.util.Calendar;

import app.common.CommonCalls;

/**
 * Handles the time selection after user picks time in the TimePickerDialog.
 * It formats the time, sets it to the appropriate TextView, and ensures correct
 * AM/PM formatting based on device settings (12 vs 24 hour).
 */
public final class NoteDetailTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    private final NoteDetailActivity activity;

    /**
     * Constructor.
     *
     * @param activity The NoteDetailActivity instance that initialized the picker.
     */
    public NoteDetailTimeSetListener(NoteDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * hourOfDay arrives as 0–23 and the text always goes to activity.endTimePicker. In 24-hour
     * form 9:05 shows as "09:05". In 12-hour form it shows as "9:05 AM", and 14:05 as "2:05 PM".
     * Only minutes are zero-padded in 12-hour form.
     */
    @Override
    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {

        // Get a Calendar instance and populate it with the selected time
        Calendar cal = Calendar.getInstance();
        // cal is only read for AM_PM, which is AM for hours 0–11 and PM for 12–23. Its date part
        // stays today.
        cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
        cal.set(Calendar.MINUTE, minute);

        // Prepare leading zeros for single-digit minutes or hours
        String minuteZero = (minute < 10) ? "0" : "";
        // hourZero pads only the 24-hour text.
        String hourZero = (hourOfDay >= 10) ? "" : "0";

        // Check if device uses 24-hour format
        if (!DateFormat.is24HourFormat(activity.getApplicationContext())) {
            int hour = hourOfDay;

            // Convert 24-hour to 12-hour format for display
            if (hourOfDay > 12) {
                hour = hourOfDay - 12;
            }
            // The midnight hour shows as 12, so 0:05 reads "12:05 AM".
            if (hourOfDay == 0) {
                hour = 12;
            }

            int amPm = cal.get(Calendar.AM_PM);

            // Set AM or PM based on time
            if (amPm == 0) { // Before 12 PM
                CommonCalls.appendAndSetText(CommonCalls.concat(hour, ":", minuteZero, minute, " "), "AM", activity.endTimePicker);
            } else { // After 12 PM
                CommonCalls.appendAndSetText(CommonCalls.concat(hour, ":", minuteZero, minute, " "), "PM", activity.endTimePicker);
            }
        } else {
            // If 24-hour format, display time directly
            activity.endTimePicker.setText(hourZero + hourOfDay + ":" + minuteZero + minute);
        }
    }
}
