/*
 * Inserts a day row for SecondActivity.selectedDay with mood -1, the summary text as categoryCode
 * and an empty note. The text is read when the task runs, not when it is created.
 */
package app.data;

import com.landevo.loonar.activities.SecondActivity;

final class InsertSelectedDaySummaryTask implements Runnable {

    private final StringBuilder summary;

    InsertSelectedDaySummaryTask(StringBuilder summary) {
        this.summary = summary;
    }

    @Override
    public void run() {
        NoteViewModel.repository.insertGoal(
                new DayGoal(SecondActivity.selectedDay, (byte) -1, summary.toString(), "")
        );
    }

}
