package com.landevo.loonar.receivers;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import app.data.NoteItem;
import app.data.NoteRepository;
import app.data.TestDatabase;
import app.util.TimeFormatUtils;

import java.util.Calendar;
import java.util.Set;
import java.util.concurrent.Callable;

/** A fresh database, the app's prefs, alarms and notifications for the receiver tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class ReceiverTestBase {

    protected Application app;
    protected SharedPreferences prefs;
    private Set<Thread> before;

    @Before
    public void setUpApp() {
        before = Thread.getAllStackTraces().keySet();
        TestDatabase.reset();
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        new NoteRepository(app);
    }

    /** Lets the threads the receivers started finish before the next test resets the database. */
    @After
    public void joinReceiverThreads() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread) && thread.getName().startsWith("Thread-")) thread.join(5000);
        }
    }

    protected ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    protected ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** The date id of today plus days, as the app builds it. */
    protected static int dateId(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, days);
        return TimeFormatUtils.toDateCode(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 11, calendar.get(Calendar.DAY_OF_MONTH) + 10);
    }

    /** Millis of today plus days at hour:minute, moved by offset minutes (the reminder offset). */
    protected static long at(int days, int hour, int minute, int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, days);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute + offset);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** Stores an event with a reminder and returns it with its row id. */
    protected NoteItem event(int dateId, String title, String start, boolean checked, long goalId, boolean forever) {
        NoteItem note = new NoteItem(dateId, goalId, title, "desc " + title, false, start, "23:30", (byte) 2, checked,
                true, (short) 0, false, (byte) 0, forever, "5", "", "");
        note.rowId = (int) (long) db(() -> NoteRepository.dao.insertEntry(note));
        return note;
    }

    protected static <T> T db(Callable<T> call) {
        return TestDatabase.run(call);
    }

    /** Idles the main looper until the background work of a receiver has landed. */
    protected static void waitFor(Callable<Boolean> done) {
        try {
            for (int i = 0; !done.call(); i++) {
                if (i == 500) throw new AssertionError("timed out");
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
