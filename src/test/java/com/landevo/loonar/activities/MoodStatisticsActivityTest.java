/*
 * Checks the mood statistics screen against moods stored as day rows: each test writes rows
 * relative to today, opens the screen through the goal statistics drawer and compares the shown
 * percentages, streaks, totals, progress bar and chart bars. The chart may be filled after the
 * screen opens, so bar checks first poll until the expected number of entries is present. The
 * traced numbers show that today's mood is left out of every figure, and that streaks are the
 * longest run, running over days without a row.
 */
package com.landevo.loonar.activities;

import static com.landevo.loonar.activities.GoalStatisticsActivityTest.assertShows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.android.material.navigation.NavigationView;
import com.landevo.loonar.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.data.DayGoal;
import app.data.NoteRepository;

import java.util.ArrayList;
import java.util.List;

public class MoodStatisticsActivityTest extends ScreenTestBase {

    /** Stores the day row of today plus days with this mood (-1: a day with a note but no mood). */
    private void mood(int days, int mood) {
        DayGoal day = new DayGoal(dateId(days), (byte) mood, "", "");
        db(() -> {
            NoteRepository.dao.insertDayGoal(day);
            return null;
        });
    }

    /** Opens the screen through the drawer item of the goal statistics screen. */
    private MoodStatisticsActivity openFromDrawer() {
        // Going through the drawer also checks that the menu item targets this screen. The
        // recorded intent is then used to build the activity, so whatever it carries reaches the
        // screen as it would on a device.
        GoalStatisticsActivity goals = open(GoalStatisticsActivity.class);
        ((NavigationView) goals.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_mood_stats, 0);
        Intent started = shadowOf(goals).getNextStartedActivity();
        assertEquals(MoodStatisticsActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(MoodStatisticsActivity.class, started).setup().get();
    }

    /** The height of each bar and, for the bars that have one, the colour of their mood. */
    private static List<Float> bars(MoodStatisticsActivity stats, List<Integer> colors) {
        IBarDataSet set = stats.moodChart.getData().getDataSetByIndex(0);
        List<Float> ys = new ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) {
            float[] slots = set.getEntryForIndex(i).getYVals();
            ys.add(set.getEntryForIndex(i).getY());
            for (int k = 0; k < slots.length; k++) {
                if (slots[k] != 0f) colors.add(set.getColor(k));
            }
        }
        return ys;
    }

    /**
     * Polls until the chart has data with exactly count entries. Only the sizes are needed here,
     * so a throwaway colour list is passed.
     */
    private static void waitForBars(MoodStatisticsActivity stats, int count) {
        waitFor(() -> stats.moodChart.getData() != null && bars(stats, new ArrayList<>()).size() == count);
    }

    @Test
    public void showsAverageStreaksTotalsAndTheBarsAndSwitchesTabs() {
        // Day -10 has a row but no mood. Day 0 (today, mood 2) never appears in the averages or
        // the bars that follow.
        mood(-10, -1);
        mood(-9, 1);
        mood(-6, 6);
        mood(-5, 3);
        mood(-4, 6);
        mood(-2, 6);
        mood(-1, 6);
        mood(0, 2);

        MoodStatisticsActivity stats = openFromDrawer();

        // the last 7 days average 27 of 5 x 6 points; the 7 days before 1 of 6.
        assertShows("90", stats.weekProgressText);
        // 90 for this week minus 17 for the week before (1 of 6, rounded) gives the rise of 73.
        assertShows("▲73%", stats.weekPercText);
        // every mood before today: 28 of 6 x 6 points.
        assertShows("78", stats.overallProgressText);
        // The longest amazing run is -4, -2, -1, carried over -3, which has no row. Four days are
        // amazing, one is meh (-5) and one is awful (-9).
        assertShows("3", stats.amazingDaysStreakText);
        assertShows("4", stats.amazingDaysTotalText);
        assertShows("1", stats.mehDaysTotalText);
        assertShows("1", stats.awfulDaysStreakText);
        assertShows("0", stats.goodDaysTotalText);
        // The bar is the second child of the overall layout, and 78 falls on the MOOD5 colour.
        ProgressBar overallBar = (ProgressBar) stats.overallLayout.getChildAt(1);
        assertEquals(78, overallBar.getProgress());
        assertEquals(ContextCompat.getColor(stats, R.color.MOOD5), overallBar.getProgressTintList().getDefaultColor());

        // The week tab shows days -7 to -1. Days -7 and -3 have no row and give empty bars, so
        // only five colours come back.
        waitForBars(stats, 7);
        List<Integer> colors = new ArrayList<>();
        assertEquals(List.of(0f, 6f, 3f, 6f, 0f, 6f, 6f), bars(stats, colors));
        int amazing = ContextCompat.getColor(stats, R.color.MOOD6);
        int meh = ContextCompat.getColor(stats, R.color.MOOD3);
        assertEquals(List.of(amazing, meh, amazing, amazing, amazing), colors);

        // Tapping the overall block switches the chart to every day from the first row (-10) to
        // yesterday. The moodless day -10 and the rowless days -8 and -7 show as zero.
        stats.overallMainLayout.performClick();
        waitForBars(stats, 10);
        assertEquals(List.of(0f, 1f, 0f, 0f, 6f, 3f, 6f, 0f, 6f, 6f), bars(stats, new ArrayList<>()));
    }

    @Test
    public void aStreakRunsOverDaysWithoutARowAndBreaksOnAnotherMoodOrAMoodlessDay() {
        // The good run -8, -7, -5 passes over rowless -6 and ends at mood 2 on -4. -3 starts
        // again, but the moodless -2 cuts it, so the longest run is 3, while good days total 5.
        mood(-8, 5);
        mood(-7, 5);
        mood(-5, 5);
        mood(-4, 2);
        mood(-3, 5);
        mood(-2, -1);
        mood(-1, 5);

        MoodStatisticsActivity stats = openFromDrawer();

        assertShows("5", stats.goodDaysTotalText);
        assertShows("3", stats.goodDaysStreakText);
        assertShows("1", stats.notGoodDaysStreakText);
    }

    @Test
    public void withNoMoodsEveryNumberIsZeroAndTheBarsAreEmpty() {
        // With no rows there is no earlier week to compare, so the change text stays empty rather
        // than showing 0%.
        MoodStatisticsActivity stats = openFromDrawer();

        assertShows("0", stats.overallProgressText);
        assertShows("0", stats.weekProgressText);
        assertShows("", stats.weekPercText);
        assertShows("0", stats.amazingDaysStreakText);
        assertShows("0", stats.awfulDaysTotalText);
        waitForBars(stats, 7);
        assertEquals(List.of(0f, 0f, 0f, 0f, 0f, 0f, 0f), bars(stats, new ArrayList<>()));
    }
}
