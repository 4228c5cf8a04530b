package app.listeners;

import android.app.TimePickerDialog;
import android.text.format.DateFormat;
import android.widget.TextView;
import android.widget.TimePicker;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.GoalDetailActivity;

import java.util.Calendar;

import app.common.CommonCalls;

/**
 * Listener for when the user selects a time for the goal end time
 * from the TimePickerDialog in GoalDetailActivity.
 * Formats and displays the selected time based on system 12/24-hour preference.
 */
public final class GoalEndTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    // Reference to the activity on which this listener is called
    private final GoalDetailActivity activity;

    /**
     * Constructor for initializing the listener with the current activity.
     *
     * @param activity Reference to the GoalDetailActivity instance
     */
    public GoalEndTimeSetListener(GoalDetailActivity activity) {
        // Unlike the note editor's listener, this one looks up g_end_time_picker on each call
        // instead of keeping it in a field.
        this.activity = activity;
    }

    /**
     * Called when the user selects a time from the TimePickerDialog.
     * Updates the end time TextView with the selected time.
     *
     * @param view     The TimePicker view from the dialog
     * @param hourOfDay The hour set by the user (24-hour format)
     * @param minute    The minute set by the user
     */
    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

        // Find the end time picker UI element
        TextView endTimePicker = activity.findViewById(R.id.g_end_time_picker);

        // Create a calendar instance and set the selected time
        Calendar cal = Calendar.getInstance();
        // cal is only read for AM_PM, which is AM for HOUR_OF_DAY 0–11 and PM for 12–23. Its date
        // part stays today and is not used.
        cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
        cal.set(Calendar.MINUTE, minute);

        // Zero padding logic for formatting time strings
        String minuteZero = minute < 10 ? "0" : "";
        // hourZero pads only the 24-hour text, so 7:05 gives "07:05". The 12-hour text is not
        // padded and gives "7:05 AM".
        String hourZero = hourOfDay >= 10 ? "" : "0";

        // Check if 12-hour format is needed
        if (!DateFormat.is24HourFormat(activity.getApplicationContext())) {
            int hour = hourOfDay;

            // Convert hour to 12-hour format
            if (hourOfDay > 12) {
                // Hours 13–23 drop by 12, so 12:30 stays "12:30 PM" and 23:45 becomes "11:45
                // PM".
                hour = hourOfDay - 12;
            }
            // The midnight hour shows as 12, so 0:05 reads "12:05 AM".
            if (hourOfDay == 0) {
                hour = 12;
            }

            // Determine AM/PM and set formatted time string
            if (cal.get(Calendar.AM_PM) == 0) {
                CommonCalls.appendAndSetText(
                        CommonCalls.concat(hour, ":", minuteZero, minute, " "),
                        "AM",
                        endTimePicker
                );
            } else {
                CommonCalls.appendAndSetText(
                        CommonCalls.concat(hour, ":", minuteZero, minute, " "),
                        "PM",
                        endTimePicker
                );
            }
        } else {
            // For 24-hour format, directly display the selected time
            endTimePicker.setText(hourZero + hourOfDay + ":" + minuteZero + minute);
        }
    }
}
