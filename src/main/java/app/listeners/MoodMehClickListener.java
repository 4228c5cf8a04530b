/*
 * Handles one option in the mood dialog by passing the dialog fixed at construction, together with
 * mood value 3, to activity.saveMood.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.landevo.loonar.activities.SecondActivity;

public final class MoodMehClickListener implements View.OnClickListener {
    public final SecondActivity activity;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View v) {
        activity.saveMood(MoodMehClickListener.this.dialog, 3);
    }

    public MoodMehClickListener(SecondActivity activity, AlertDialog alertDialog) {
        this.activity = activity;
        this.dialog = alertDialog;
    }
}
