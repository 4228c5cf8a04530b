/*
 * Opens a TimePickerFragment over the goal detail screen through its support fragment manager,
 * under the tag "time picker". A new fragment instance is created on every click.
 */
package app.listeners;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.landevo.loonar.activities.GoalDetailActivity;

import app.calendar.TimePickerFragment;

public final class TimePickerClickListener implements View.OnClickListener {
    public final GoalDetailActivity activity;
    public TimePickerClickListener(GoalDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        final GoalDetailActivity activity = this.activity;
        DialogFragment newFragment = new TimePickerFragment();
        newFragment.show(activity.getSupportFragmentManager(), "time picker");
    }
}
