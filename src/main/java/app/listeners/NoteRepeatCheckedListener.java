/*
 * Keeps the "how long" choices of a repeating note consistent with the chosen repeat unit. When
 * the "once every" unit changes, it shows only the duration units that are not shorter than the
 * new unit, plus the times option. It then checks the smallest visible one.
 */
package app.listeners;

import android.view.View;
import android.widget.RadioGroup;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.NoteDetailActivity;

public final class NoteRepeatCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final NoteDetailActivity activity;

    public NoteRepeatCheckedListener(NoteDetailActivity noteDetailActivity) {
        this.activity = noteDetailActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        NoteDetailActivity noteDetailActivity = this.activity;
        // Visibility 8 is View.GONE, so the hidden buttons take no space. Checking a visible
        // button in every case keeps the selection from staying on a button that was just hidden.
        // For example, switching to months hides days and weeks, then checks months. Any other id
        // leaves the group as it is.
        switch (i) {
            // The days and weeks cases are identical. Both hide only the days duration and check
            // weeks, so the days duration is never offered here.
            case R.id.radio_days_once_every:
                noteDetailActivity.daysHowLongRadio.setVisibility(8);
                noteDetailActivity.weeksHowLongRadio.setVisibility(View.VISIBLE);
                noteDetailActivity.monthsHowLongRadio.setVisibility(View.VISIBLE);
                noteDetailActivity.yearsHowLongRadio.setVisibility(View.VISIBLE);
                noteDetailActivity.timesHowLongRadio.setVisibility(View.VISIBLE);
                noteDetailActivity.weeksHowLongRadio.setChecked(true);
                return;
            case R.id.radio_months_once_every:
                noteDetailActivity.daysHowLongRadio.setVisibility(8);
                noteDetailActivity.weeksHowLongRadio.setVisibility(8);
                noteDetailActivity.monthsHowLongRadio.setVisibility(View.VISIBLE);
                noteDetailActivity.yearsHowLongRadio.setVisibility(View.VISIBLE);
                noteDetailActivity.timesHowLongRadio.setVisibility(View.VISIBLE);
                noteDetailActivity.monthsHowLongRadio.setChecked(true);
                return;
            case R.id.radio_weeks_once_every:
                noteDetailActivity.daysHowLongRadio.setVisibility(8);
                noteDetailActivity.weeksHowLongRadio.setVisibility(View.VISIBLE);
                noteDetailActivity.monthsHowLongRadio.setVisibility(View.VISIBLE);
                noteDetailActivity.yearsHowLongRadio.setVisibility(View.VISIBLE);
                noteDetailActivity.timesHowLongRadio.setVisibility(View.VISIBLE);
                noteDetailActivity.weeksHowLongRadio.setChecked(true);
                return;
            // Years is the longest unit, so only years and times stay visible, and years is
            // checked.
            case R.id.radio_years_once_every:
                noteDetailActivity.daysHowLongRadio.setVisibility(8);
                noteDetailActivity.weeksHowLongRadio.setVisibility(8);
                noteDetailActivity.monthsHowLongRadio.setVisibility(8);
                noteDetailActivity.yearsHowLongRadio.setVisibility(View.VISIBLE);
                noteDetailActivity.timesHowLongRadio.setVisibility(View.VISIBLE);
                noteDetailActivity.yearsHowLongRadio.setChecked(true);
                return;
            default:
                return;
        }
    }
}
