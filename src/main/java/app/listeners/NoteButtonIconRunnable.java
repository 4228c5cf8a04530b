/*
 * Chooses the image on the activity's note button from the state of one EditText. Text present
 * shows the plus icon; an empty field shows the note button icon.
 */
package app.listeners;

import android.widget.EditText;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.SecondActivity;

public final class NoteButtonIconRunnable implements Runnable {
    public final SecondActivity activity;
    public final EditText editText;

    public NoteButtonIconRunnable(SecondActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public final void run() {
        final SecondActivity activity = this.activity;
        EditText editText = this.editText;
        // Any non-empty text, even one space, counts as present.
        if (editText.getText().toString().length() > 0) {
            activity.noteButton.setImageResource(R.drawable.plus_icon);
        } else {
            activity.noteButton.setImageResource(R.drawable.notebutton);
        }
    }
}
