/*
 * Handles the note dialog's save button. It starts NoteSaveRunnable on a new thread with the
 * activity and the input field, then dismisses the dialog right away without waiting for the save
 * to finish.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.landevo.loonar.activities.SecondActivity;

public final class DayNoteSaveListener implements View.OnClickListener {
    public final SecondActivity activity;
    public final EditText input;
    public final AlertDialog dialog;

    public DayNoteSaveListener(SecondActivity activity, EditText input, AlertDialog dialog) {
        this.activity = activity;
        this.input = input;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        new Thread(new NoteSaveRunnable(activity, input)).start();
        dialog.dismiss();
    }
}
