/*
 * Calls MoodScheduler with the ASK_MOOD intent the settings screen arms and checks its two
 * outcomes. In both cases it sets the askHowYouFeelScheduler flag. It rearms itself for 5:00
 * tomorrow only while askHowYouFeel is not turned off.
 */
package com.landevo.loonar.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

public class MoodSchedulerTest extends ReceiverTestBase {

    /** The mood alarm as the settings screen arms it. */
    private Intent askMood() {
        return new Intent(app, MoodScheduler.class).setAction("com.example.motivationtest.ASK_MOOD");
    }

    @Test
    public void askMoodSetsTheFlagAndRearmsForTomorrowAtFive() {
        // No askHowYouFeel value is stored here, and the receiver is expected to rearm.
        new MoodScheduler().onReceive(app, askMood());

        assertTrue(prefs.getBoolean("askHowYouFeelScheduler", false));
        ScheduledAlarm next = alarms().getScheduledAlarms().get(0);
        // Tomorrow at 05:00:00, within a second.
        assertEquals(at(1, 5, 0, 0), next.triggerAtTime, 999);
        Intent intent = shadowOf(next.operation).getSavedIntent();
        assertEquals("com.example.motivationtest.ASK_MOOD", intent.getAction());
        assertEquals(MoodScheduler.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void askMoodTurnedOffSetsTheFlagOnly() {
        // With the question turned off, the flag is still set but no alarm may be armed.
        prefs.edit().putBoolean("askHowYouFeel", false).commit();

        new MoodScheduler().onReceive(app, askMood());

        assertTrue(prefs.getBoolean("askHowYouFeelScheduler", false));
        assertEquals(0, alarms().getScheduledAlarms().size());
    }
}
