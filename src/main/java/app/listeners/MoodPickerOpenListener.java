package app.listeners;

import android.view.View;

import com.landevo.loonar.activities.SecondActivity;

public final class MoodPickerOpenListener implements View.OnClickListener {
    public final SecondActivity activity;

    public MoodPickerOpenListener(final SecondActivity secondActivity) {
        this.activity = secondActivity;
    }

    @Override
    public final void onClick(final View view) {
        // Passing false opens the mood picker without its stop-asking row; the clicked view itself
        // is not used.
        this.activity.showMoodPicker(false);
    }
}
