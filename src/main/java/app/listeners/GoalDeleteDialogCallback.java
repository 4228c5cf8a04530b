/*
 * Responds to a goal action from GoalAdapter by showing a yes/no dialog that asks whether to
 * delete that goal. "No" is handled by GoalDeleteDeclineListener with the dialog, adapter and
 * goal, "yes" by GoalManagerDeleteClickListener with the activity, dialog and goal, and a cancel
 * refreshes the list through GoalManagerCancelListener.
 */
package app.listeners;

import android.app.AlertDialog;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.GoalManagerActivity;

import app.data.GoalAdapter;
import app.data.GoalItem;

public final class GoalDeleteDialogCallback implements GoalAdapter.GoalClickListener {
    public final GoalManagerActivity activity;
    public final GoalAdapter store;
    public GoalDeleteDialogCallback(GoalManagerActivity goalManagerActivity, GoalAdapter goalAdapter) {
        activity = goalManagerActivity;
        store = goalAdapter;
    }
    @Override
    public final void onAction(final GoalItem goalItem) {
        final GoalManagerActivity manager = activity;
        final GoalAdapter adapter = store;

        AlertDialog.Builder builder = new AlertDialog.Builder(manager);
        // A shared confirmation layout is inflated; only its question text is switched to the goal
        // wording below.
        View dialog = manager.getLayoutInflater().inflate(R.layout.delete_confirmation_one_event, null);
        final Button yesButton = dialog.findViewById(R.id.event_delete_yes);
        final Button noButton = dialog.findViewById(R.id.event_delete_no);
        TextView question = dialog.findViewById(R.id.event_delete_question);
        builder.setView(dialog);
        question.setText(R.string.are_you_sure_you_want_to_delete_goal);

        // Below API 21 both buttons are given the gray color resource explicitly.
        if(Build.VERSION.SDK_INT < 21){
            noButton.setTextColor(ContextCompat.getColor(manager.getApplicationContext(), R.color.GRAY));
            yesButton.setTextColor(ContextCompat.getColor(manager.getApplicationContext(), R.color.GRAY));
        }

        AlertDialog alert = builder.create();
        alert.setCancelable(true);
        alert.show();

        // Because the dialog is cancelable, back or an outside touch cancels it, and that only
        // tells the adapter to redraw; the goal is not touched.
        alert.setOnCancelListener(new GoalManagerCancelListener(adapter));

        noButton.setOnClickListener(new GoalDeleteDeclineListener(alert, adapter, goalItem));
        yesButton.setOnClickListener(new GoalManagerDeleteClickListener(manager, alert, goalItem));
    }
}
