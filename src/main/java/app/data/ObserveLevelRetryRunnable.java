package app.data;

import com.landevo.loonar.activities.SecondActivity;

public final class ObserveLevelRetryRunnable implements Runnable{
    public final c.o.p observer;

    @Override
    public final void run() {
        // Posted from UncheckEntryRunnable. SecondActivity.selectedDay is read when this runs, not
        // when it is posted.
        d.e.a.c.a.L(NoteRepository.dao.observeGoalsForLevel(SecondActivity.selectedDay), observer);
    }

    public ObserveLevelRetryRunnable(c.o.p observer)  {
        super();
        this.observer = observer;
    }
}
