/*
 * Handles a goal checkbox toggle in a NoteAdapter row. A check starts CheckEntryRunnable on a new
 * thread and posts LevelToastRunnable 300 ms later on a Handler of the calling thread; an uncheck
 * starts UncheckEntryRunnable instead. The adapter position is read once, when the change happens.
 */
package app.data;

import android.os.Handler;
import android.widget.CompoundButton;

final class GoalCheckedListener implements CompoundButton.OnCheckedChangeListener {

    private final NoteAdapter adapter;
    private final NoteAdapter.NoteViewHolder holder;
    private final NoteItem entry;

    GoalCheckedListener(NoteAdapter adapter, NoteAdapter.NoteViewHolder holder, NoteItem entry) {
        this.adapter = adapter;
        this.holder = holder;
        this.entry = entry;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean newState) {
        final int position = holder.getAdapterPosition();
        if (newState) {
            new Thread(new CheckEntryRunnable(adapter, entry, position)).start();
            new Handler().postDelayed(new LevelToastRunnable(adapter), 300L);
            return;
        }
        new Thread(new UncheckEntryRunnable(adapter, entry, position)).start();
    }

}
