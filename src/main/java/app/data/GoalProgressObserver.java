package app.data;

import java.util.List;

import androidx.lifecycle.Observer;

/**
 * Applies one check to the first goal in the list it observes, then saves it on a new thread; an
 * empty list does nothing. A forever goal levels up when totalChecked reaches dayIntervals[level -
 * 1]: with level 1, dayIntervals[0] = 7 and totalChecked going from 6 to 7, level becomes 2 and
 * totalGoalCount becomes dayIntervals[1]; otherwise adapter.level is set to -1. Any other goal
 * sets goalCompleted when the count equals totalGoalCount.
 */
final class GoalProgressObserver implements Observer<List<GoalItem>> {

    private final NoteAdapter adapter;

    GoalProgressObserver(NoteAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged(final List<GoalItem> trackers) {
        if (trackers.size() > 0) {
            GoalItem goal = trackers.get(0);
            goal.totalChecked++;
            if (goal.isForever) {
                if (adapter.dayIntervals[goal.level - 1] <= (goal.totalChecked)) {
                    goal.totalGoalCount = adapter.dayIntervals[goal.level];
                    adapter.level = ++goal.level;
                } else {
                    adapter.level = -1;
                }
            } else {
                adapter.goalCompleted = (goal.totalChecked) == goal.totalGoalCount;
            }
            new Thread(new SaveCheckedTrackerRunnable(goal)).start();
        }
    }

}
