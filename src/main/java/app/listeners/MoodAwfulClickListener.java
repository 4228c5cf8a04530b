/*
 * Passes the stored dialog and mood value 1 to SecondActivity's saveMood on each click, ignoring
 * the clicked view.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.landevo.loonar.activities.SecondActivity;

public final class MoodAwfulClickListener implements View.OnClickListener {
    public final SecondActivity activity;
    /**
     * Kept only to hand to saveMood; it is not dismissed here.
     */
    public final AlertDialog dialog;

    public MoodAwfulClickListener(SecondActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Forwards the dialog and the fixed value 1 to saveMood.
     */
    @Override
    public final void onClick(View v) {
        activity.saveMood(dialog, 1);
    }
}
