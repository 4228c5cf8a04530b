/*
 * Opens a time picker preset to the current hour and minute, with 24-hour display following the
 * device setting. On API 21 and up it uses the custom picker theme with a GoalEndTimeSetListener.
 * Below that, the default theme is used and a GoalDetailTimeSetListener receives the chosen time.
 */
package app.listeners;

import android.app.TimePickerDialog;
import android.os.Build;
import android.text.format.DateFormat;
import android.view.View;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.GoalDetailActivity;

import java.util.Calendar;

public final class TimePickerOpenListener implements View.OnClickListener
{
    public final GoalDetailActivity activity;

    @Override
    public final void onClick(final View v) {
        GoalDetailActivity activity = this.activity;
        Calendar instance2 = Calendar.getInstance();
        // Fields 11 and 12 are HOUR_OF_DAY (0-23) and MINUTE.
        int value = instance2.get(11);
        int value2 = instance2.get(12);
        if (Build.VERSION.SDK_INT >= 21) {
            new TimePickerDialog(
                    activity,
                    R.style.CustomTimePickerTheme, new GoalEndTimeSetListener(activity),
                    value,
                    value2,
                    DateFormat.is24HourFormat(activity))
                    .show();
            // Returning here keeps the older-API dialog from also opening.
            return;
        }
        new TimePickerDialog(
                activity,
                new GoalDetailTimeSetListener(activity),
                value,
                value2,
                DateFormat.is24HourFormat(activity))
                .show();
    }

    public TimePickerOpenListener(final GoalDetailActivity activity) {
        this.activity = activity;
    }

}
