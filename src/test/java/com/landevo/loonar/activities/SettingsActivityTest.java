/*
 * Drives the settings screen under Robolectric and checks what each control ends up storing in the
 * shared preferences. Most values are read only after the screen is left, whether by back, by the
 * tutorial item or by the main drawer item. The tests also follow the effects of leaving. The mood
 * switch arms or cancels a daily alarm, read through the shadow alarm manager. The chosen start of
 * week reappears as the first column label of the calendar. The backup button leads to premium,
 * sign-in or backup, depending on the stored flag and on whether a sign-in email is stored.
 */
package com.landevo.loonar.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.widget.NumberPicker;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.landevo.loonar.R;
import com.landevo.loonar.receivers.MoodScheduler;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Calendar;

public class SettingsActivityTest extends ScreenTestBase {

    /**
     * Shadow of the app's alarm manager, so the tests can read the alarms the screen armed or
     * cancelled.
     */
    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /** Leaves the screen through a drawer item. */
    private static void drawer(SettingsActivity settings, int item) {
        // performIdentifierAction runs the same menu handler a tap on the item would, so the
        // screen's own drawer listener decides what happens on leaving.
        NavigationView nav = settings.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(item, 0);
    }

    private String started(SettingsActivity settings) {
        // getNextStartedActivity takes the start off the queue, so each call sees the next start
        // in order; the backup test relies on this when it calls started three times.
        return shadowOf(settings).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void switchesSliderAndSnoozeTimeAreSavedOnBack() {
        SettingsActivity settings = open(SettingsActivity.class);
        // The defaults are checked first so the later asserts prove the clicks changed something:
        // the non-current switch starts on and snooze starts at 10.
        assertTrue(settings.switchShowNonCurrentEvents.isChecked());
        assertEquals("10", settings.snoozeText.getText().toString());

        settings.switchShowNonCurrentEvents.performClick();
        settings.switchCompactMode.performClick();
        // Progress 0 is the smallest slider step, which the size label shows as the small string
        // once the screen is left.
        settings.eventSizeSlider.setProgress(0);
        settings.snoozeText.performClick();
        // The picker lives in the dialog the snooze text opened, so it is fetched from the latest
        // alert dialog rather than from the activity.
        NumberPicker picker = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.number_picker_snooze_time);
        picker.setValue(25);
        clickInDialog(R.id.snooze_set_button);
        // Each getBoolean or getInt below is given a default that differs from the expected value,
        // so a value that was never saved fails its assert instead of passing by default.
        settings.onBackPressed();

        assertEquals(app.getString(R.string.small), settings.eventSizeText.getText().toString());
        assertFalse(prefs.getBoolean("switchNonCurrentEvents", true));
        assertTrue(prefs.getBoolean("makeEventsCompact", false));
        assertEquals(0, prefs.getInt("sliderEventSize", 2));
        assertEquals(25, prefs.getInt("snoozeTime", 10));
    }

    @Test
    public void theTutorialItemSavesTheSettingsToo() {
        SettingsActivity settings = open(SettingsActivity.class);
        settings.switchCompactMode.performClick();
        // Leaving through the how-to item instead of back must still store the compact switch.
        drawer(settings, R.id.nav_howto);

        assertEquals(TutorialActivity.class.getName(), started(settings));
        assertTrue(prefs.getBoolean("makeEventsCompact", false));
    }

    @Test
    public void theMoodQuestionArmsTheNextFiveOClockAlarmAndCancelsIt() {
        // The question is forced off first so the single click below turns it on.
        prefs.edit().putBoolean("askHowYouFeel", false).commit();
        SettingsActivity settings = open(SettingsActivity.class);
        settings.switchMoodAskHowYouFeel.performClick();
        settings.onBackPressed();

        // Expected trigger is the next 5:00: at 14:20 it is 5:00 tomorrow, at 03:10 it is 5:00
        // today.
        Calendar next = Calendar.getInstance();
        if (next.get(Calendar.HOUR_OF_DAY) >= 5) next.add(Calendar.DATE, 1);
        next.set(Calendar.HOUR_OF_DAY, 5);
        next.set(Calendar.MINUTE, 0);
        next.set(Calendar.SECOND, 0);
        ScheduledAlarm alarm = alarms().getScheduledAlarms().get(0);
        // Milliseconds are never cleared on next, so the one-second delta absorbs both them and
        // the clock moving between arming and this computation.
        assertEquals(next.getTimeInMillis(), alarm.triggerAtTime, 1000);
        // An alarm manager cancel only finds the alarm through an equal pending intent, so the
        // request code -2, the action and the target are all pinned here.
        assertEquals(-2, shadowOf(alarm.operation).getRequestCode());
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("com.example.motivationtest.ASK_MOOD", intent.getAction());
        assertEquals(MoodScheduler.class.getName(), intent.getComponent().getClassName());
        assertTrue(prefs.getBoolean("askHowYouFeel", false));

        // A fresh screen reads the stored on state, so one click turns it off; leaving by the main
        // drawer item must both cancel the alarm and store false.
        SettingsActivity again = open(SettingsActivity.class);
        again.switchMoodAskHowYouFeel.performClick();
        drawer(again, R.id.nav_main);

        assertEquals(0, alarms().getScheduledAlarms().size());
        assertFalse(prefs.getBoolean("askHowYouFeel", true));
    }

    @Test
    public void theStartOfWeekMenuStoresTheDay() {
        SettingsActivity settings = open(SettingsActivity.class);
        // With no day stored yet, the label reads Saturday.
        assertEquals(app.getString(R.string.saturday), settings.dayText.getText().toString());

        settings.dayLayout.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        menu.getMenu().performIdentifierAction(R.id.menu_monday, 0);

        // Monday is stored as 2, the same number as Calendar.MONDAY.
        assertEquals(2, prefs.getInt("dayOfWeek", 0));
        assertEquals(app.getString(R.string.monday), settings.dayText.getText().toString());
    }

    @Test
    public void theCalendarFollowsTheStartOfWeekChosenHere() {
        SettingsActivity settings = open(SettingsActivity.class);
        settings.dayLayout.performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.menu_monday, 0);
        settings.onBackPressed();

        // The calendar is launched only after back, so it can only see the stored day.
        MainActivity main = launchCalendar().get();
        Calendar monday = Calendar.getInstance();
        // The first header cell, despite its id main_sunday, is expected to show Monday's short
        // weekday name as %ta prints it in the default locale.
        monday.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        assertEquals(String.format("%ta", monday), ((TextView) main.findViewById(R.id.main_sunday)).getText().toString());
    }

    @Test
    public void backupsAreForPremiumOnly() {
        SettingsActivity settings = open(SettingsActivity.class);
        // Without the premium value, the backup button opens the limit dialog, and its yes button
        // leads to the premium screen.
        settings.findViewById(R.id.settings_button_backup).performClick();
        TextView text = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.premium_text_goal_limit);
        assertEquals(app.getString(R.string.you_have_reached_backup_limit), text.getText().toString());
        clickInDialog(R.id.premium_button_yes);
        assertEquals(PremiumActivity.class.getName(), started(settings));

        // only test code makes the user premium
        prefs.edit().putInt("showSmallEvents", 2).commit();
        // With premium but no stored sign-in email, the same button starts sign-in.
        settings.findViewById(R.id.settings_button_backup).performClick();
        assertEquals(SignInActivity.class.getName(), started(settings));

        // Once an email is stored in the sign-in preferences, the button goes straight to the
        // backup screen.
        app.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE).edit()
                .putString("email", "me@example.com").commit();
        settings.findViewById(R.id.settings_button_backup).performClick();
        assertEquals(BackupActivity.class.getName(), started(settings));
    }
}
