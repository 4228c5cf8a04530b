/*
 * Hands the delete to NoteDeleteRunnable on a new thread so the click returns at once; each click
 * starts another thread, and the dialog is passed along rather than dismissed here.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.landevo.loonar.activities.SecondActivity;

public final class MoodRemoveClickListener implements View.OnClickListener {
    public final SecondActivity activity;
    public final AlertDialog dialog;

    public MoodRemoveClickListener(SecondActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        new Thread(new NoteDeleteRunnable(activity, dialog)).start();
    }
}
