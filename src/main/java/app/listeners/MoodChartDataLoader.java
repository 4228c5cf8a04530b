/*
 * Builds the data for the mood bar chart on a background thread: one stacked BarEntry per day,
 * starting days days before today. It then hands the list to MoodChartUpdateRunnable on the UI
 * thread. Each day's mood is read from the first goal that NoteRepository.getActiveGoals returns
 * for that day's dateId.
 */
package app.listeners;

import com.landevo.loonar.activities.MoodStatisticsActivity;

import app.data.NoteRepository;

import app.common.CommonCalls;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.Calendar;

public final class MoodChartDataLoader implements Runnable {
    public final MoodStatisticsActivity activity;
    public final int days;
    public final boolean allTime;

    public MoodChartDataLoader(MoodStatisticsActivity moodStatisticsActivity, int i, boolean z) {
        this.activity = moodStatisticsActivity;
        this.days = i;
        this.allTime = z;
    }

    @Override
    public final void run() {
        MoodStatisticsActivity moodStatisticsActivity = this.activity;
        int i = this.days;
        boolean z = this.allTime;
        ArrayList arrayList = new ArrayList();
        NoteRepository repository = new NoteRepository(moodStatisticsActivity);
        Calendar instance = Calendar.getInstance();
        // Field 5 is Calendar.DAY_OF_MONTH. The walk starts days days back, so with days 7 the
        // entries cover the seven days before today, and today itself is not included.
        instance.add(5, -i);
        int dateId = CommonCalls.dateIdFromField(instance, 5, 10, instance.get(1), instance.get(2) + 11);
        int i2 = 0;
        while (true) {
            int i3 = i2 + 1;
            // The loop runs days times, or 365 times when allTime is set. The x values run from 1
            // to that count. With allTime, the start date still comes from days.
            if (i2 >= (z ? 365 : i)) {
                break;
            }
            if (repository.getActiveGoals(dateId).size() != 0) {
                byte b = repository.getActiveGoals(dateId).get(0).mood;
                // Moods 1 to 6 fill only the matching slot of the six-part stack, using the mood
                // number as its height; for example, mood 3 gives {0,0,3,0,0,0}. Any other mood,
                // and days with no goals, give an all-zero entry, so every day still gets an x
                // position.
                if (b == 1) {
                    arrayList.add(new BarEntry((float) i3, new float[]{1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f}));
                } else if (b == 2) {
                    arrayList.add(new BarEntry((float) i3, new float[]{0.0f, 2.0f, 0.0f, 0.0f, 0.0f, 0.0f}));
                } else if (b == 3) {
                    arrayList.add(new BarEntry((float) i3, new float[]{0.0f, 0.0f, 3.0f, 0.0f, 0.0f, 0.0f}));
                } else if (b == 4) {
                    arrayList.add(new BarEntry((float) i3, new float[]{0.0f, 0.0f, 0.0f, 4.0f, 0.0f, 0.0f}));
                } else if (b == 5) {
                    arrayList.add(new BarEntry((float) i3, new float[]{0.0f, 0.0f, 0.0f, 0.0f, 5.0f, 0.0f}));
                } else if (b == 6) {
                    arrayList.add(new BarEntry((float) i3, new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 6.0f}));
                } else {
                    arrayList.add(new BarEntry((float) i3, new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f}));
                }
            } else {
                arrayList.add(new BarEntry((float) i3, new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f}));
            }
            instance.add(5, 1);
            // The dateId is rebuilt the same way as before the loop, so it matches the calendar
            // after each one-day step.
            dateId = CommonCalls.dateIdFromField(instance, 5, 10, instance.get(1), instance.get(2) + 11);
            i2 = i3;
        }
        // The list is not shared once it is handed over; chart views are only touched from the UI
        // thread.
        moodStatisticsActivity.runOnUiThread(new MoodChartUpdateRunnable(moodStatisticsActivity, arrayList));
    }
}
