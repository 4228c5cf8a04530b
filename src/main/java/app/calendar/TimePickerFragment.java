package app.calendar;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Build;
import android.os.Bundle;
import android.widget.TimePicker;

import com.landevo.loonar.R;

import java.util.Calendar;

/**
 * Builds a time picker dialog preset to the current time.
 */
public class TimePickerFragment extends c.l.b.l implements TimePickerDialog.OnTimeSetListener {

    @Override
    public Dialog E0(Bundle savedInstanceState) {

        // Starts from the device's current hour (0-23) and minute.
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);

        if (Build.VERSION.SDK_INT >= 21) {
            // The object returned by k() must implement OnTimeSetListener, or the cast throws
            // ClassCastException. The custom theme is used only on API 21 and above.
            return new TimePickerDialog(k(), R.style.CustomTimePickerTheme, (TimePickerDialog.OnTimeSetListener)k(), hour, minute, android.text.format.DateFormat.is24HourFormat(k()));
        } else {
            return new TimePickerDialog(k(), (TimePickerDialog.OnTimeSetListener)k(), hour, minute, android.text.format.DateFormat.is24HourFormat(k()));
        }
    }

    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {
        // The dialog reports to the listener passed above, not to this method; calling it throws
        // NullPointerException.
        throw null;
    }
}
