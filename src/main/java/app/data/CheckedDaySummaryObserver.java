package app.data;

import java.util.List;

import androidx.lifecycle.Observer;

/**
 * Stores the day summary: a new day row when the day has none, else an update of its row.
 */
final class CheckedDaySummaryObserver implements Observer<List<?>> {

    private final StringBuilder summaryBuilder;
    private final NoteItem entry;

    CheckedDaySummaryObserver(StringBuilder summaryBuilder, NoteItem entry) {
        this.summaryBuilder = summaryBuilder;
        this.entry = entry;
    }

    @Override
    public void onChanged(final List<?> dayRows) {
        // With no day row, one is inserted only when there is text; with no text nothing happens.
        if (dayRows.size() == 0) {
            if (summaryBuilder.length() > 0) {
                // Both writes start new threads rather than running inside the LiveData callback
                // on the main thread.
                new Thread(new InsertEntryDaySummaryTask(entry, summaryBuilder)).start();
            }
        } else {
            new Thread(new UpdateEntryDaySummaryTask(summaryBuilder, entry)).start();
        }
    }

}
