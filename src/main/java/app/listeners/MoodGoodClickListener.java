/*
 * On click, saves mood level 5 by calling the activity's saveMood. It passes along the dialog the
 * listener was built with, so saveMood can close it.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.landevo.loonar.activities.SecondActivity;

public final class MoodGoodClickListener implements View.OnClickListener {
    public final SecondActivity activity;
    public final AlertDialog dialog;

    public MoodGoodClickListener(SecondActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        activity.saveMood(dialog, 5);
    }
}
