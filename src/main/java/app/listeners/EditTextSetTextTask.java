package app.listeners;

import android.widget.EditText;

/**
 * A simple Runnable that sets text on a given EditText view.
 */
public final class EditTextSetTextTask implements Runnable {

    // The EditText view to update
    private final EditText view;

    // The string to set as the text
    private final String text;

    /**
     * Constructor
     *
     * @param view The target EditText to update.
     * @param text The text to display in the EditText.
     */
    public EditTextSetTextTask(EditText view, String text) {
        this.view = view;
        this.text = text;
    }

    /**
     * The run method sets the text in the EditText view.
     */
    @Override
    public void run() {
        // setText must run on the thread that owns the view, so post this task to that thread
        // rather than calling run directly.
        view.setText(text);
    }
}
