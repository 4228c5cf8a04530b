package app.data;

import com.landevo.loonar.activities.SecondActivity;

public final class UpdateDaySummaryRunnable implements Runnable {
    public final StringBuilder builder;

    public final NoteItem entry;

    @Override
    public final void run() {
        // The built string is stored through updateDayGoalCategory, with the entry's dateId used as the
        // goal id.
        SecondActivity.noteViewModel.updateDayGoalCategory(builder.toString(), entry.dateId);
    }

    public UpdateDaySummaryRunnable(StringBuilder builder, NoteItem entry) {
        super();
        this.builder = builder;
        this.entry = entry;
    }
}
