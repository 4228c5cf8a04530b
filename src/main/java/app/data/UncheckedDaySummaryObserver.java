package app.data;

import java.util.List;

import androidx.lifecycle.Observer;

/**
 * Same as CheckedDaySummaryObserver, but inserting uses SecondActivity.selectedDay rather than the
 * entry's date.
 */
final class UncheckedDaySummaryObserver implements Observer<List<?>> {

    private final StringBuilder summaryBuilder;
    private final NoteItem entry;

    UncheckedDaySummaryObserver(StringBuilder summaryBuilder, NoteItem entry) {
        this.summaryBuilder = summaryBuilder;
        this.entry = entry;
    }

    @Override
    public void onChanged(final List<?> dayRows) {
        // With no day row, one is inserted only when there is text; otherwise the row is updated.
        if (dayRows.size() == 0) {
            if (summaryBuilder.length() > 0) {
                // Writes run on new threads, not in the observer callback on the main thread.
                new Thread(new InsertSelectedDaySummaryTask(summaryBuilder)).start();
            }
        } else {
            new Thread(new UpdateDaySummaryRunnable(summaryBuilder, entry)).start();
        }
    }

}
