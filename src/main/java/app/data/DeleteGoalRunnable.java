package app.data;

public final class DeleteGoalRunnable implements Runnable {
    public final GoalItem tracker;


    @Override
    public final void run() {
        // Queues an async tracker update and returns before the write completes.
        NoteViewModel.repository.updateTracker(tracker);
    }

    public DeleteGoalRunnable(GoalItem tracker) {
        super();
        this.tracker = tracker;
    }
}
