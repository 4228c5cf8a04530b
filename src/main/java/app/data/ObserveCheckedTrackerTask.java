package app.data;

import androidx.lifecycle.Observer;

import app.util.TimeFormatUtils;

/**
 * Looks up the goal LiveData for dayState.goalId and hands it to TimeFormatUtils.observe with the
 * observer.
 */
final class ObserveCheckedTrackerTask implements Runnable {

    private final NoteItem dayState;
    private final Observer observer;

    ObserveCheckedTrackerTask(NoteItem dayState, Observer observer) {
        this.dayState = dayState;
        this.observer = observer;
    }

    @Override
    public void run() {
        TimeFormatUtils.observe(NoteRepository.dao.observeTrackerById(dayState.goalId), observer);
    }

}
