/*
 * Computes a mood percentage from the mood day records returned for a start date built from the
 * current year and month, then posts the result to the UI thread through MoodCountUpdater.
 */
package app.listeners;

import com.landevo.loonar.activities.MoodStatisticsActivity;

import java.util.Calendar;

import app.data.DayGoal;
import app.data.NoteRepository;
import app.common.CommonCalls;

public final class MoodStatisticsRunnable implements Runnable {
    public final MoodStatisticsActivity activity;
    public MoodStatisticsRunnable(MoodStatisticsActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void run() {
        final MoodStatisticsActivity activity = this.activity;

        int mood_level = 0;
        int mood_counter = 0;

        final NoteRepository repository = new NoteRepository(activity);
        final Calendar cal = Calendar.getInstance();

        final int startDate = CommonCalls.dateIdFromField(cal, 5, 10, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 11);
        for (DayGoal dayGoal : NoteRepository.dao.getMoodGoalsBefore(startDate)) {
            // The query leaves out days with mood -1, so every day counts in the divisor.
            if (dayGoal.mood != -1) mood_level = mood_level + dayGoal.mood;
            mood_counter++;
        }
        // The mood sum is divided by 6 per counted day and scaled to 100: moods 6, 3 and 0 give
        // 100 / 18 * 9 = 50. With no days the expression is NaN, and Math.round returns 0.
        final int pr = (int) java.lang.Math.round((100.0d / (6.0d * mood_counter) * mood_level));

        activity.runOnUiThread(new MoodCountUpdater(activity, pr));
    }
}
