/*
 * Shows up to two short toasts from the adapter's state: a level message unless level is -1, and a
 * congratulation when goalCompleted is true; both appear if both hold.
 */
package app.data;

import android.widget.Toast;

public final class LevelToastRunnable implements Runnable {
    public final NoteAdapter adapter;

    @Override
    public final void run() {
        if (adapter.level != -1) {
            Toast.makeText(adapter.context, "Level " + adapter.level + " achieved!", Toast.LENGTH_SHORT).show();
        }
        if (adapter.goalCompleted) {
            Toast.makeText(adapter.context, "Congratulations on completing your goal!", Toast.LENGTH_SHORT).show();
        }

    }

    public LevelToastRunnable(NoteAdapter adapter)  {
        super();
        this.adapter = adapter;
    }
}
