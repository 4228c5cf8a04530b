package app.data;

import androidx.lifecycle.Observer;

import app.util.TimeFormatUtils;

/**
 * Looks up the day LiveData for dayState.goalId and hands it to TimeFormatUtils.observe with the
 * observer.
 */
final class DayRefreshTask implements Runnable {

    private final NoteItem dayState;
    private final Observer observer;

    DayRefreshTask(NoteItem dayState, Observer observer) {
        this.dayState = dayState;
        this.observer = observer;
    }

    @Override
    public void run() {
        TimeFormatUtils.observe(NoteRepository.dao.observeTrackerById(dayState.goalId), observer);
    }

}
