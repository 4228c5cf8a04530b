/*
 * Loads the mood for the day shown in SecondActivity into the static currentMood. When that day
 * matches todayId and automatic scrolling is enabled, it counts the entries that start no later
 * than the reference time. The scroll to the last such entry is posted to the UI thread through
 * ScrollToPositionRunnable.
 */
package app.listeners;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import app.data.NoteItem;
import app.data.NoteRepository;
import app.common.CommonCalls;
import app.util.TimeFormatUtils;
import com.landevo.loonar.activities.SecondActivity;

import java.util.Calendar;

public final class SecondActivityScrollRunnable implements Runnable {
    public final SecondActivity activity;
    public final RecyclerView recyclerView;

    @Override
    public final void run() {
        Activity activity = this.activity;
        RecyclerView recyclerView = this.recyclerView;

        int lastGeneratedPosition = -1;
        NoteRepository _repo = new NoteRepository(activity);

        // -1 is stored when the date has no day goal row.
        if (_repo.getActiveGoals(SecondActivity.dateId).size() > 0)
            SecondActivity.currentMood = _repo.getActiveGoals(SecondActivity.dateId).get(0).mood;
        else
            SecondActivity.currentMood = -1;

        Calendar c = Calendar.getInstance();
        int todayId = CommonCalls.dateIdFromField(c, 5, 10, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 11);

        if (SecondActivity.prefs.getBoolean("automaticallyScrollToTime", true) && todayId == SecondActivity.dateId) {
            // dateId packs year×10000 + (zero-based month + 11)×100 + (day + 10). Month index 2
            // and day 5 give middle digits 13 and 15, and subtracting 11 and 10 recovers 2 and 5.
            int conversionValue = SecondActivity.dateId;
            int month = conversionValue / 100 % 100;
            int day = conversionValue % 100;
            Calendar calendar = Calendar.getInstance();
            calendar.set(SecondActivity.dateId / 10000, month - 11, day - 10);
            // Calendar.set(year, month, day) leaves the time fields alone, so the reference time
            // keeps the current hour, minute and second.
            long timeNow = calendar.getTimeInMillis();

            // Count the entries that start before the reference time
            for (NoteItem notes : _repo.getEntriesForDate(SecondActivity.dateId)) {
                String time = TimeFormatUtils.toTwentyFourHour(notes.startTime, activity);
                // Fields 11 and 12 are Calendar.HOUR_OF_DAY and MINUTE, filled from the HH and mm
                // parts of the 24-hour string.
                CommonCalls.setFieldFromSubstring(time, 0, 2, calendar, 11);
                CommonCalls.setFieldFromSubstring(time, 3, 5, calendar, 12);
                calendar.set(Calendar.SECOND, 0);
                long calculatedTime = calendar.getTimeInMillis();

                // The count stops at the first entry that starts later than the reference time. It
                // gives the last earlier entry only when entries come back in start-time order.
                if (calculatedTime > timeNow)
                    break;
                lastGeneratedPosition++;
            }

            // With entries at 08:00, 09:30 and 15:00 and a reference time of 10:00, the position
            // is 1. It stays -1, and no scroll happens, when the first entry is already later or
            // there are no entries.
            if (lastGeneratedPosition != -1) {
                Runnable scrollTask = new ScrollToPositionRunnable(recyclerView, lastGeneratedPosition);
                activity.runOnUiThread(scrollTask);
            }
        }
    }

    public SecondActivityScrollRunnable(SecondActivity activity, RecyclerView recyclerView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
    }
}
