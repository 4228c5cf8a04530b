/*
 * Writes twelve precomputed mood statistics into MoodStatisticsActivity's text views. It shows a
 * longest-streak count and a total-day count for each of the six mood levels. The values are
 * computed elsewhere and passed to the constructor; this Runnable only formats and displays them,
 * so it belongs on the UI thread.
 */
package app.listeners;

import com.landevo.loonar.activities.MoodStatisticsActivity;

public final class MoodLabelsUpdater implements Runnable {
    public final MoodStatisticsActivity activity;
    public final int[] maxStreaks;
    public final int[] dayCounts;

    public MoodLabelsUpdater(MoodStatisticsActivity moodStatisticsActivity, int[] iArr, int[] iArr2) {
        this.activity = moodStatisticsActivity;
        this.maxStreaks = iArr;
        this.dayCounts = iArr2;
    }

    @Override
    public final void run() {
        MoodStatisticsActivity moodStatisticsActivity = this.activity;
        int[] iArr = this.maxStreaks;
        int[] iArr2 = this.dayCounts;
        // Both arrays are indexed 0 to 5 in the order awful, not good, meh, okay, good, amazing.
        // Each array needs at least six elements, or these lines throw
        // ArrayIndexOutOfBoundsException. Every value is formatted as a plain integer in the
        // activity's configured locale, not the JVM default, so digits match the rest of the app's
        // locale-formatted numbers. The first six lines use maxStreaks for the streak texts. The
        // last six use dayCounts for the totals, so swapping the constructor arguments would swap
        // the two rows of numbers.
        moodStatisticsActivity.awfulDaysStreakText.setText(String.format(moodStatisticsActivity.getResources().getConfiguration().locale, "%d", new Object[]{Integer.valueOf(iArr[0])}));
        moodStatisticsActivity.notGoodDaysStreakText.setText(String.format(moodStatisticsActivity.getResources().getConfiguration().locale, "%d", new Object[]{Integer.valueOf(iArr[1])}));
        moodStatisticsActivity.mehDaysStreakText.setText(String.format(moodStatisticsActivity.getResources().getConfiguration().locale, "%d", new Object[]{Integer.valueOf(iArr[2])}));
        moodStatisticsActivity.okayDaysStreakText.setText(String.format(moodStatisticsActivity.getResources().getConfiguration().locale, "%d", new Object[]{Integer.valueOf(iArr[3])}));
        moodStatisticsActivity.goodDaysStreakText.setText(String.format(moodStatisticsActivity.getResources().getConfiguration().locale, "%d", new Object[]{Integer.valueOf(iArr[4])}));
        moodStatisticsActivity.amazingDaysStreakText.setText(String.format(moodStatisticsActivity.getResources().getConfiguration().locale, "%d", new Object[]{Integer.valueOf(iArr[5])}));
        moodStatisticsActivity.awfulDaysTotalText.setText(String.format(moodStatisticsActivity.getResources().getConfiguration().locale, "%d", new Object[]{Integer.valueOf(iArr2[0])}));
        moodStatisticsActivity.notGoodDaysTotalText.setText(String.format(moodStatisticsActivity.getResources().getConfiguration().locale, "%d", new Object[]{Integer.valueOf(iArr2[1])}));
        moodStatisticsActivity.mehDaysTotalText.setText(String.format(moodStatisticsActivity.getResources().getConfiguration().locale, "%d", new Object[]{Integer.valueOf(iArr2[2])}));
        moodStatisticsActivity.okayDaysTotalText.setText(String.format(moodStatisticsActivity.getResources().getConfiguration().locale, "%d", new Object[]{Integer.valueOf(iArr2[3])}));
        moodStatisticsActivity.goodDaysTotalText.setText(String.format(moodStatisticsActivity.getResources().getConfiguration().locale, "%d", new Object[]{Integer.valueOf(iArr2[4])}));
        moodStatisticsActivity.amazingDaysTotalText.setText(String.format(moodStatisticsActivity.getResources().getConfiguration().locale, "%d", new Object[]{Integer.valueOf(iArr2[5])}));
    }
}
