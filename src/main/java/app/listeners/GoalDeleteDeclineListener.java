package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import app.data.GoalAdapter;
import app.data.GoalItem;

/**
 * "No" handler of the goal delete dialog in the manager list.
 */
public final class GoalDeleteDeclineListener implements View.OnClickListener
{
    public final AlertDialog dialog;
    public final GoalAdapter controller;
    public final GoalItem goal;

    public GoalDeleteDeclineListener(final AlertDialog dialog, final GoalAdapter controller, final GoalItem goal) {
        this.dialog = dialog;
        this.controller = controller;
        this.goal = goal;
    }

    @Override
    public final void onClick(final View view) {
        AlertDialog dialog = this.dialog;
        GoalAdapter controller = this.controller;
        GoalItem goal = this.goal;
        // The dialog closes first. The goal's row is then closed by its id as a decimal
        // string, for example "7", and the list is refreshed.
        dialog.dismiss();
        int rowId = goal.rowId;
        controller.swipeHelper.closeLayout(Integer.toString(rowId));
        controller.notifyDataSetChanged();
    }
}
