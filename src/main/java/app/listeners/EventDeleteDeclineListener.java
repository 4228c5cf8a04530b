package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import app.data.NoteAdapter;
import app.data.NoteItem;

/**
 * Listener for the "No" button in the delete confirmation dialog.
 * This is triggered when the user declines deletion of an entry.
 */
public final class EventDeleteDeclineListener implements View.OnClickListener {

    // Reference to the adapter holding the entries
    private final NoteAdapter adapter;

    // The entry selected for deletion
    private final NoteItem dayEntry;

    // Reference to the dialog shown to confirm deletion
    private final AlertDialog dialog;

    /**
     * Constructor to initialize the dialog click listener.
     *
     * @param adapter The adapter used for the deletion
     * @param dayEntry    The entry selected for deletion
     * @param dialog      The confirmation dialog to be dismissed after confirming
     */
    public EventDeleteDeclineListener(NoteAdapter adapter,
                                      NoteItem dayEntry,
                                      AlertDialog dialog) {
        this.adapter = adapter;
        this.dayEntry = dayEntry;
        // onClick closes the row of the entry's id as a decimal string, then dismisses the dialog,
        // then refreshes. The refresh comes last so the list is reloaded after the close call
        // returns.
        this.dialog = dialog;
    }

    /**
     * Called when the user declines deletion of an entry.
     * Closes the entry's row by its id, dismisses the dialog and refreshes.
     *
     * @param view The View that was clicked
     */
    @Override
    public void onClick(View view) {
        // Close the entry's row by its id
        adapter.swipeHelper.closeLayout(
                Integer.toString(dayEntry.rowId)
        );

        // Dismiss the confirmation dialog
        dialog.dismiss();

        // Refresh the list
       adapter.notifyDataSetChanged();
    }
}
