/*
 * Opens the day-note dialog. It inflates the note layout and shows it, then starts
 * LoadLatestNoteTask on a new thread to fill the text field. The cancel button gets a plain
 * dismiss; the save button gets DayNoteSaveListener, which shares the same EditText.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.SecondActivity;

public final class DayNoteDialogOpener implements View.OnClickListener {
    public final SecondActivity activity;

    public DayNoteDialogOpener(SecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogView = View.inflate(activity, R.layout.day_note, null);
        ImageButton cancelButton = dialogView.findViewById(R.id.note_button_cancel);
        ImageButton saveButton = dialogView.findViewById(R.id.note_button_save);
        EditText noteInput = dialogView.findViewById(R.id.note_edit_text);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.show();
        // The load starts only after show(), so the dialog can appear before any note text
        // arrives. How the text reaches noteInput is decided inside LoadLatestNoteTask.
        new Thread(new LoadLatestNoteTask(activity, noteInput)).start();
        cancelButton.setOnClickListener(new DismissDialogClickListener(dialog));
        saveButton.setOnClickListener(new DayNoteSaveListener(activity, noteInput, dialog));
    }
}
