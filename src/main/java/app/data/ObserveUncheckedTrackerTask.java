package app.data;

import androidx.lifecycle.Observer;

import app.util.TimeFormatUtils;

/**
 * Looks up the goal LiveData for entry.goalId and hands it to TimeFormatUtils.observe with the
 * observer.
 */
final class ObserveUncheckedTrackerTask implements Runnable {

    private final NoteItem entry;
    private final Observer observer;

    ObserveUncheckedTrackerTask(NoteItem entry, Observer observer) {
        this.entry = entry;
        this.observer = observer;
    }

    @Override
    public void run() {
        TimeFormatUtils.observe(NoteRepository.dao.observeTrackerById(entry.goalId), observer);
    }

}
