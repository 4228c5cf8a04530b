package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.landevo.loonar.activities.SecondActivity;

public final class MoodAmazingClickListener implements View.OnClickListener {
    public final SecondActivity activity;
    public final AlertDialog dialog;

    public MoodAmazingClickListener(final SecondActivity secondActivity, final AlertDialog alertDialog) {
        this.activity = secondActivity;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(final View view) {
        // Passes option 6 with the dialog; MoodOkayClickListener calls the same method
        // with 4, so the number alone tells the two apart.
        this.activity.saveMood(this.dialog, 6);
    }
}
