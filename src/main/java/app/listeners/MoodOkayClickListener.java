/*
 * Sends the stored dialog and the value 4 to SecondActivity's saveMood whenever the bound view is
 * clicked; both references are fixed at construction.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.landevo.loonar.activities.SecondActivity;

public final class MoodOkayClickListener implements View.OnClickListener {
    public final SecondActivity activity;
    public final AlertDialog dialog;

    /**
     * Stores both references as given; nothing is validated until onClick uses them.
     */
    public MoodOkayClickListener(final SecondActivity secondActivity, final AlertDialog alertDialog) {
        this.activity = secondActivity;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(final View view) {
        // Passes option 4 with the dialog; MoodAmazingClickListener passes 6 to the
        // same method.
        this.activity.saveMood(this.dialog, 4);
    }
}
