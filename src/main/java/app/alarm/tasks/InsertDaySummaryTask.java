/*
 * A Runnable that writes one new day row through the outer receiver's noteStore; nothing is read
 * until run() is called.
 */
package app.alarm.tasks;

import app.data.DayGoal;
import com.landevo.loonar.activities.SecondActivity;
import com.landevo.loonar.receivers.CheckAndSnoozeNoteReceiver;

/**
 * Inserts a DayGoal for SecondActivity.selectedDay. Its text is the receiver's messageBuilder
 * content when run.
 */
public final class InsertDaySummaryTask implements Runnable {

    public final CheckAndSnoozeNoteReceiver.NoteCheckTask receiver;

    public InsertDaySummaryTask(CheckAndSnoozeNoteReceiver.NoteCheckTask receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        CheckAndSnoozeNoteReceiver outer = receiver.outer;
        // Both selectedDay and the builder text are read only when this runs, so edits made
        // between posting and running are stored.
        outer.noteStore.insertGoal(new DayGoal(SecondActivity.selectedDay, (byte) -1, outer.messageBuilder.toString(), ""));
    }
}
