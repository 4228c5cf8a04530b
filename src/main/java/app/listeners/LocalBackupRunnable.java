/*
 * Calls walCheckpoint on the note database through a new NoteRepository. After that call returns,
 * it posts BackupSizeUpdater to the activity's UI thread.
 */
package app.listeners;

import com.landevo.loonar.activities.BackupActivity;

import app.data.NoteRepository;

public final class LocalBackupRunnable implements Runnable {
    public final BackupActivity activity;

    public LocalBackupRunnable(BackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final BackupActivity activity = this.activity;

        new NoteRepository(activity).walCheckpoint();

        // Posting only after walCheckpoint returns means the size update runs after the checkpoint
        // work.
        activity.runOnUiThread(new BackupSizeUpdater(activity));


    }
}
