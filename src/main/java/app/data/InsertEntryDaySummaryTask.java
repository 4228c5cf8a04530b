package app.data;

final class InsertEntryDaySummaryTask implements Runnable {

    private final NoteItem dayState;
    private final StringBuilder noteText;

    InsertEntryDaySummaryTask(final NoteItem dayState, final StringBuilder noteText) {
        this.dayState = dayState;
        this.noteText = noteText;
    }

    @Override
    public void run() {
        // Unlike InsertSelectedDaySummaryTask, the date is dayState.dateId; mood is -1 and the text becomes
        // categoryCode.
        NoteViewModel.repository.insertGoal(
                new DayGoal(dayState.dateId, (byte) -1, noteText.toString(), "")
        );
    }

}
