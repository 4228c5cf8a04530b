/*
 * Marks one note done and refreshes the day's data that depends on it. It saves the note with
 * isChecked true and sets SecondActivity.selectedDay to the alarm intent's dateId. Only when the
 * note was not already checked does it count a goal check for notes with forever set, rebuild
 * messageBuilder for that day and start NoteCheckTask.
 */
package app.alarm.tasks;

import app.data.NoteItem;
import com.landevo.loonar.activities.SecondActivity;
import com.landevo.loonar.receivers.CheckAndSnoozeNoteReceiver;

public final class MarkNoteDoneTask implements Runnable {

    public final CheckAndSnoozeNoteReceiver.NoteLoadTask receiver;
    public final NoteItem note;

    public MarkNoteDoneTask(CheckAndSnoozeNoteReceiver.NoteLoadTask receiver, NoteItem note) {
        this.receiver = receiver;
        this.note = note;
    }

    @Override
    public final void run() {
        // The old status is read before the write so that a second press on an already checked
        // note only saves again and skips the counting below.
        boolean oldStatus = note.isChecked;
        note.isChecked = true;
        receiver.outer.noteStore.dao.updateEntry(note);
        // UpdateDaySummaryTask later reads this value, so it must be set before the tasks below
        // start.
        SecondActivity.selectedDay = receiver.outer.currentIntent.getIntExtra("dateId", 0);
        if(!oldStatus) {
            if(note.forever) {
                receiver.outer.new GoalCheckCountTask().execute(receiver.outer.noteStore.getTrackerById(note.goalId));

            }
                // messageBuilder is the text that UpdateDaySummaryTask writes as the day's
                // category code, so it is rebuilt in full here.
                receiver.outer.messageBuilder = new StringBuilder();
                for (NoteItem note1 : receiver.outer.noteStore.getEntriesForDate(SecondActivity.selectedDay)) {
                    receiver.outer.messageBuilder.append(note1.type);
                    receiver.outer.messageBuilder.append(note1.iconId);
                    // Each entry appends type, icon id and "1" or "0". This note counts as done
                    // even if the listed copy is not yet checked.
                    receiver.outer.messageBuilder.append(note1.rowId == note.rowId || note1.isChecked ? "1" : "0");
                }
                receiver.outer.new NoteCheckTask().execute(receiver.outer.noteStore.getActiveGoals(SecondActivity.selectedDay));
        }
    }
}
