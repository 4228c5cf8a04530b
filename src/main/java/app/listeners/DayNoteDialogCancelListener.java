package app.listeners;

import android.content.DialogInterface;

import app.data.DayGoalAdapter;

/**
 * Runs when the dialog is cancelled, for example by a back press or an outside touch. It redraws
 * the adapter's rows.
 */
public final class DayNoteDialogCancelListener implements DialogInterface.OnCancelListener {
    public final DayGoalAdapter holder;

    @Override
    public final void onCancel(DialogInterface dialog) {
        DayGoalAdapter holder = this.holder;
        holder.notifyDataSetChanged();
    }

    public DayNoteDialogCancelListener(DayGoalAdapter adapter) {
        this.holder = adapter;
    }
}
