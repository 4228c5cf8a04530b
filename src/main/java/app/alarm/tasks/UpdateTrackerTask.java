/*
 * Saves the given GoalItem through the repository's updateTracker, reaching the repository through
 * the GoalCheckCountTask's outer receiver, whose noteStore must already be set.
 */
package app.alarm.tasks;

import app.data.GoalItem;
import com.landevo.loonar.receivers.CheckAndSnoozeNoteReceiver;

public final class UpdateTrackerTask implements Runnable {

    public final CheckAndSnoozeNoteReceiver.GoalCheckCountTask receiver;
    public final GoalItem note;

    public UpdateTrackerTask(CheckAndSnoozeNoteReceiver.GoalCheckCountTask receiver, GoalItem note) {
        this.receiver = receiver;
        this.note = note;
    }

    @Override
    public final void run() {
        receiver.outer.noteStore.updateTracker(note);
    }
}
