/*
 * Shows a time picker dialog preset to the current hour and minute, in 24-hour or 12-hour mode
 * following the device setting. The hosting activity is passed to TimePickerDialog as the
 * listener, so it receives the chosen time.
 */
package app.calendar;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Build;
import android.os.Bundle;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import com.landevo.loonar.R;

import java.util.Calendar;

public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);

        if (Build.VERSION.SDK_INT >= 21) {
            // getActivity() must implement OnTimeSetListener, or the cast throws
            // ClassCastException. The custom theme is used only on API 21 and above.
            return new TimePickerDialog(getActivity(), R.style.CustomTimePickerTheme, (TimePickerDialog.OnTimeSetListener)getActivity(), hour, minute, android.text.format.DateFormat.is24HourFormat(getActivity()));
        } else {
            return new TimePickerDialog(getActivity(), (TimePickerDialog.OnTimeSetListener)getActivity(), hour, minute, android.text.format.DateFormat.is24HourFormat(getActivity()));
        }
    }

    /**
     * The dialog reports to the activity given as its listener in onCreateDialog, so the chosen
     * time does not come through this method.
     */
    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {
        throw null;
    }
}
