/*
 * Builds an all-dates completion chart. For each date id stored in the database, it loads that
 * date's NoteItems and turns the checked share into a percentage point from 0 to 100. Points get x
 * values 1, 2, 3 and so on in the order the dao returns the dates. When there are at least two
 * points, it posts them to the UI thread for drawing.
 */
package app.listeners;

import com.github.mikephil.charting.data.Entry;
import com.landevo.loonar.activities.GoalStatisticsActivity;

import app.data.NoteItem;
import app.data.NoteRepository;

import java.util.ArrayList;
import java.util.List;

public final class OverallChartLoader implements Runnable {
    public final GoalStatisticsActivity activity;

    public OverallChartLoader(GoalStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {

        final GoalStatisticsActivity activity = this.activity;
        // Throws NullPointerException at once if activity is null.
        activity.getClass();
        NoteRepository repository = new NoteRepository(activity);

        ArrayList<Entry> points = new ArrayList<>();
        int xIndex = 1;

        // The dates come straight from the static dao, so their order and any duplicates are
        // whatever the query returns.
        List<Integer> dateIds = NoteRepository.dao.getEntryDateIds();

        for (int dateId : dateIds) {
            int completedToday = 0;
            int notCompletedToday = 0;

            List<NoteItem> todaysNotes = repository.getEntriesForDate(dateId);

            for (NoteItem n : todaysNotes) {
                if (n.isChecked) {
                    ++completedToday;
                } else {
                    ++notCompletedToday;
                }
            }

            int tot = completedToday + notCompletedToday;

            // Unlike PeriodStatsLoader, a date with no goals is not skipped; it falls into this
            // branch and adds a 0 point.
            if (completedToday == 0) {
                points.add(new Entry(xIndex, (float) 0));
            } else if (notCompletedToday == 0) {
                points.add(new Entry(xIndex, (float) 100));
            } else {

                double tot2 = tot;
                double done = completedToday;

                // Worked example: 3 checked out of 4 gives 100 / 4.0 * 3 = 75.0, which rounds to
                // 75. 1 of 3 gives 33.33, which rounds to 33.
                int percentage = (int) Math.round((100 / tot2) * done);
                points.add(new Entry(xIndex, percentage));

            }
            ++xIndex;

        }
        // With zero points or a single point the chart is left as it was.
        if (points.size() > 1) {
            activity.runOnUiThread(new GoalStatisticsChartUpdater(activity, points));
        }

    }
}
