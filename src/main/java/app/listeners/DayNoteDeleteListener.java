/*
 * Answers a tap on a day-note list item with a confirmation dialog for deleting that note. The yes
 * button passes the tapped DayGoal to DayNoteDeleteConfirmListener. The no button passes it, with
 * the adapter, to NoteDayDismissListener. Cancelling the dialog goes to
 * DayNoteDialogCancelListener with the adapter.
 */
package app.listeners;

import android.app.AlertDialog;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.data.DayGoal;
import app.data.DayGoalAdapter;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.DayNotesActivity;

public final class DayNoteDeleteListener implements DayGoalAdapter.ItemListener {
    public final DayNotesActivity activity;
    public final DayGoalAdapter adapter;

    public DayNoteDeleteListener(DayNotesActivity activity, DayGoalAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }
    @Override
    public void onItemClick(DayGoal event) {
        /**  SHOW DELETE CONFIRMATION PROMPT */
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = View.inflate(activity, R.layout.delete_confirmation_one_event, null);
        Button yesButton = view.findViewById(R.id.event_delete_yes);
        Button noButton = view.findViewById(R.id.event_delete_no);
        TextView question = view.findViewById(R.id.event_delete_question);
        builder.setView(view);
        question.setText(R.string.are_you_sure_you_want_to_delete_note);
        // Grey buttons on pre-Lollipop devices
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            noButton.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.GRAY));
            yesButton.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.GRAY));
        }
        AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        // The listeners are attached after show(). The views belong to the inflated layout the
        // dialog already holds, so the shown dialog still receives them. Each button listener gets
        // the dialog so that it can close it.
        dialog.show();
        dialog.setOnCancelListener(new DayNoteDialogCancelListener(adapter));
        noButton.setOnClickListener(new NoteDayDismissListener(dialog, adapter, event));
        yesButton.setOnClickListener(new DayNoteDeleteConfirmListener(activity, dialog, event));
    }
}
