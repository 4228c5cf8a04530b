/*
 * Opens a TimePickerFragment through the activity's support fragment manager when the time field
 * is clicked. The clicked view is not used.
 */
package app.listeners;

import android.view.View;

import com.landevo.loonar.activities.NoteDetailActivity;

import app.calendar.TimePickerFragment;

public final class NoteDetailTimePickerClickListener implements View.OnClickListener {
    public final NoteDetailActivity activity;

    public NoteDetailTimePickerClickListener(final NoteDetailActivity noteDetailActivity) {
        this.activity = noteDetailActivity;
    }

    @Override
    public final void onClick(final View view) {
        // A new fragment is created on every click, and "time picker" is its tag in the manager.
        new TimePickerFragment().show(this.activity.getSupportFragmentManager(), "time picker");
    }
}
