/*
 * Tests the goal statistics screen. Each test stores checked and unchecked goal entries on days
 * counted back from today, opens the screen the way the mood statistics drawer does, and waits for
 * the background loads. It then compares the completion percentages, the change arrows, the
 * streak, the count of uncompleted entries, and the chart points of the week, month and overall
 * tabs. Only notes are stored, so every figure comes from those entries.
 */
package com.landevo.loonar.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.material.navigation.NavigationView;
import com.landevo.loonar.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.data.NoteItem;
import app.data.NoteRepository;

import java.util.ArrayList;
import java.util.List;

public class GoalStatisticsActivityTest extends ScreenTestBase {

    /** Stores an entry of a goal on the day today plus days, counted by the streak rule. */
    private void entry(long goal, int days, boolean checked) {
        // Only the goal id, the day and the checked flag differ between entries. No day row is
        // written.
        NoteItem note = new NoteItem(dateId(days), goal, "goal " + goal, "", false, "08:00", "09:00",
                (byte) 0, checked, false, (short) 0, true, (byte) 0, false, "a", "", "");
        db(() -> NoteRepository.dao.insertEntry(note));
    }

    /** Opens the screen through the drawer item of the mood statistics screen. */
    private GoalStatisticsActivity openFromDrawer() {
        // The screen is built from the intent the drawer item actually starts, so the drawer's
        // wiring is tested as well.
        MoodStatisticsActivity moods = open(MoodStatisticsActivity.class);
        ((NavigationView) moods.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_goal_stats, 0);
        Intent started = shadowOf(moods).getNextStartedActivity();
        assertEquals(GoalStatisticsActivity.class.getName(), started.getComponent().getClassName());
        GoalStatisticsActivity stats = Robolectric.buildActivity(GoalStatisticsActivity.class, started).setup().get();
        return stats;
    }

    /** Waits for the background loads to show this text in the view. */
    static void assertShows(String text, TextView view) {
        // A timeout raises AssertionError, and the check is then repeated as assertEquals so the
        // failure shows the expected text next to the actual text.
        try {
            waitFor(() -> text.contentEquals(view.getText()));
        } catch (AssertionError timedOut) {
            assertEquals(text, view.getText().toString());
        }
    }

    private static List<Float> chart(GoalStatisticsActivity stats) {
        // Collects the Y values of the first data set in entry order.
        ILineDataSet set = stats.chart.getData().getDataSetByIndex(0);
        List<Float> ys = new ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) ys.add(set.getEntryForIndex(i).getY());
        return ys;
    }

    private static void waitForPoints(GoalStatisticsActivity stats, int count) {
        // getData stays null until the chart has loaded, so that is checked before counting
        // points.
        waitFor(() -> stats.chart.getData() != null && chart(stats).size() == count);
    }

    @Test
    public void showsCompletionPerPeriodCountsAndTheChartAndSwitchesTabs() {
        entry(1, -1, true);
        entry(2, -1, true);
        entry(1, -3, true);
        entry(2, -3, false);
        entry(1, -7, false);
        entry(1, -8, true);
        entry(2, -10, false);
        entry(1, 0, false);

        GoalStatisticsActivity stats = openFromDrawer();
        waitForPoints(stats, 3);

        // last 7 days: 3 of 5 checked; the 7 days before: 1 of 2.
        assertShows("60", stats.weekCircleText);
        assertShows("▲10%", stats.weekPercentText);
        assertEquals(Color.parseColor("#3BAD19"), stats.weekPercentText.getCurrentTextColor());
        // The last 30 days hold every entry except today's, with 4 of 7 checked, which gives 57.
        assertShows("57", stats.monthCircleText);
        assertShows("", stats.monthPercentText);
        assertShows("0", stats.lastYearCircleText);
        // Overall, 4 of the 8 entries are checked, which gives 50.
        assertShows("50", stats.overallCircleText);
        assertShows("2", stats.streakText);
        assertShows("3", stats.uncompleteText);
        assertEquals(View.VISIBLE, stats.weekSelector.getVisibility());
        // The week chart has one point per day that has entries, oldest first: day -7 at 0, day -3
        // at 50 and day -1 at 100.
        assertEquals(List.of(0f, 50f, 100f), chart(stats));
        assertEquals(Color.parseColor("#3E9421"), stats.chart.getData().getDataSetByIndex(0).getColor(0));

        stats.monthLayout.performClick();
        waitForPoints(stats, 5);
        // The month tab adds day -10 at 0 and day -8 at 100 in front of the week's points.
        assertEquals(List.of(0f, 100f, 0f, 50f, 100f), chart(stats));
        assertEquals(View.INVISIBLE, stats.weekSelector.getVisibility());
        assertEquals(View.VISIBLE, stats.monthSelector.getVisibility());

        stats.overallLayout.performClick();
        waitForPoints(stats, 6);
        // The overall tab also adds today's single unchecked entry as 0 at the end.
        assertEquals(List.of(0f, 100f, 0f, 50f, 100f, 0f), chart(stats));
    }

    @Test
    public void theWeekRunsFromSevenDaysAgoToYesterday() {
        entry(1, -7, true);
        entry(1, -8, false);
        entry(1, 0, false);

        GoalStatisticsActivity stats = openFromDrawer();

        // Day -7 counts in the week at 100, and day -8 counts in the week before at 0, so the
        // change is ▲100%. Overall is 1 of 3, which gives 33.
        assertShows("100", stats.weekCircleText);
        assertShows("▲100%", stats.weekPercentText);
        assertShows("33", stats.overallCircleText);
    }

    @Test
    public void lastYearIsComparedWithTheYearBeforeIt() {
        // Day -400 counts in the last-year period and day -800 in the year before it, so the
        // result is 100 against 0.
        entry(1, -400, true);
        entry(1, -800, false);

        GoalStatisticsActivity stats = openFromDrawer();

        assertShows("100", stats.lastYearCircleText);
        assertShows("▲100%", stats.lastYearPercentText);
    }

    @Test
    public void withNoEntriesEveryNumberIsZeroAndTheChartStaysEmpty() {
        GoalStatisticsActivity stats = openFromDrawer();

        assertShows("0", stats.weekCircleText);
        assertShows("0", stats.overallCircleText);
        assertShows("0", stats.streakText);
        assertShows("0", stats.uncompleteText);
        assertShows("", stats.weekPercentText);
        LineData data = stats.chart.getData();
        // The chart still has a data set, but that set has no entries.
        assertEquals(0, data.getDataSetByIndex(0).getEntryCount());
    }
}
