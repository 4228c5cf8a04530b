package app.alarm.tasks;

import app.data.GoalItem;
import com.landevo.loonar.receivers.CheckAndSnoozeNoteReceiver;

/**
 * Saves the GoalItem held since construction through the outer receiver's noteStore when run.
 */
public final class UpdateTrackerTask implements Runnable {

    public final CheckAndSnoozeNoteReceiver.SnoozeUpdateTask receiver;
    public final GoalItem note;

    public UpdateTrackerTask(CheckAndSnoozeNoteReceiver.SnoozeUpdateTask receiver, GoalItem note) {
        this.receiver = receiver;
        this.note = note;
    }

    @Override
    public final void run() {
        receiver.outer.noteStore.updateTracker(note);
    }
}
