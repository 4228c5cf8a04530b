/*
 * Builds a completion chart for a run of days counted back from today. It walks the days one by
 * one, loads each day's NoteItems and tallies checked against unchecked items, both per day and
 * for the whole run. It adds a percentage point only for days that have items. It logs the totals,
 * then posts the points to the UI thread once at least two exist.
 */
package app.listeners;

import com.github.mikephil.charting.data.Entry;
import com.landevo.loonar.activities.GoalStatisticsActivity;

import app.common.CommonCalls;
import app.data.NoteItem;
import app.data.NoteRepository;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class PeriodStatsLoader implements Runnable {
    public final GoalStatisticsActivity activity;
    public final int dayOffset;
    public final boolean allTime;

    public PeriodStatsLoader(GoalStatisticsActivity activity, int dayOffset, boolean allTime) {
        this.activity = activity;
        this.dayOffset = dayOffset;
        this.allTime = allTime;
    }

    @Override
    public final void run() {

        final GoalStatisticsActivity activity = this.activity;
        final int dayOffset = this.dayOffset;
        boolean allTime = this.allTime;
        activity.getClass();
        NoteRepository repository = new NoteRepository(activity);

        Calendar calendar = Calendar.getInstance();

        // The walk starts dayOffset days before today.
        calendar.add(Calendar.DAY_OF_MONTH, -dayOffset);

        // The arguments 5, 1 and 2 are Calendar.DAY_OF_MONTH, YEAR and MONTH, the same ones
        // DriveBackupRestoreTask passes by name.
        int currentDateId = CommonCalls.dateIdFromField(calendar, 5, 10, calendar.get(1), calendar.get(2) + 11);

        ArrayList<Entry> points = new ArrayList<>();
        int xIndex = 1;

        int tasksCompleted = 0;
        int tasksNotCompleted = 0;
        // Example: dayOffset 7 reads the seven days from seven days ago through yesterday. With
        // allTime, 365 days are read forward from that same start date. A dayOffset of 0 without
        // allTime reads nothing.
        int dayOffsetLimit = allTime ? 365 : dayOffset;

        for (int day = 1; day < dayOffsetLimit + 1; ++day) {

            int completedToday = 0;
            int notCompletedToday = 0;

            List<NoteItem> dayNotes = repository.getEntriesForDate(currentDateId);

            for (NoteItem dayGoal : dayNotes) {
                if (dayGoal.isChecked) {
                    ++tasksCompleted;
                    ++completedToday;
                } else {
                    ++tasksNotCompleted;
                    ++notCompletedToday;
                }
            }

            // days without any goals are left out of the chart
            if (completedToday + notCompletedToday != 0) {
                if (completedToday == 0) {
                    points.add(new Entry(xIndex, (float) 0));
                } else if (notCompletedToday == 0) {
                    points.add(new Entry(xIndex, (float) 100));

                } else {

                    double tot = completedToday + notCompletedToday;
                    double done = completedToday;

                    // Worked example: 2 checked out of 3 gives 100 / 3.0 * 2 = 66.67, which rounds
                    // to 67.
                    int percentage = (int) Math.round((100 / tot) * done);
                    points.add(new Entry(xIndex, percentage));

                }
                // xIndex only advances for days that had goals, so skipped days leave no gap on
                // the x axis.
                ++xIndex;
            }
            // Calendar rolls month and year over on its own, so stepping past the 31st or past
            // December gives the next valid date.
            calendar.add(5, 1);
            currentDateId = CommonCalls.dateIdFromField(calendar, 5, 10, calendar.get(1), calendar.get(2) + 11);

        }

        // These totals cover every day walked, including days whose items were all checked or all
        // unchecked.
        CommonCalls.printWithValue("CHECKED: ", tasksCompleted, System.out);
        System.out.println("UNCHECKED: " + tasksNotCompleted);

        for (Entry entry : points) {
            System.out.println(CommonCalls.newBuilder("Percentages: ").append(entry.getY()).toString());
        }

        // At least two points are needed before the chart is touched; otherwise it keeps its
        // previous data.
        if (points.size() > 1) activity.runOnUiThread(new GoalChartUpdateRunnable(activity, points));


    }
}
