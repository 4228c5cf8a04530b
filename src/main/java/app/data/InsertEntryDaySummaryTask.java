package app.data;

final class InsertEntryDaySummaryTask implements Runnable {

    private final NoteItem entry;
    private final StringBuilder summary;

    InsertEntryDaySummaryTask(final NoteItem entry, final StringBuilder summary) {
        this.entry = entry;
        this.summary = summary;
    }

    @Override
    public void run() {
        // Unlike InsertSelectedDaySummaryTask, the date is entry.dateId; mood is -1 and the text becomes
        // categoryCode.
        NoteViewModel.repository.insertGoal(
                new DayGoal(entry.dateId, (byte) -1, summary.toString(), "")
        );
    }

}
