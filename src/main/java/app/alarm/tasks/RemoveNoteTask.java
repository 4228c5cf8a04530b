package app.alarm.tasks;

import com.landevo.loonar.activities.SecondActivity;
import com.landevo.loonar.receivers.CheckAndSnoozeNoteReceiver;

/**
 * Deletes entries whose title equals the receiver's messageBuilder text on
 * SecondActivity.selectedDay. Both values are read at run time.
 */
public final class RemoveNoteTask implements Runnable {

    public final CheckAndSnoozeNoteReceiver.NoteCheckTask receiver;

    public RemoveNoteTask(CheckAndSnoozeNoteReceiver.NoteCheckTask receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        receiver.outer.noteStore.deleteByTitle(receiver.outer.messageBuilder.toString(), SecondActivity.selectedDay);
    }
}
