/*
 * Checks where a tapped notification leads, depending on two static flags that stand for the
 * calendar screen being visible and a day screen being active. Each case sets the flags, creates
 * the activity (which must finish at once), resets the flags and reads the activities it started
 * from the application shadow.
 */
package com.landevo.loonar.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import app.util.TimeFormatUtils;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class NotificationResumeActivityTest {

    /** Opens the activity as the notification's content intent does and returns what it started (latest first). */
    private ShadowApplication open(boolean mainVisible, boolean dayActive) {
        // The flags are read during create. They are reset right after, so later tests see both
        // false.
        MainActivity.isVisible = mainVisible;
        SecondActivity.isActive = dayActive;
        ActivityController<NotificationResumeActivity> controller = Robolectric.buildActivity(NotificationResumeActivity.class).create();
        MainActivity.isVisible = false;
        SecondActivity.isActive = false;
        assertTrue(controller.get().isFinishing());
        return shadowOf(controller.get().getApplication());
    }

    /**
     * The expected id is today's date code from TimeFormatUtils, with month + 11 and day + 10,
     * passed as a string under "id" in the "bundle" extra.
     */
    private static void assertOpensToday(Intent day) {
        Calendar today = Calendar.getInstance();
        assertEquals(SecondActivity.class.getName(), day.getComponent().getClassName());
        assertEquals(Integer.toString(TimeFormatUtils.toDateCode(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 11,
                today.get(Calendar.DAY_OF_MONTH) + 10)), day.getBundleExtra("bundle").getString("id"));
    }

    @Test
    public void opensMainThenTodayWhenTheAppIsNotRunning() {
        // The shadow returns the last launch first, so the main screen is started before today's
        // day screen.
        ShadowApplication started = open(false, false);

        assertOpensToday(started.getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), started.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void opensTodayOverTheCalendarAndNothingOverAnOpenDay() {
        // With the calendar visible only the day is started. An active day screen gets nothing
        // new.
        assertOpensToday(open(true, false).getNextStartedActivity());
        assertNull(open(true, true).getNextStartedActivity());
    }
}
