/*
 * Updates the note button icon on the second screen from an EditText. The text is read at the
 * moment run() executes, not when the Runnable is created.
 */
package app.listeners;

import android.widget.EditText;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.SecondActivity;

public final class SecondTextIconUpdater implements Runnable {
    public final SecondActivity activity;
    public final EditText editText;

    public SecondTextIconUpdater(final SecondActivity secondActivity, final EditText editText) {
        this.activity = secondActivity;
        this.editText = editText;
    }

    @Override
    public final void run() {
        // Switches the icon depending on whether any text has been entered
        if (this.editText.getText().toString().length() > 0) {
            // Any text counts as written, even a single space, because the length is checked
            // without trimming.
            this.activity.noteButton.setImageResource(R.drawable.dayicon_note_written);
        } else {
            this.activity.noteButton.setImageResource(R.drawable.dayicon_note);
        }
    }
}
