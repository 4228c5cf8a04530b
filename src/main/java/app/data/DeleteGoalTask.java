package app.data;

final class DeleteGoalTask implements Runnable {

    private final GoalItem goal;

    DeleteGoalTask(GoalItem goal) {
        this.goal = goal;
    }

    @Override
    public void run() {
        // Hands the goal to repository.updateTracker when run; nothing else happens here.
        NoteViewModel.repository.updateTracker(goal);
    }

}
