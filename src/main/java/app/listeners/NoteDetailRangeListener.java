/*
 * Sets the allowed range of the how-long number picker on the note detail screen whenever a
 * duration unit is checked. Days, weeks and times allow 1 to 99 and months 1 to 36. Years depend
 * on which repeat option is currently checked.
 */
package app.listeners;

import android.widget.RadioGroup;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.NoteDetailActivity;

public final class NoteDetailRangeListener implements RadioGroup.OnCheckedChangeListener {
    public final NoteDetailActivity activity;

    public NoteDetailRangeListener(final NoteDetailActivity noteDetailActivity) {
        this.activity = noteDetailActivity;
    }

    @Override
    public final void onCheckedChanged(final RadioGroup radioGroup, final int checkedId) {
        final NoteDetailActivity activity = this.activity;
        // Every case sets the minimum to 1. An id not listed leaves the picker unchanged.
        switch (checkedId) {
            case R.id.radio_days_how_long:
                activity.howLongPicker.setMinValue(1);
                activity.howLongPicker.setMaxValue(99);
                break;
            case R.id.radio_months_how_long:
                activity.howLongPicker.setMinValue(1);
                activity.howLongPicker.setMaxValue(36);
                break;
            case R.id.radio_times_how_long:
                activity.howLongPicker.setMinValue(1);
                activity.howLongPicker.setMaxValue(99);
                break;
            case R.id.radio_weeks_how_long:
                activity.howLongPicker.setMinValue(1);
                activity.howLongPicker.setMaxValue(99);
                break;
            // For years: once a year, once a month or twice a month allow up to 10. Otherwise,
            // certain days of the week or once every allow up to 99. With none of these five
            // checked, the maximum is 3.
            case R.id.radio_years_how_long:
                // The year limit depends on which repeat option is selected
                if (!activity.onceAYearRadio.isChecked() && !activity.onceAMonthRadio.isChecked() && !activity.twiceAMonthRadio.isChecked()) {
                    if (!activity.certainDaysOfWeekRadio.isChecked() && !activity.onceEveryRadio.isChecked()) {
                        activity.howLongPicker.setMinValue(1);
                        activity.howLongPicker.setMaxValue(3);
                        break;
                    }
                    activity.howLongPicker.setMinValue(1);
                    activity.howLongPicker.setMaxValue(99);
                    break;
                }
                // Example: once a month with years checked lets the picker go from 1 to 10.
                activity.howLongPicker.setMinValue(1);
                activity.howLongPicker.setMaxValue(10);
                break;
            default:
                break;
        }
    }
}
