/*
 * Reacts to a click on a note entry by opening a delete confirmation dialog whose layout depends
 * on the entry's repeatability. Repeatability 1 gets a yes/no dialog. Any other value gets a
 * four-button dialog: three delete choices and a cancel, plus a warning that is shown for forever
 * entries. Each button gets its own listener, which receives the dialog so it can dismiss it, and
 * cancelling either dialog passes the adapter to a cancel listener.
 */
package app.listeners;

import android.app.AlertDialog;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.data.NoteAdapter;
import app.data.NoteItem;
import com.landevo.loonar.R;
import com.landevo.loonar.activities.SecondActivity;

public final class EventDeleteListener implements NoteAdapter.ItemClickListener {
    private final SecondActivity activity;
    private final NoteAdapter adapter;

    public EventDeleteListener(SecondActivity activity, NoteAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onEntryClick(NoteItem clickedEvent) {
        final SecondActivity activity = this.activity;
        NoteAdapter adapter = this.adapter;
        // The result is unused; calling getClass() only throws NullPointerException at once if the
        // activity is null.
        activity.getClass();
        // Only the value 1 takes the short dialog; every other repeatability value, including 0,
        // falls to the goal-event dialog.
        if (clickedEvent.repeatability == 1) {
            AlertDialog.Builder oneEventDialogBuilder = new AlertDialog.Builder(activity);
            View oneEventView = View.inflate(activity, R.layout.delete_confirmation_one_event, null);
            Button deleteNo = oneEventView.findViewById(R.id.event_delete_no);
            Button deleteYes = oneEventView.findViewById(R.id.event_delete_yes);
            //setting dialog's view and buttons' colors (revert to gray) - for older api
            oneEventDialogBuilder.setView(oneEventView);
            // Below Lollipop the button text is set to the gray color resource explicitly; on
            // newer versions the colors from the layout are kept.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                deleteNo.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.GRAY));
                deleteYes.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.GRAY));
            }
            AlertDialog alertDialog = oneEventDialogBuilder.create();
            // Cancelable, so backing out of the dialog triggers the cancel listener below instead
            // of either button.
            alertDialog.setCancelable(true);
            alertDialog.show();
            alertDialog.setOnCancelListener(new SecondActivityResetCancelListener(adapter));
            // The decline listener gets the adapter and the entry, while the confirm listener
            // below gets the activity instead of the adapter.
            deleteNo.setOnClickListener(new EventDeleteDeclineListener(adapter, clickedEvent, alertDialog));
            deleteYes.setOnClickListener(new ConfirmDeleteListener(activity, clickedEvent, alertDialog));
        } else {
            AlertDialog.Builder eventDeleteDialogBuilder = new AlertDialog.Builder(activity);
            View dialogView = View.inflate(activity, R.layout.delete_confirmation_goal_event, null);
            Button deleteThisButton = dialogView.findViewById(R.id.event_delete_yes_one);
            Button deleteFollowingButton = dialogView.findViewById(R.id.event_delete_yes_two);
            Button deleteAllButton = dialogView.findViewById(R.id.event_delete_yes_three);
            Button cancelButton = dialogView.findViewById(R.id.event_delete_whatever);
            TextView foreverWarning = dialogView.findViewById(R.id.event_delete_warning);
            //setting dialog's view and buttons' colors (revert to gray) - for older api
            eventDeleteDialogBuilder.setView(dialogView);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                deleteThisButton.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.GRAY));
                deleteFollowingButton.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.GRAY));
                deleteAllButton.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.GRAY));
                cancelButton.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.GRAY));
            }
            // The warning only ever becomes visible here; nothing in this branch hides it, so it
            // keeps the layout's own visibility for non-forever entries.
            if (clickedEvent.forever) {
                foreverWarning.setVisibility(View.VISIBLE);
            }
            //creating the alertDialog
            AlertDialog dialog = eventDeleteDialogBuilder.create();
            dialog.setCancelable(true);
            dialog.show();
            // This branch uses SecondActivityRefreshCancelListener, while the one-event branch
            // uses SecondActivityResetCancelListener; the explicit cancel button gets
            // GoalEventDeleteCancelListener with the entry as well.
            dialog.setOnCancelListener(new SecondActivityRefreshCancelListener(adapter));
            cancelButton.setOnClickListener(new GoalEventDeleteCancelListener(dialog, adapter, clickedEvent));
            // The three delete buttons, ids yes_one, yes_two and yes_three, map to three different
            // listeners; the last two take the dialog before the entry.
            deleteThisButton.setOnClickListener(new DeleteEventClickListener(activity, clickedEvent, dialog));
            deleteFollowingButton.setOnClickListener(new EventsDeleteConfirmListener(activity, dialog, clickedEvent));
            deleteAllButton.setOnClickListener(new GoalDeleteConfirmListener(activity, dialog, clickedEvent));
        }
    }
}
