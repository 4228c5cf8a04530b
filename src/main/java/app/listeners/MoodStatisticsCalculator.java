/*
 * Compares the average recorded mood of a recent date range with that of the range just before it,
 * off the UI thread, and posts the result to MoodStatsUpdater. A day's mood is taken from the
 * first item getActiveGoals returns for its date id; days with no item, or with mood -1, are
 * skipped. Both averages are scaled to a 0 to 100 bar value, and their difference becomes an arrow
 * text.
 */
package app.listeners;

import com.landevo.loonar.activities.MoodStatisticsActivity;

import app.data.NoteRepository;
import app.common.CommonCalls;

import java.util.Calendar;

public final class MoodStatisticsCalculator implements Runnable {
    public final MoodStatisticsActivity activity;
    public final int days;
    public final int period;

    public MoodStatisticsCalculator(MoodStatisticsActivity activity, int days, int period) {
        this.activity = activity;
        this.days = days;
        this.period = period;
    }

    @Override
    public final void run() {
        NoteRepository noteRepo = new NoteRepository(activity);
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        int dayId = CommonCalls.dateIdFromField(calendar, 5, 10,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 11);
        int totalScore = 0; // total of all recorded mood scores for current days/weeks/months/etc.
        int totalDays = 0; // count of days for which mood has been recorded
        int pastTotalDays = 0; // count of days for which mood has been recorded

        // Tally mood variables for current date range
        for (int i = 1; i < ((period == 5) ? 365 : days) + 1; i++) {
            if (noteRepo.getActiveGoals(dayId).size() != 0) {
                if (noteRepo.getActiveGoals(dayId).get(0).mood != -1) {
                    totalScore += noteRepo.getActiveGoals(dayId).get(0).mood;
                    totalDays++;
                }
            }
            calendar.add(Calendar.DATE, 1);
            dayId = CommonCalls.dateIdFromField(calendar, 5, 10,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 11);
        }

        // Tally mood variables for previous date range
        calendar = Calendar.getInstance();
        // The previous range starts 2 * days back, or 365 + days back for period 5, and always
        // runs days passes. With days = 7 it covers today-14 through today-8.
        calendar.add(Calendar.DAY_OF_MONTH, -((period == 5) ? 365 + days : days + days));
        dayId = CommonCalls.dateIdFromField(calendar, 5, 10,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 11);
        int pastTotalScore = 0; // total of all recorded mood scores for past days/weeks/months/etc.
        for (int i = 1; i < days + 1; i++) {
            if (noteRepo.getActiveGoals(dayId).size() != 0) {
                if (noteRepo.getActiveGoals(dayId).get(0).mood != -1) {
                    pastTotalScore += noteRepo.getActiveGoals(dayId).get(0).mood;
                    pastTotalDays++;
                }
            }
            calendar.add(Calendar.DATE, 1);
            dayId = CommonCalls.dateIdFromField(calendar, 5, 10,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 11);
        }
        double x = totalDays;
        double y = totalScore;
        // Scales the average by 100/6: 7 days summing to 28 give round(100 / 42 * 28) = 67. With
        // no recorded days the expression is Infinity * 0, which is NaN, and Math.round(NaN) is 0,
        // so the bar reads 0.
        int barProgress = (int) Math.round((100 / (x * 6)) * y);
        double a = pastTotalDays;
        double b = pastTotalScore;
        int pastBarProgress = (int) Math.round((100 / (a * 6)) * b);
        CommonCalls.printWithValue("TOTALDAYS: ", totalDays, System.out);
        CommonCalls.printWithValue("TOTALDAYS2: ", pastTotalDays, System.out);
        CommonCalls.printWithValue("TOTALSCORE: ", totalScore, System.out);
        CommonCalls.printWithValue("TOTALSCORE2: ", pastTotalScore, System.out);

        CommonCalls.printWithValue("BARPROGRESS: ", barProgress, System.out);
        System.out.println("BARPROGRESS2: " + pastBarProgress);
        StringBuilder builder = new StringBuilder();
        // For example, 67 now against 50 before gives an up triangle followed by "17%". No up
        // arrow is shown when the earlier range scored 0, and equal scores leave the text empty.
        if (barProgress > pastBarProgress) {
            if (pastBarProgress > 0) {
                builder.append("\u25B2"); // Text triangle
                builder.append(barProgress - pastBarProgress).append("%");
            }
        } else {
            if (pastBarProgress > barProgress) {
                builder.append("\u25BC"); // Text triangle
                builder.append(pastBarProgress - barProgress).append("%");
            }
        }
        activity.runOnUiThread(new MoodStatsUpdater(activity, period, barProgress, builder));
    }
}
