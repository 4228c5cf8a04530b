package app.listeners;

import android.view.View;

import com.landevo.loonar.activities.SecondActivity;

public final class SecondActivityDismissClickListener implements View.OnClickListener {
    public final SecondActivity activity;

    public SecondActivityDismissClickListener(final SecondActivity secondActivity) {
        this.activity = secondActivity;
    }

    @Override
    public final void onClick(final View view) {
        // Passing false hides the mood picker; the clicked view itself is not used.
        this.activity.showMoodPicker(false);
    }
}
