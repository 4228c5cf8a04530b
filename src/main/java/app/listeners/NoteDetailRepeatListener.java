/*
 * Shows and hides parts of the note detail screen when the repeat option changes, and checks a
 * matching default duration unit. Certain days of the week, twice a month, once a month, once a
 * year and once every show the tracking, duration-group, duration-picker and forever sections;
 * only once hides them. The choices that touch the duration units leave visible only those that
 * fit the choice and check one of them. Visibility values are View constants: 0 is VISIBLE and 8
 * is GONE.
 */
package app.listeners;

import android.widget.RadioGroup;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.NoteDetailActivity;

public final class NoteDetailRepeatListener implements RadioGroup.OnCheckedChangeListener {
    public final NoteDetailActivity activity;

    public NoteDetailRepeatListener(final NoteDetailActivity noteDetailActivity) {
        this.activity = noteDetailActivity;
    }

    @Override
    public final void onCheckedChanged(final RadioGroup radioGroup, final int checkedId) {
        final NoteDetailActivity activity = this.activity;
        // The two outer ifs pick out certain days of the week (the else at the bottom) and twice a
        // month (the middle else) before the switch handles the remaining ids.
        if (checkedId != R.id.radio_certain_days_of_week) {
            if (checkedId != R.id.radio_twice_a_month) {
                switch (checkedId) {
                    case R.id.radio_once_a_month:
                        // Once a month keeps only months and years as duration units and checks
                        // months, and it hides both the days-of-week and once-every layouts.
                        activity.trackingLayout.setVisibility(0);
                        activity.durationRadioGroup.setVisibility(0);
                        activity.durationPickerLayout.setVisibility(0);
                        activity.foreverLayout.setVisibility(0);
                        activity.daysHowLongRadio.setVisibility(8);
                        activity.weeksHowLongRadio.setVisibility(8);
                        activity.monthsHowLongRadio.setVisibility(0);
                        activity.yearsHowLongRadio.setVisibility(0);
                        activity.timesHowLongRadio.setVisibility(8);
                        activity.monthsHowLongRadio.setChecked(true);
                        activity.daysOfWeekLayout.setVisibility(8);
                        activity.onceEveryLayout.setVisibility(8);
                        break;
                    // Once a year leaves years as the only visible duration unit and checks it.
                    case R.id.radio_once_a_year:
                        activity.trackingLayout.setVisibility(0);
                        activity.durationRadioGroup.setVisibility(0);
                        activity.durationPickerLayout.setVisibility(0);
                        activity.foreverLayout.setVisibility(0);
                        activity.foreverLayout.setVisibility(0);
                        activity.daysHowLongRadio.setVisibility(8);
                        activity.weeksHowLongRadio.setVisibility(8);
                        activity.monthsHowLongRadio.setVisibility(8);
                        activity.yearsHowLongRadio.setVisibility(0);
                        activity.timesHowLongRadio.setVisibility(8);
                        activity.yearsHowLongRadio.setChecked(true);
                        activity.daysOfWeekLayout.setVisibility(8);
                        activity.onceEveryLayout.setVisibility(8);
                        break;
                    // Once every shows its own layout and checks days inside it. Unlike the other
                    // repeating choices, it does not touch the five duration unit buttons, so they
                    // keep whatever visibility and checked state the previous choice left.
                    case R.id.radio_once_every:
                        activity.onceEveryLayout.setVisibility(0);
                        activity.trackingLayout.setVisibility(0);
                        activity.durationRadioGroup.setVisibility(0);
                        activity.durationPickerLayout.setVisibility(0);
                        activity.foreverLayout.setVisibility(0);
                        activity.daysOnceEveryRadio.setChecked(true);
                        activity.daysOfWeekLayout.setVisibility(8);
                        break;
                    // Only once hides all five sections and checks no radio button. The duration
                    // units keep their earlier state while hidden and show again as they were if
                    // another choice does not reset them.
                    case R.id.radio_only_once:
                        activity.trackingLayout.setVisibility(8);
                        activity.durationRadioGroup.setVisibility(8);
                        activity.durationPickerLayout.setVisibility(8);
                        activity.foreverLayout.setVisibility(8);
                        activity.daysOfWeekLayout.setVisibility(8);
                        activity.onceEveryLayout.setVisibility(8);
                        break;
                    default:
                        break;
                }
            } else {
                // Twice a month gives exactly the same result as once a month: months and years as
                // units, months checked, days-of-week and once-every hidden.
                activity.trackingLayout.setVisibility(0);
                activity.durationRadioGroup.setVisibility(0);
                activity.durationPickerLayout.setVisibility(0);
                activity.foreverLayout.setVisibility(0);
                activity.daysHowLongRadio.setVisibility(8);
                activity.weeksHowLongRadio.setVisibility(8);
                activity.monthsHowLongRadio.setVisibility(0);
                activity.yearsHowLongRadio.setVisibility(0);
                activity.timesHowLongRadio.setVisibility(8);
                activity.monthsHowLongRadio.setChecked(true);
                activity.daysOfWeekLayout.setVisibility(8);
                activity.onceEveryLayout.setVisibility(8);
            }
        } else {
            // Certain days of the week is the only choice that shows the days-of-week layout and
            // offers weeks as a unit. Weeks is checked by default, with months and years also
            // shown and days and times hidden.
            activity.daysOfWeekLayout.setVisibility(0);
            activity.trackingLayout.setVisibility(0);
            activity.durationRadioGroup.setVisibility(0);
            activity.durationPickerLayout.setVisibility(0);
            activity.foreverLayout.setVisibility(0);
            activity.daysHowLongRadio.setVisibility(8);
            activity.weeksHowLongRadio.setVisibility(0);
            activity.monthsHowLongRadio.setVisibility(0);
            activity.yearsHowLongRadio.setVisibility(0);
            activity.timesHowLongRadio.setVisibility(8);
            activity.weeksHowLongRadio.setChecked(true);
            activity.onceEveryLayout.setVisibility(8);
        }
    }
}
