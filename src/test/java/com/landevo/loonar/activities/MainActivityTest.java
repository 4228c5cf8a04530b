/*
 * Tests the month calendar as the launcher starts it. Each test launches MainActivity, lets settle
 * run the pager and the database loads until the current page's 42 cells have date ids and both
 * neighbouring pages are built, and then reads the header text and the CalendarDayView cells.
 * pager and pagerAdapter are read as static fields of MainActivity, so launch destroys the
 * previous screen before it builds the next one. The helpers id and monthNumber rebuild the date
 * id and month number that the app's cells and preferences hold.
 */
package com.landevo.loonar.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.landevo.loonar.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.calendar.CalendarDayView;
import app.data.DayGoal;
import app.data.GoalItem;
import app.data.NoteItem;
import app.data.NoteRepository;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The month calendar as the launcher opens it. */
public class MainActivityTest extends ScreenTestBase {

    /**
     * Taken once when the test instance is made, and used as the reference for every expected
     * date.
     */
    private final Calendar today = Calendar.getInstance();
    private ActivityController<MainActivity> shown;

    /**
     * The tutorial test removes firstRun and the forever test overrides foreverScheduleCheck.
     * Every other test runs with both values as set here.
     */
    @Before
    public void setUpMain() {
        // Not the first run, and the forever goals are already extended for this month.
        prefs.edit().putBoolean("firstRun", false).putInt("foreverScheduleCheck", monthNumber(today)).commit();
    }

    @Test
    public void launcherShowsTheCurrentMonthWithEachDaysIconsMoodAndNote() {
        db(() -> {
            // Today's day row has mood 5, a category code and a note, so today's cell shows all
            // three.
            NoteRepository.dao.insertDayGoal(new DayGoal(dateId(0), (byte) 5, "0a13f0", "Gym at six"));
            return null;
        });
        MainActivity main = launch();

        assertEquals(header(today), text(main, R.id.month_and_day_main));
        List<CalendarDayView> month = new ArrayList<>();
        for (CalendarDayView cell : shownCells()) {
            if (cell.currentMonth) month.add(cell);
        }
        // Only cells flagged currentMonth are counted, so cells padding the grid from the months
        // on either side are left out.
        assertEquals(today.getActualMaximum(Calendar.DAY_OF_MONTH), month.size());
        assertEquals("1", month.get(0).dayLabel);
        // The first cell of the month lies day-of-month minus one days back. On the 15th, that is
        // dateId(-14).
        assertEquals(Integer.toString(dateId(1 - today.get(Calendar.DAY_OF_MONTH))), month.get(0).dayId);
        CalendarDayView shown = month.get(today.get(Calendar.DAY_OF_MONTH) - 1);
        assertEquals(Integer.toString(dateId(0)), shown.dayId);
        assertEquals("0a13f0", shown.categoryCode);
        assertEquals(5, shown.mood);
        assertTrue(shown.hasNote);
        // The cell after today's, wrapping to day 1 when today is the last day. On day 31 of 31,
        // the index is 31 % 31 = 0.
        CalendarDayView other = month.get(today.get(Calendar.DAY_OF_MONTH) % month.size());
        assertEquals("", other.categoryCode);
        assertEquals(-1, other.mood);
        assertFalse(other.hasNote);
    }

    @Test
    public void theWeekStartsOnTheDayChosenInSettings() {
        // 0 Saturday (also when nothing is chosen), Calendar.MONDAY Monday, anything else Sunday.
        int[] choices = {0, Calendar.MONDAY, 1};
        int[] firstDays = {Calendar.SATURDAY, Calendar.MONDAY, Calendar.SUNDAY};
        for (int i = 0; i < choices.length; i++) {
            prefs.edit().putInt("dayOfWeek", choices[i]).commit();
            MainActivity main = launch();
            Calendar first = Calendar.getInstance();
            first.set(Calendar.DAY_OF_WEEK, firstDays[i]);
            // "%ta" gives the short weekday name, so only the weekday set on the date matters.
            assertEquals(String.format("%ta", first), text(main, R.id.main_sunday));
            first.add(Calendar.DATE, 6);
            assertEquals(String.format("%ta", first), text(main, R.id.main_saturday));

            Calendar dayOne = (Calendar) today.clone();
            dayOne.set(Calendar.DAY_OF_MONTH, 1);
            // This is the column of the 1st. If the 1st is a Wednesday (4) and the week starts on
            // Monday (2), the column is (4 - 2 + 7) % 7 = 2.
            int column = (dayOne.get(Calendar.DAY_OF_WEEK) - firstDays[i] + 7) % 7;
            CalendarDayView cell = shownCells().get(column);
            assertEquals("1", cell.dayLabel);
            assertTrue(cell.currentMonth);
        }

        // Landscape shows the header twice, in the same order.
        RuntimeEnvironment.setQualifiers("+land");
        MainActivity main = launch();
        Calendar sunday = Calendar.getInstance();
        sunday.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        assertEquals(String.format("%ta", sunday), text(main, R.id.main_sunday));
        assertEquals(String.format("%ta", sunday), text(main, R.id.main_sunday2));
    }

    @Test
    public void swipingMovesOneMonthEitherWayAcrossTheYearEnd() {
        MainActivity main = launch();
        Calendar month = (Calendar) today.clone();
        month.set(Calendar.DAY_OF_MONTH, 1);
        // Forward into January of next year, then one back into December.
        for (int step = month.get(Calendar.MONTH); step < 12; step++) {
            swipe(1);
            month.add(Calendar.MONTH, 1);
            assertShows(main, month);
        }
        assertEquals(Calendar.JANUARY, month.get(Calendar.MONTH));
        swipe(-1);
        month.add(Calendar.MONTH, -1);
        assertShows(main, month);
    }

    @Test
    public void todayButtonGoesBackToTheCurrentMonth() {
        MainActivity main = launch();
        swipe(1);
        swipe(1);

        // After two swipes forward, the today button has to bring back both the page and the
        // header.
        main.findViewById(R.id.go_to_current_day).performClick();
        settle();

        assertEquals(30001, MainActivity.pager.getCurrentItem());
        assertShows(main, today);
    }

    @Test
    public void tappingADayOpensItsDayScreen() {
        launch();
        CalendarDayView cell = null;
        for (CalendarDayView each : shownCells()) {
            // Finds today's cell by its date id among the 42 cells shown.
            if (each.dayId.equals(Integer.toString(dateId(0)))) cell = each;
        }

        cell.performClick();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SecondActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Integer.toString(dateId(0)), started.getBundleExtra("bundle").getString("id"));
    }

    @Test
    public void everyDrawerItemOpensItsScreen() {
        MainActivity main = launch();
        DrawerLayout drawer = main.findViewById(R.id.drawer_main);
        main.findViewById(R.id.main_menu).performClick();
        // computeScroll advances the drawer's opening animation on each poll.
        waitFor(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.START);
        });

        NavigationView nav = main.findViewById(R.id.nav_view);
        int[] items = {R.id.nav_second, R.id.nav_note_browser, R.id.nav_goal_manager, R.id.nav_goal_stats,
                R.id.nav_mood_stats, R.id.nav_store, R.id.nav_settings, R.id.nav_howto};
        Class<?>[] screens = {SecondActivity.class, DayNotesActivity.class, GoalManagerActivity.class,
                GoalStatisticsActivity.class, MoodStatisticsActivity.class, PremiumActivity.class,
                SettingsActivity.class, TutorialActivity.class};
        for (int i = 0; i < items.length; i++) {
            nav.getMenu().performIdentifierAction(items[i], 0);
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // Every item starts its screen with no extras and closes the drawer.
            assertNull(started.getExtras());
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        }
        // The calendar's own item starts nothing.
        nav.getMenu().performIdentifierAction(R.id.nav_main, 0);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theTutorialOpensOnTheFirstRunOnly() {
        // With no stored value, the app treats this launch as the first run.
        prefs.edit().remove("firstRun").commit();

        launch();
        assertEquals(TutorialActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The first launch starts the tutorial and stores false, so the second launch starts
        // nothing.
        assertFalse(prefs.getBoolean("firstRun", true));

        launch();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void resumeExtraOpensTodaysDayScreen() {
        // The launcher intent with this extra opens today's day screen as soon as the calendar is
        // set up.
        Intent intent = launcherIntent().putExtra("resumeExtra", true);
        Robolectric.buildActivity(MainActivity.class, intent).setup();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SecondActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Integer.toString(dateId(0)), started.getBundleExtra("bundle").getString("id"));
    }

    @Test
    public void aNotificationTappedAfterHomeOpensTheCalendarThenToday() {
        launch();
        // Pausing and stopping leaves the calendar in the background, as Home does.
        shown.pause().stop();

        Robolectric.buildActivity(NotificationResumeActivity.class).create();

        // The two starts are read in the order getNextStartedActivity returns them: the day screen
        // and then the calendar.
        assertEquals(SecondActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewMonthExtendsForeverGoalsIntoTheNextMonth() {
        // A goal on the 5th of every month, made last month: last month and this one are written.
        Calendar made = (Calendar) today.clone();
        // The goal is made on the 5th of last month with repeat value 2 and the end "Forever".
        made.set(Calendar.DAY_OF_MONTH, 5);
        made.add(Calendar.MONTH, -1);
        GoalItem goal = new GoalItem(id(made), "Pay rent", "", false, false, true, 2, "09:00", "10:00",
                (byte) 3, false, (short) 0, (byte) 3, "b", "", "Forever", 0, 1, 0, 0, 1);
        long goalId = db(() -> NoteRepository.dao.insertTracker(goal));
        // Storing last month's number makes this launch look like the first one in a new month, so
        // the app extends the goal.
        prefs.edit().putInt("foreverScheduleCheck", monthNumber(made)).commit();

        MainActivity main = launch();
        waitFor(() -> prefs.getInt("foreverScheduleCheck", 0) == monthNumber(today));
        Calendar next = (Calendar) made.clone();
        // made plus two months is the 5th of next month, which is the only date the extension
        // writes.
        next.add(Calendar.MONTH, 2);
        waitFor(() -> db(() -> NoteRepository.dao.getActiveGoals(id(next))).size() == 1);

        List<NoteItem> written = db(() -> NoteRepository.dao.getEntriesOfGoal(goalId));
        assertEquals(1, written.size());
        assertEquals(id(next), written.get(0).dateId);
        assertEquals("Pay rent", written.get(0).title);
        // The day row's code is type 3, icon "b" and 0 for not checked, giving "3b0".
        assertEquals("3b0", db(() -> NoteRepository.dao.getActiveGoals(id(next))).get(0).categoryCode);
        // Last month and this month were already counted, and the newly written month brings the
        // count to 3.
        assertEquals(3, db(() -> NoteRepository.dao.getTrackerById(goalId)).get(0).foreverCreateCount);
        waitFor(() -> main.findViewById(R.id.main_progress_bar).getVisibility() == View.GONE);
    }

    private Intent launcherIntent() {
        // The intent comes from the package manager, so the test starts the activity declared as
        // the launcher entry.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Starts the launcher activity and waits until the month shown is filled from the database. */
    private MainActivity launch() {
        // The previous screen is destroyed first, because the static pager fields are replaced by
        // each new launch.
        if (shown != null) shown.pause().stop().destroy();
        shown = Robolectric.buildActivity(MainActivity.class, launcherIntent()).setup();
        settle();
        return shown.get();
    }

    /** Swipes the month pager one page forward (1) or back (-1), as a finger does. */
    private static void swipe(int direction) {
        ViewPager pager = MainActivity.pager;
        int target = pager.getCurrentItem() + direction;
        // A fake drag is used so the pager pages the way it does under a finger. It is dragged 0.8
        // of its width against the direction: on a 480 px pager, forward is -384 px.
        pager.beginFakeDrag();
        idle();
        pager.fakeDragBy(-direction * pager.getWidth() * 0.8f);
        pager.endFakeDrag();
        settle();
        assertEquals(target, pager.getCurrentItem());
    }

    /** Runs the pager's scroll frames and the database queries until the month shown is filled. */
    private static void settle() {
        waitFor(() -> {
            ViewPager pager = MainActivity.pager;
            pager.computeScroll();
            int page = pager.getCurrentItem();
            List<CalendarDayView> cells = shownCells();
            // The month counts as filled when all 42 cells exist, the last cell has a date id, the
            // current page lies exactly at the pager's scroll position, and both neighbouring
            // pages have views.
            return cells.size() == 42 && !cells.get(41).dayId.isEmpty()
                    && MainActivity.pagerAdapter.getItem(page).getView().getLeft() == pager.getScrollX()
                    && MainActivity.pagerAdapter.getItem(page - 1).getView() != null
                    && MainActivity.pagerAdapter.getItem(page + 1).getView() != null;
        });
    }

    /** The 42 cells of the month page on screen. */
    private static List<CalendarDayView> shownCells() {
        List<CalendarDayView> cells = new ArrayList<>();
        // A page fragment has no view before it is built. In that case the list comes back empty,
        // and settle keeps polling.
        View page = MainActivity.pagerAdapter.getItem(MainActivity.pager.getCurrentItem()).getView();
        if (page != null) collect(page, cells);
        return cells;
    }

    /**
     * Walks the view tree depth first and keeps each CalendarDayView in child order.
     */
    private static void collect(View view, List<CalendarDayView> cells) {
        if (view instanceof CalendarDayView) cells.add((CalendarDayView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), cells);
        }
    }

    private static void assertShows(MainActivity main, Calendar month) {
        assertEquals(header(month), text(main, R.id.month_and_day_main));
        for (CalendarDayView cell : shownCells()) {
            // The currentMonth flag skips any cell labelled "1" that belongs to another month.
            if (cell.dayLabel.equals("1") && cell.currentMonth) {
                Calendar first = (Calendar) month.clone();
                first.set(Calendar.DAY_OF_MONTH, 1);
                assertEquals(Integer.toString(id(first)), cell.dayId);
                return;
            }
        }
        throw new AssertionError("no first day of " + header(month));
    }

    private static String header(Calendar month) {
        // "%<tY" reads the same argument again, so the result is the full month name, two spaces,
        // and the year.
        return String.format("%tB  %<tY", month);
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static int id(Calendar day) {
        // The expected date id. For 15 March 2024 (month index 2): 2024 × 10000 + 13 × 100 + 15 +
        // 10 = 20241325.
        return day.get(Calendar.YEAR) * 10000 + (day.get(Calendar.MONTH) + 11) * 100 + day.get(Calendar.DAY_OF_MONTH) + 10;
    }

    private static int monthNumber(Calendar day) {
        // Consecutive months differ by one, including across the year end: December 2024 is 24299
        // and January 2025 is 24300.
        return day.get(Calendar.YEAR) * 12 + day.get(Calendar.MONTH);
    }
}
