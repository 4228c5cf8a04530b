/*
 * Shows the settings screen. It loads each option from MainActivity.prefs into switches, a
 * week-start label, an event size slider and a snooze label, and saveSettings writes them all
 * back. Saving happens on every back press and before every drawer navigation, so the screen needs
 * no separate save button. saveSettings also compares the mood prompt switch with its stored value
 * and, when it changed, schedules or cancels a one-shot 5 AM broadcast to MoodScheduler. The view
 * fields are public so the listener objects given this activity can reach them.
 */
package com.landevo.loonar.activities;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.landevo.loonar.R;
import com.landevo.loonar.receivers.MoodScheduler;

import app.listeners.SettingsActionClickListener;
import app.listeners.SettingsBackupClickListener;
import app.listeners.SnoozePickerListener;
import app.listeners.StartOfWeekMenuListener;

import java.util.Calendar;
import java.util.Locale;

/**
 * Acts as its own drawer listener. Every view field that saveSettings reads is assigned in
 * onCreate, so saveSettings must not run before onCreate has finished.
 */
public class SettingsActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    //Toggle switches

    public SwitchCompat switchShowNonCurrentEvents;
    public SwitchCompat switchShowNonCurrentCircles;
    public SwitchCompat switchShowCurrentCircles;
    public SwitchCompat switchMoodShowAsRings;
    public SwitchCompat switchMoodAskHowYouFeel;
    public SwitchCompat switchMoodHideMoodsFromCal;
    public SwitchCompat switchShowNotesOnCalendar;
    public SwitchCompat switchHighlightCurrentDay;
    public SwitchCompat switchScrollToTime;
    public SwitchCompat switchCompactMode;
    public SwitchCompat switchNotifyWhenChecked;
    /**
     * dayLayout is the clickable row for the start-of-week choice, and dayText shows the chosen
     * day.
     */
    public LinearLayout dayLayout;
    public TextView dayText;

    /**
     * The slider's progress is mapped to four steps, 0 to 3: small, medium, large and very large.
     * snoozeText holds the snooze value as decimal text, which saveSettings parses back to an int.
     */
    public SeekBar eventSizeSlider;
    public TextView eventSizeText;
    public TextView snoozeText;
    public NumberPicker snoozePicker;
    public Button backupButton;

    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    /**
     * With no stored "dayOfWeek", this 0 makes onCreate show Saturday.
     */
    public static final int DEFAULT_VALUE = 0; //Used to get default value from Shared Pref

    /**
     * Each listed destination saves first, then starts its activity and finishes this one, so
     * settings does not stay in the back stack. nav_main only finishes, which returns to the
     * activity underneath. Ids without a case only close the drawer, including the already checked
     * nav_settings.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.nav_second:
                saveSettings();
                startActivity(new Intent(SettingsActivity.this, SecondActivity.class));
                finish();
                break;
            case R.id.nav_store:
                saveSettings();
                startActivity(new Intent(SettingsActivity.this, PremiumActivity.class));
                finish();
                break;
            case R.id.nav_main:
                saveSettings();
                finish();
                break;
            case R.id.nav_howto:
                saveSettings();
                startActivity(new Intent(SettingsActivity.this, TutorialActivity.class));
                finish();
                break;
            case R.id.nav_goal_stats:
                saveSettings();
                startActivity(new Intent(SettingsActivity.this, GoalStatisticsActivity.class));
                finish();
                break;
            case R.id.nav_goal_manager:
                saveSettings();
                startActivity(new Intent(SettingsActivity.this, GoalManagerActivity.class));
                finish();
                break;
            case R.id.nav_mood_stats:
                saveSettings();
                startActivity(new Intent(SettingsActivity.this, MoodStatisticsActivity.class));
                finish();
                break;
            case R.id.nav_note_browser:
                saveSettings();
                startActivity(new Intent(SettingsActivity.this, DayNotesActivity.class));
                finish();
                break;
        }
        //When user selects a particular item in Nav Drawer,the Drawer closes
        drawerLayout.closeDrawer(GravityCompat.START, false);
        // Returning true marks the tapped item as selected.
        return true;
    }

    @Override
    public void onBackPressed() {
        // Saving runs on every back press, even when the press only closes the drawer, so
        // saveSettings can run more than once per visit. Its mood alarm step acts only when the
        // switch differs from the stored value.
        saveSettings();
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            //On back button press, close Drawer (if open)
            drawerLayout.closeDrawer(GravityCompat.START, true);

        } else {
            //On back button press, if Drawer is not open, then go back as usual
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_settings);
        // All views are looked up before any preference is read, because the setChecked and
        // setText calls below need them.
        switchShowNonCurrentEvents = findViewById(R.id.switch_show_non_current_month_events);
        switchShowNonCurrentCircles = findViewById(R.id.switch_show_non_current_month_circles);
        switchShowCurrentCircles = findViewById(R.id.switch_show_current_month_circles);
        switchMoodShowAsRings = findViewById(R.id.switch_mood_show_as_rings);
        switchMoodAskHowYouFeel = findViewById(R.id.switch_mood_ask_how_you_feel);
        switchMoodHideMoodsFromCal = findViewById(R.id.switch_mood_hide_moods_from_cal);
        switchShowNotesOnCalendar = findViewById(R.id.switch_show_notes_on_calendar);
        switchHighlightCurrentDay = findViewById(R.id.switch_highlight_current_day);
        switchScrollToTime = findViewById(R.id.switch_scroll_to_time);
        switchCompactMode = findViewById(R.id.switch_compact_mode);
        switchNotifyWhenChecked = findViewById(R.id.switch_notify_when_checked);
        dayLayout = findViewById(R.id.settings_spinner_day);
        dayText = findViewById(R.id.settings_text_day);
        Button backupButton = findViewById(R.id.settings_button_backup);
        //Get toggle switch values from Shared Preferences and set to corresponding toggle switches
        switchShowNonCurrentEvents.setChecked(MainActivity.prefs.getBoolean("switchNonCurrentEvents", true));
        switchShowCurrentCircles.setChecked(MainActivity.prefs.getBoolean("switchCurrentCircles", true));
        switchShowNonCurrentCircles.setChecked(MainActivity.prefs.getBoolean("switchNonCurrentCircles", true));
        switchShowNotesOnCalendar.setChecked(MainActivity.prefs.getBoolean("switchNotesOnCalendar", true));
        switchHighlightCurrentDay.setChecked(MainActivity.prefs.getBoolean("switchHighlightDay", true));
        switchMoodShowAsRings.setChecked(MainActivity.prefs.getBoolean("moodAsRings", false));
        switchMoodAskHowYouFeel.setChecked(MainActivity.prefs.getBoolean("askHowYouFeel", true));
        switchMoodHideMoodsFromCal.setChecked(MainActivity.prefs.getBoolean("hideMoodsFromCal", false));
        switchScrollToTime.setChecked(MainActivity.prefs.getBoolean("automaticallyScrollToTime", true));
        switchCompactMode.setChecked(MainActivity.prefs.getBoolean("makeEventsCompact", false));
        switchNotifyWhenChecked.setChecked(MainActivity.prefs.getBoolean("notifyWhenChecked", false));

        // Stored values 0, 1 and 2 show Saturday, Sunday and Monday. Any other number leaves the
        // text that the layout gives.
        if (MainActivity.prefs.getInt("dayOfWeek", DEFAULT_VALUE) == 0)
            dayText.setText(R.string.saturday);
        else if (MainActivity.prefs.getInt("dayOfWeek", DEFAULT_VALUE) == 1)
            dayText.setText(R.string.sunday);
        else if (MainActivity.prefs.getInt("dayOfWeek", DEFAULT_VALUE) == 2)
            dayText.setText(R.string.monday);
        dayLayout.setOnClickListener(new StartOfWeekMenuListener(this));

        eventSizeSlider = findViewById(R.id.settings_event_size_slider);
        eventSizeText = findViewById(R.id.settings_event_size_text);
        snoozeText = findViewById(R.id.settings_snooze_text);
        // Snooze defaults to 10. It is shown as plain digits so that saveSettings can read it back
        // with Integer.parseInt.
        snoozeText.setText(String.format(Locale.getDefault(), "%d", MainActivity.prefs.getInt("snoozeTime", 10)));

        // Below Lollipop the backup button is only grayed out; its click listener is still
        // attached on the next line.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            backupButton.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.GRAY));
        backupButton.setOnClickListener(new SettingsBackupClickListener(this));
        snoozeText.setOnClickListener(new SnoozePickerListener(this));

        // set progress to 2 for LARGE event size by default
        eventSizeSlider.setProgress(MainActivity.prefs.getInt("sliderEventSize", 2));

        // set text
        if (MainActivity.prefs.getInt("sliderEventSize",2)==0)
            eventSizeText.setText(R.string.small);
        if (MainActivity.prefs.getInt("sliderEventSize",2)==1)
            eventSizeText.setText(R.string.medium);
        if (MainActivity.prefs.getInt("sliderEventSize",2)==2)
            eventSizeText.setText(R.string.large);
        if (MainActivity.prefs.getInt("sliderEventSize",2)==3)
            eventSizeText.setText(R.string.very_large);

        //Listener for Slider progress change
        eventSizeSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Uses the same 0 to 3 label mapping as onCreate. The listener runs for user drags and
            // for programmatic setProgress alike, but it is registered after the initial
            // setProgress. That is why onCreate sets the first label itself.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress==0)
                    eventSizeText.setText(R.string.small);
                if (progress==1)
                    eventSizeText.setText(R.string.medium);
                if (progress==2)
                    eventSizeText.setText(R.string.large);
                if (progress==3)
                    eventSizeText.setText(R.string.very_large);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // setCheckedItem highlights the settings entry in the drawer, and clicks on the menu image
        // are handed to SettingsActionClickListener along with this activity.
        drawerLayout = findViewById(R.id.drawer_settings);
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setCheckedItem(R.id.nav_settings);
        ImageView settingsMenuButton = (ImageView) findViewById(R.id.menu_settings);
        settingsMenuButton.setOnClickListener(new SettingsActionClickListener(this));
    }

    /**
     * Writes every setting to "sharedPrefs" through one editor and applies it asynchronously with
     * apply. snoozeText must hold a decimal integer. Otherwise Integer.parseInt throws
     * NumberFormatException after any alarm change below, but before apply, and no setting is
     * stored.
     */
    public void saveSettings() {
        SharedPreferences.Editor editor = getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE).edit();

        // scheduled alarm at 5 AM for how are you feeling
        //Here, the event is not currently recurring
        boolean prevAskHowYouFeelSetting = MainActivity.prefs.getBoolean("askHowYouFeel", true);
        if (switchMoodAskHowYouFeel.isChecked() != prevAskHowYouFeelSetting) {
            // toggle on
            if (switchMoodAskHowYouFeel.isChecked()) {
                Calendar cal = Calendar.getInstance();
                int currHour = cal.get(Calendar.HOUR_OF_DAY);

                // choose if we should schedule for today/tmrw based on time
                if (currHour < 5) {
                    System.out.println("SET NEXT 5");
                    cal.set(Calendar.HOUR_OF_DAY, 5);
                    cal.set(Calendar.MINUTE, 0);
                    cal.set(Calendar.SECOND, 0);
                } else {
                    System.out.println("SET NEXT 5 TOMORROW");
                    cal.add(Calendar.DAY_OF_MONTH, 1);
                    cal.set(Calendar.HOUR_OF_DAY, 5);
                    cal.set(Calendar.MINUTE, 0);
                    cal.set(Calendar.SECOND, 0);
                }

                // alarm
                System.out.println("MOOD SCHEDULER SET AT: " + cal.getTime());
                AlarmManager alarmManager = (AlarmManager) getSystemService(getApplicationContext().ALARM_SERVICE);
                // The target class, the action and request code -2 must match the cancel branch.
                // AlarmManager.cancel removes only alarms whose PendingIntent has an equal Intent
                // and the same request code.
                Intent intentAskMood = new Intent(SettingsActivity.this, MoodScheduler.class);
                intentAskMood.setAction("com.example.motivationtest.ASK_MOOD");
        /*PendingIntent can take action at a later time*/
                PendingIntent pendingIntent = PendingIntent.getBroadcast(SettingsActivity.this, -2, intentAskMood, 0);
                // RTC_WAKEUP fires at that wall-clock time even if the device is asleep, and set
                // delivers only once.
                alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pendingIntent);
            }
            // toggle off
            else {
                // An equal PendingIntent is rebuilt here so that cancel finds the alarm set in the
                // branch above.
                System.out.println("MOOD SCHEDULER CANCELLED");
                AlarmManager alarmManager = (AlarmManager) getSystemService(getApplicationContext().ALARM_SERVICE);
                Intent intentAskMood = new Intent(SettingsActivity.this, MoodScheduler.class);
                intentAskMood.setAction("com.example.motivationtest.ASK_MOOD");
                PendingIntent pendingIntent = PendingIntent.getBroadcast(SettingsActivity.this, -2, intentAskMood, 0);
                alarmManager.cancel(pendingIntent);
            }
        }

        // Every setting is written whether it changed or not. askHowYouFeel is stored below, after
        // the alarm step has read its old value.
        editor.putBoolean("switchNonCurrentEvents", switchShowNonCurrentEvents.isChecked());
        editor.putBoolean("switchNonCurrentCircles", switchShowNonCurrentCircles.isChecked());
        editor.putBoolean("switchCurrentCircles", switchShowCurrentCircles.isChecked());
        // Progress 0 to 3 is stored as is, and onCreate reads it back as both the slider position
        // and the label.
        editor.putInt("sliderEventSize", eventSizeSlider.getProgress());
        editor.putInt("snoozeTime", Integer.parseInt(snoozeText.getText().toString()));
        editor.putBoolean("moodAsRings", switchMoodShowAsRings.isChecked());
        editor.putBoolean("askHowYouFeel", switchMoodAskHowYouFeel.isChecked());
        editor.putBoolean("hideMoodsFromCal", switchMoodHideMoodsFromCal.isChecked());
        editor.putBoolean("switchNotesOnCalendar", switchShowNotesOnCalendar.isChecked());
        editor.putBoolean("switchHighlightDay", switchHighlightCurrentDay.isChecked());
        editor.putBoolean("automaticallyScrollToTime", switchScrollToTime.isChecked());
        editor.putBoolean("makeEventsCompact", switchCompactMode.isChecked());
        editor.putBoolean("notifyWhenChecked", switchNotifyWhenChecked.isChecked());
        editor.apply(); //Save changes on toggle switch state
    }
}
