/*
 * Opens a time picker preset to the current hour and minute, using the device's 24-hour setting,
 * so the user can choose a time on the note detail screen.
 */
package app.listeners;

import android.app.TimePickerDialog;
import android.os.Build;
import android.view.View;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.NoteDetailActivity;

import java.util.Calendar;

public final class NoteEndTimePickerClickListener implements View.OnClickListener {
    private final NoteDetailActivity activity;

    public NoteEndTimePickerClickListener(NoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View v) {
        final NoteDetailActivity activity = this.activity;
        Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        // On API 21 and above the picker uses the custom theme and TimeSetListener; older versions
        // use the default theme and NoteDetailTimeSetListener, so the chosen time reaches the
        // activity through a different listener class.
        if (Build.VERSION.SDK_INT >= 21) {
            TimePickerDialog dialog = new TimePickerDialog(activity, R.style.CustomTimePickerTheme, new TimeSetListener(activity), hour, minute, android.text.format.DateFormat.is24HourFormat(activity));
            dialog.show();
        } else {
            TimePickerDialog dialog = new TimePickerDialog(activity, new NoteDetailTimeSetListener(activity), hour, minute, android.text.format.DateFormat.is24HourFormat(activity));
            dialog.show();
        }
    }
}
