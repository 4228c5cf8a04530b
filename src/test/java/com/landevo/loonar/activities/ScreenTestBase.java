package com.landevo.loonar.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.TestStore;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import app.data.NoteViewModel;
import app.data.TestDatabase;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/** A fresh database, the app's prefs and an unpaid store, as the launcher screen leaves them. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {

    protected Application app;
    protected SharedPreferences prefs;
    private Set<Thread> before;

    @Before
    public void setUpScreen() {
        before = Thread.getAllStackTraces().keySet();
        TestDatabase.reset();
        TestStore.reset();
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        MainActivity.prefs = prefs;
        MainActivity.viewModel = new NoteViewModel(app);
    }

    /** Lets the threads the screens started finish, so that none posts to the next test's screens. */
    @After
    public void joinScreenThreads() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread) && thread.getName().startsWith("Thread-")) thread.join(5000);
        }
    }

    /** Opens a screen as the drawer does: its own intent, no extras. */
    protected <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(app, screen)).setup().get();
    }

    /** Starts the launcher screen past its first run and this month's forever-goal extension. */
    protected ActivityController<MainActivity> launchCalendar() {
        Calendar now = Calendar.getInstance();
        prefs.edit().putBoolean("firstRun", false)
                .putInt("foreverScheduleCheck", now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH)).commit();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity.class)).setup();
        idle();
        return main;
    }

    protected static <T> T db(Callable<T> call) {
        return TestDatabase.run(call);
    }

    /** Lets the main looper and the background threads run until done holds. */
    protected static void waitFor(Callable<Boolean> done) {
        try {
            for (int i = 0; !done.call(); i++) {
                if (i == 1000) throw new AssertionError("timed out");
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The texts of the view with this id in each row of a list. */
    protected static List<String> column(ViewGroup list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        return texts;
    }

    /** Clicks a view in the dialog shown last. */
    protected static void clickInDialog(int id) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        View view = dialog.findViewById(id);
        view.performClick();
        idle();
    }

    /** The date id of today plus days, as the app builds it. */
    protected static int dateId(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, days);
        return calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 11) * 100
                + calendar.get(Calendar.DAY_OF_MONTH) + 10;
    }

    /** Millis of today plus days at hour:minute. */
    protected static long at(int days, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, days);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
