/*
 * When the dialog it is attached to is cancelled, tells the GoalAdapter that its data changed, so
 * the goal list is redrawn from its current data.
 */
package app.listeners;

import android.content.DialogInterface;

import app.data.GoalAdapter;

public final class GoalManagerCancelListener implements DialogInterface.OnCancelListener {
    public final GoalAdapter adapter;
    public GoalManagerCancelListener(GoalAdapter goalAdapter) {
        adapter = goalAdapter;
    }
    @Override
    public final void onCancel(DialogInterface dialog) {
        adapter.notifyDataSetChanged();
    }
}
