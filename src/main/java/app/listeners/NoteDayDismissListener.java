/*
 * On click, closes the dialog, then closes the swipe layout of the given DayGoal's row in the
 * adapter. Finally it rebinds the rows.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import app.data.DayGoal;
import app.data.DayGoalAdapter;

public final class NoteDayDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final DayGoalAdapter adapter;
    public final DayGoal note;

    public NoteDayDismissListener(AlertDialog dialog, DayGoalAdapter adapter, DayGoal note) {
        this.dialog = dialog;
        this.adapter = adapter;
        this.note = note;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog dialog = this.dialog;
        DayGoalAdapter adapter = this.adapter;
        DayGoal note = this.note;
        dialog.dismiss();
        int dayGoalId = note.dayGoalId;
        // Swipe layouts are keyed by the goal id as a decimal string; for example, dayGoalId 42
        // closes the layout under "42".
        adapter.swipeBinder.closeLayout(Integer.toString(dayGoalId));
        adapter.notifyDataSetChanged();
    }
}
