package com.landevo.loonar.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.landevo.loonar.R;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.Calendar;
import java.util.Set;

/** The statistics screens as the launcher's drawer opens them, and the loads they start. */
public abstract class StatisticsTestBase extends ScreenTestBase {

    private Set<Thread> running;

    @Before
    public void setUpLauncher() {
        Calendar today = Calendar.getInstance();
        prefs.edit().putBoolean("firstRun", false)
                .putInt("foreverScheduleCheck", today.get(Calendar.YEAR) * 12 + today.get(Calendar.MONTH)).commit();
        running = Thread.getAllStackTraces().keySet();
    }

    /** Lets the loading threads the screens started end before the next test drops the database. */
    @After
    public void awaitLoads() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!running.contains(thread) && thread.getName().startsWith("Thread-")) thread.join(60000);
        }
    }

    /** Picks the drawer item of the launcher screen and opens the screen it starts. */
    protected <T extends Activity> T fromDrawer(Class<T> screen, int item) {
        MainActivity main = open(MainActivity.class);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** Waits for the background loads to show this text in the view. */
    protected static void assertShows(String text, TextView view) {
        try {
            waitFor(() -> text.contentEquals(view.getText()));
        } catch (AssertionError timedOut) {
            assertEquals(text, view.getText().toString());
        }
    }
}
