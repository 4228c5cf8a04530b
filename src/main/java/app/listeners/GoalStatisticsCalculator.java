/*
 * Counts checked and unchecked note entries day by day over a recent window and over the equally
 * long window just before it, then posts the results to the statistics activity. The window is the
 * given number of days, or 365 when mode is 5. The current checked share is rounded to a whole
 * percent for two UI runnables. Its difference from the previous window's percent becomes a ▲ or ▼
 * text for a third runnable. All repository reads happen inside run(), and the three view updates
 * are posted with runOnUiThread.
 */
package app.listeners;

import com.landevo.loonar.activities.GoalStatisticsActivity;
import app.data.NoteItem;
import app.data.NoteRepository;
import app.common.CommonCalls;

import java.util.Calendar;
import java.util.List;

public final class GoalStatisticsCalculator implements Runnable {
    private final GoalStatisticsActivity activity;
    private final int days;
    /**
     * Mode 5 fixes both window lengths at 365 days; any other mode uses days.
     */
    private final int mode;

    public GoalStatisticsCalculator(GoalStatisticsActivity activity, int days, int mode) {
        this.activity = activity;
        this.days = days;
        this.mode = mode;
    }

    @Override
    public final void run() {
        GoalStatisticsActivity activity = this.activity;
        int days = this.days;
        int mode = this.mode;
        activity.getClass();
        NoteRepository repository = new NoteRepository(activity);
        Calendar calendar = Calendar.getInstance();
        // The current window starts days back from today and today itself is never read; for
        // example, days 7 gives endPoint 8, so the loop reads from 7 days ago through yesterday.
        calendar.add(Calendar.DATE, -days);
        int date = CommonCalls.dateIdFromField(calendar, Calendar.DAY_OF_MONTH, 10, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 11);
        int startPoint = 1;
        int unchecked = 0;
        int checked = 0;
        int endPoint = (mode == 5 ?
                365
                :
                days) + 1;
        while (startPoint < endPoint) {
            List<NoteItem> data = repository.getEntriesForDate(date);
            for (NoteItem event : data) {
                if (event.isChecked) {
                    checked++;
                } else {
                    unchecked++;
                }
            }
            calendar.add(Calendar.DATE, 1);
            // The dateId is recomputed after each one-day step so the next pass reads the
            // following date.
            date = CommonCalls.dateIdFromField(calendar, Calendar.DAY_OF_MONTH, 10, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 11);
            startPoint++;
        }
        Calendar prevDaysCalendar = Calendar.getInstance();
        // The previous window starts window length plus days back; for example, days 7 starts 14
        // days ago and reads through 8 days ago, ending where the current window begins.
        prevDaysCalendar.add(Calendar.DATE,
                -(mode == 5 ? 365 : days) - days);
        int prevDaysDate = CommonCalls.dateIdFromField(prevDaysCalendar, Calendar.DAY_OF_MONTH, 10, prevDaysCalendar.get(Calendar.YEAR), prevDaysCalendar.get(Calendar.MONTH) + 11);
        int prevDaysUnchecked = 0;
        int prevDaysChecked = 0;
        for (int i = 1; i < (mode == 5 ? 365 : days) + 1; i++) {
            List<NoteItem> data = repository.getEntriesForDate(prevDaysDate);
            for (NoteItem event : data) {
                if (event.isChecked) prevDaysChecked++;
                else prevDaysUnchecked++;
            }
            prevDaysCalendar.add(Calendar.DATE, 1);
            prevDaysDate = CommonCalls.dateIdFromField(prevDaysCalendar, Calendar.DAY_OF_MONTH, 10, prevDaysCalendar.get(Calendar.YEAR), prevDaysCalendar.get(Calendar.MONTH) + 11);
        }
        // For example, 3 checked and 1 unchecked gives 100 / 4 * 3 = 75. With no entries at all it
        // is 100.0 / 0 * 0, which is NaN, and Math.round turns that into 0.
        double percent1 = 100.0 / (unchecked + checked) * checked;
        long percent = Math.round(percent1);
        // With an empty window the first runnable is skipped, but the count updater below is still
        // posted.
        if (checked + unchecked > 0) {
            activity.runOnUiThread(new GoalStatisticsUpdateRunnable(activity, mode, percent));
        }
        activity.runOnUiThread(new GoalStatisticsCountUpdater(activity, mode, percent));
        StringBuilder ind = new StringBuilder();
        long percent2 = Math.round(percent1);
        double percent1Prev = 100.0 / (prevDaysChecked + prevDaysUnchecked) * prevDaysChecked;
        long percentPrev = Math.round(percent1Prev);
        // For example, current 75 and previous 60 gives "▲15%". Equal percents leave the text
        // empty, and an empty previous window rounds to 0, so ▼ cannot occur for it.
        if (percent2 > percentPrev) {
            if (prevDaysChecked + prevDaysUnchecked > 0) {
                ind.append('▲');
                ind.append(Math.round(percent1) - Math.round(percent1Prev));
                ind.append('%');
            }
        } else if (Math.round(percent1) < Math.round(percent1Prev)) {
            ind.append('▼');
            ind.append(Math.round(percent1Prev) - Math.round(percent1));
            ind.append('%');
        }
        // The builder is passed even when empty, which happens when the percents match or ▲ is
        // blocked by an empty previous window.
        activity.runOnUiThread(new ChangeIndicatorColorTask(activity, mode, ind));
    }
}
