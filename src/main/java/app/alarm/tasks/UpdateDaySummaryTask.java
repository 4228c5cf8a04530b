package app.alarm.tasks;

import com.landevo.loonar.activities.SecondActivity;
import com.landevo.loonar.receivers.CheckAndSnoozeNoteReceiver;

/**
 * Stores the receiver's messageBuilder text as the category code of the day row of
 * SecondActivity.selectedDay. Both values are read at run time.
 */
public final class UpdateDaySummaryTask implements Runnable {

    public final CheckAndSnoozeNoteReceiver.NoteCheckTask receiver;

    public UpdateDaySummaryTask(CheckAndSnoozeNoteReceiver.NoteCheckTask receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        receiver.outer.noteStore.dao.updateDayGoalCategory(receiver.outer.messageBuilder.toString(), SecondActivity.selectedDay);
    }
}
