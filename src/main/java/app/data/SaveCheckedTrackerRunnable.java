/*
 * Saves the given tracker through the shared repository's updateTracker, which queues the write on
 * an AsyncTask.
 */
package app.data;

public final class SaveCheckedTrackerRunnable implements Runnable {
    public final GoalItem tracker;


    @Override
    public final void run() {
        NoteViewModel.repository.updateTracker(tracker);
    }

    public SaveCheckedTrackerRunnable(GoalItem tracker) {
        super();
        this.tracker = tracker;
    }
}
