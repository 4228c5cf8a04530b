/*
 * Handles a "DID IT" press. It sets the receiver's noteStore and currentIntent, then starts the
 * receiver's NoteLoadTask with the note looked up by the intent's id, and finally removes that
 * note's notification.
 */
package app.alarm.tasks;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.data.NoteRepository;
import com.landevo.loonar.receivers.CheckAndSnoozeNoteReceiver;

public final class CheckNoteTask implements Runnable {

    public final CheckAndSnoozeNoteReceiver receiver;
    public final Context context;
    public final Intent intent;

    public CheckNoteTask(CheckAndSnoozeNoteReceiver receiver, Context context, Intent intent) {
        this.receiver = receiver;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void run() {
        CheckAndSnoozeNoteReceiver receiver = this.receiver;
        Context context = this.context;

        Intent intent = this.intent;
            System.out.println( "CHECKING STARTED");
            receiver.noteStore = new NoteRepository(context);
            // Both fields are set before NoteLoadTask starts, because MarkNoteDoneTask later reads
            // noteStore and currentIntent through receiver.outer.
            receiver.currentIntent = intent;
            // getEntryById runs on this task's thread before execute. Only the loaded note is
            // passed on.
            receiver.new NoteLoadTask().execute(NoteRepository.dao.getEntryById(intent.getIntExtra("id", 0)));
            NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

            // This cancels the notification BuildNotificationTask posted, since both use the note
            // id as the notification id.
            notificationManager.cancel(intent.getIntExtra("id", 0));
    }
}
