/*
 * Opens an edit dialog when an item in the day-goal list is clicked. It inflates the day_note
 * layout, sets the edit_note heading and pre-fills the text field with the item's dayNote. Cancel
 * is wired to NoteDayCancelListener, and save to DayNotesSaveClickListener, which receives the
 * activity, the DayGoal, the text field and the dialog.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import app.data.DayGoal;
import app.data.DayGoalAdapter;
import com.landevo.loonar.R;
import com.landevo.loonar.activities.DayNotesActivity;

public final class DayNoteEditListener implements DayGoalAdapter.ItemListener {
    private final DayNotesActivity activity;

    public DayNoteEditListener(DayNotesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(DayGoal dayGoal) {
        DayNotesActivity activity = this.activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogLayout = View.inflate(activity, R.layout.day_note, null);
        EditText noteEditText = dialogLayout.findViewById(R.id.note_edit_text);
        ImageButton cancelButton = dialogLayout.findViewById(R.id.note_button_cancel);
        ImageButton saveButton = dialogLayout.findViewById(R.id.note_button_save);
        TextView heading = dialogLayout.findViewById(R.id.note_title);
        heading.setText(R.string.edit_note);
        noteEditText.setText(dayGoal.dayNote);
        builder.setView(dialogLayout);
        AlertDialog dialog = builder.create();
        // A cancelable dialog can be closed with the back key, which skips the save listener.
        dialog.setCancelable(true);
        dialog.show();
        cancelButton.setOnClickListener(new NoteDayCancelListener(dialog));
        saveButton.setOnClickListener(new DayNotesSaveClickListener(activity, dayGoal, noteEditText, dialog));
    }
}
