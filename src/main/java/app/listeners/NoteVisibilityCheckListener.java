/*
 * Shows the note's notification-time layout while the toggle is checked and sets it to GONE,
 * taking no space, when unchecked, so the time setting can only be reached with the toggle on.
 */
package app.listeners;

import android.view.View;
import android.widget.CompoundButton;

import com.landevo.loonar.activities.NoteDetailActivity;

public final class NoteVisibilityCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final NoteDetailActivity activity;
    public NoteVisibilityCheckListener(NoteDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        final NoteDetailActivity activity = this.activity;

        if (isChecked) activity.notificationTimeLayout.setVisibility(View.VISIBLE);
        else activity.notificationTimeLayout.setVisibility(View.GONE);
    }
}
