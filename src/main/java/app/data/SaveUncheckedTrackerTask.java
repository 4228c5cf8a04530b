package app.data;

/**
 * Writes the given goal back through the repository's updateTracker when run, and keeps no other
 * state.
 */
final class SaveUncheckedTrackerTask implements Runnable {

    private final GoalItem goal;

    SaveUncheckedTrackerTask(GoalItem goal) {
        this.goal = goal;
    }

    @Override
    public void run() {
        NoteViewModel.repository.updateTracker(goal);
    }

}
