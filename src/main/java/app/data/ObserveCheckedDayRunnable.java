/*
 * Attaches the given observer to the day rows of SecondActivity.selectedDay through
 * TimeFormatUtils.observe. The day is read when run executes, which CheckEntryRunnable posts to
 * the UI thread.
 */
package app.data;

import androidx.lifecycle.Observer;

import com.landevo.loonar.activities.SecondActivity;

import app.util.TimeFormatUtils;

public final class ObserveCheckedDayRunnable implements Runnable{
    public final Observer observer;

    @Override
    public final void run() {
        TimeFormatUtils.observe(NoteRepository.dao.observeDayGoalsForDate(SecondActivity.selectedDay), observer);
    }

    public ObserveCheckedDayRunnable(Observer observer) {
        super();
        this.observer = observer;
    }
}
