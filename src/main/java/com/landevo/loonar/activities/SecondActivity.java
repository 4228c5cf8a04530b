/*
 * Shows a single day, picked by a numeric date id, as a header date, a list of notes fed by a
 * shared view model, and a mood picker. onCreate gets the id from the launching intent's bundle or
 * from MainActivity.lastDateId. It then wires the list, two background helper threads and the
 * button listeners, and may schedule a mood reminder and open the picker at once. The static
 * fields (dateId, currentMood, prefs, noteViewModel, isActive) are public, so the listener and
 * runnable classes given this activity can read and change the day's state. Results from the
 * editor screens come back through onActivityResult, which either schedules a new event or
 * rewrites an existing note and sets or cancels its notification alarm.
 */
package com.landevo.loonar.activities;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.landevo.loonar.R;
import com.landevo.loonar.receivers.MoodScheduler;
import com.landevo.loonar.receivers.NotificationPublisher;

import app.calendar.EventScheduler;
import app.listeners.MoodAlarmCancelClickListener;
import app.listeners.MoodMehClickListener;
import app.listeners.SecondActivityScrollRunnable;
import app.listeners.MoodNotGoodClickListener;
import app.listeners.DayNoteDialogOpener;
import app.listeners.NotesObserver;
import app.listeners.SaveMoodRunnable;
import app.listeners.MoodGoodClickListener;
import app.listeners.MoodPickerOpenListener;
import app.listeners.MoodAmazingClickListener;
import app.listeners.MoodOkayClickListener;
import app.listeners.DrawerOpenListener;
import app.listeners.EventOpenListener;
import app.listeners.SaveEventsRunnable;
import app.listeners.SecondActivityIconUpdater;
import app.listeners.EventDeleteListener;
import app.listeners.MoodRemoveClickListener;
import app.listeners.MoodAwfulClickListener;
import app.data.NoteItem;
import app.data.NoteAdapter;
import app.data.NoteRepository;
import app.data.NoteViewModel;
import app.util.TimeFormatUtils;

import java.util.Calendar;

public class SecondActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Id of the day on screen, in the year, month + 11, day + 10 form described in onCreate. It is
     * set in each onCreate and is the default date for updated notes.
     */
    public static int dateId;
    public static int selectedDay;
    /**
     * Mood of the shown day, from 1 for the awful button to 6 for the amazing one. -1 means no
     * mood is set, which is what the reminder check in onCreate tests for.
     */
    public static int currentMood = -1;
    /**
     * True between onCreate/onStart and onStop/onDestroy. Being static, the flag is shared by
     * every instance, so other classes can read whether this screen is showing.
     */
    public static boolean isActive = false;
    /**
     * Opened in onCreate on the private "sharedPrefs" file and kept static so helper classes read
     * the same preferences.
     */
    public static SharedPreferences prefs;
    /**
     * Replaced in each onCreate with the view model scoped to that activity instance.
     */
    public static NoteViewModel noteViewModel;

    public AlertDialog moodDialog;
    public ImageButton noteButton;
    public DrawerLayout drawerLayout;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);
        // Set here as well as in onStart, so the flag is already true while the screen is being
        // built.
        isActive = true;

        Log.d("SecondActivity", "onCreate: started.");

        prefs = getSharedPreferences("sharedPrefs", MODE_PRIVATE);

        final Intent intent = getIntent();
        final Bundle bundle = intent.getBundleExtra("bundle");
        final String id;
        final int month, day;
        final String year;

        // Without a bundle, the last day stored in MainActivity.lastDateId is reopened. With a
        // bundle, the given id is written back there so a later open without a bundle returns to
        // this day. parseInt throws on a missing or non-numeric id.
        if (bundle == null) {
            dateId = MainActivity.lastDateId;
            id = Integer.toString(dateId);
        } else {
            id = bundle.getString("id");
            dateId = Integer.parseInt(id);
            MainActivity.lastDateId = dateId;
        }

        final Calendar calendar = Calendar.getInstance();
        // Date ids are the year followed by the month + 11 and the day of month + 10, two digits each.
        final int todayId = Integer.parseInt("" + calendar.get(Calendar.YEAR) + (calendar.get(Calendar.MONTH) + 11) + (calendar.get(Calendar.DAY_OF_MONTH) + 10));
        // Worked example: 5 March 2024 gives 2024, 2 + 11 = 13 and 5 + 10 = 15, so the id is
        // 20241315. The offsets keep both parts two digits wide (11-22 and 11-41). Here day = 15 -
        // 10 = 5, month keeps the offset value 13, and year is "2024".
        day = dateId % 100 - 10;
        month = Integer.parseInt(id.substring(4, 6));
        year = id.substring(0, 4);
        final TextView monthAndDay = findViewById(R.id.month_and_day_second);
        // The month name comes from moving the calendar to January and adding month - 11 months.
        // For month 13 that is two months, giving March in the locale's short form.
        calendar.set(Calendar.MONTH, 0);
        calendar.add(Calendar.MONTH, month - 11);
        String monthName = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, getResources().getConfiguration().locale);
        // getDisplayName can return null when no name is available, and the literal text then
        // shows in the header in place of the month.
        if (monthName == null) {
            monthName = "null";
        }
        monthAndDay.setText(day + "  " + monthName + "  " + year);


        final RecyclerView recyclerView = findViewById(R.id.reciclerv_view);
        // Change animations get a zero duration, so rows updated in place redraw without a
        // crossfade. getItemAnimator is null when animations were removed, hence the check.
        if (recyclerView.getItemAnimator() != null) {
            recyclerView.getItemAnimator().setChangeDuration(0L);
        }

        final NoteAdapter adapter = new NoteAdapter(this, this, this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        noteViewModel = new ViewModelProvider(this).get(NoteViewModel.class);
        // The adapter is refreshed through NotesObserver whenever entries changes, for as long as
        // this activity is alive.
        noteViewModel.entries.observe(this, new NotesObserver(this, adapter));

        // Deleting and opening a row are handled by separate listener objects stored on the
        // adapter's public fields, and both hold this activity.
        adapter.deleteListener = new EventDeleteListener(this, adapter);
        adapter.clickListener = new EventOpenListener(this);

        // This second manager is never attached to the list. Only its orientation is read for the
        // decoration.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_gray));
        recyclerView.addItemDecoration(dividerItemDecoration);

        // Started on its own thread with the list, and the rest of onCreate does not wait for it.
        new Thread(new SecondActivityScrollRunnable(this, recyclerView)).start();

        final ImageButton moodButton = findViewById(R.id.mood_button_select);
        moodButton.setOnClickListener(new MoodPickerOpenListener(this));

        noteButton = findViewById(R.id.note_button);
        noteButton.setOnClickListener(new DayNoteDialogOpener(this));

        // Also started on its own thread alongside the rest of onCreate, with this activity as its
        // only argument.
        new Thread(new SecondActivityIconUpdater(this)).start();

        // The reminder is set up only when both preferences are on (both default to true when
        // unset), the shown day is today, and no mood is recorded. Viewing any other day, or
        // having a mood already, skips both the alarm and the automatic picker.
        if (prefs.getBoolean("askHowYouFeel", true) && prefs.getBoolean("askHowYouFeelScheduler", true) && todayId == dateId && currentMood == -1) {
            // Meaning that the person has not input anything yet.
            final SharedPreferences.Editor editor = getSharedPreferences("sharedPrefs", MODE_PRIVATE).edit();
            editor.putBoolean("askHowYouFeelScheduler", false); // Setting this to false so the scheduler doesn't ask you again today.
            editor.apply();

            // setting an alarm to remind the user to update the day's mood at 5am.
            final Calendar calendar1 = Calendar.getInstance();
            // The target is the next 05:00: before 5 a.m. it is today's, otherwise tomorrow's. At
            // 14:30 on 5 March the target is 6 March 05:00:00, and at 03:10 it is 5 March
            // 05:00:00.
            if (calendar1.get(Calendar.HOUR_OF_DAY) < 5) {
                calendar1.set(Calendar.HOUR_OF_DAY, 5);
                calendar1.set(Calendar.MINUTE, 0);
                calendar1.set(Calendar.SECOND, 0);
            } else {
                calendar1.add(Calendar.DATE, 1);
                calendar1.set(Calendar.HOUR_OF_DAY, 5);
                calendar1.set(Calendar.MINUTE, 0);
                calendar1.set(Calendar.SECOND, 0);
            }
            final AlarmManager alarm = (AlarmManager) getSystemService(ALARM_SERVICE);
            final Intent moodIntent = new Intent(this, MoodScheduler.class);
            moodIntent.setAction("com.example.motivationtest.ASK_MOOD");
            // Request code -2 identifies this reminder's PendingIntent; a later getBroadcast with
            // the same code, action and receiver refers to the same one. RTC_WAKEUP wakes the
            // device at that wall-clock time.
            final PendingIntent pendingIntent = PendingIntent.getBroadcast(this, -2, moodIntent, 0);
            alarm.set(AlarmManager.RTC_WAKEUP, calendar1.getTimeInMillis(), pendingIntent);

            // Opened right away with isAlarm true, which adds the stop-asking option to the
            // picker.
            showMoodPicker(true);
        }

        // Assigned here, after the reminder branch. onBackPressed and onNavigationItemSelected
        // both read it.
        drawerLayout = findViewById(R.id.drawer_second);

        final NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Marks this screen's entry as the current one in the drawer menu.
        navigationView.setCheckedItem(R.id.nav_second);

        final ImageView drawerMenu = findViewById(R.id.main_menu2);
        drawerMenu.setOnClickListener(new DrawerOpenListener(this, navigationView));
    }

    /**
     * SaveMoodRunnable gets the chosen mood and the dialog and runs on a new thread, so the caller
     * returns at once.
     */
    public void saveMood(final AlertDialog dialog, final int mood) {
        new Thread(new SaveMoodRunnable(this, mood, dialog)).start();
    }

    /**
     * Builds and shows a new dialog on each call, and nothing is kept from earlier dialogs. With
     * isAlarm true, a stop-asking button is added.
     */
    public final void showMoodPicker(final boolean isAlarm) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View dialogView = View.inflate(this, R.layout.mood_picker, null);

        final ImageButton awfulButton = dialogView.findViewById(R.id.mood_button_awful);
        final ImageButton notGoodButton = dialogView.findViewById(R.id.mood_button_not_good);
        final ImageButton mehButton = dialogView.findViewById(R.id.mood_button_meh);
        final ImageButton okayButton = dialogView.findViewById(R.id.mood_button_okay);
        final ImageButton goodButton = dialogView.findViewById(R.id.mood_button_good);
        final ImageButton amazingButton = dialogView.findViewById(R.id.mood_button_amazing);

        final LinearLayout removeMoodLayout = dialogView.findViewById(R.id.mood_layout_remove_mood);
        final Button removeMood = dialogView.findViewById(R.id.mood_button_remove_mood);

        // On devices before Lollipop, the remove button's text takes the gray color resource.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            removeMood.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.GRAY));
        }

        // Only the button matching currentMood gets the selection box. The remove option appears
        // only when one of 1 to 6 matched; with -1 or any other value, nothing is marked and
        // removal stays hidden.
        if (currentMood == 1) {
            awfulButton.setImageResource(R.drawable.mood_select_box);
            removeMoodLayout.setVisibility(View.VISIBLE);
        } else if (currentMood == 2) {
            notGoodButton.setImageResource(R.drawable.mood_select_box);
            removeMoodLayout.setVisibility(View.VISIBLE);
        } else if (currentMood == 3) {
            mehButton.setImageResource(R.drawable.mood_select_box);
            removeMoodLayout.setVisibility(View.VISIBLE);
        } else if (currentMood == 4) {
            okayButton.setImageResource(R.drawable.mood_select_box);
            removeMoodLayout.setVisibility(View.VISIBLE);
        } else if (currentMood == 5) {
            goodButton.setImageResource(R.drawable.mood_select_box);
            removeMoodLayout.setVisibility(View.VISIBLE);
        } else if (currentMood == 6) {
            amazingButton.setImageResource(R.drawable.mood_select_box);
            removeMoodLayout.setVisibility(View.VISIBLE);
        }
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();

        // The dialog can be dismissed with back or an outside tap without choosing anything.
        dialog.setCancelable(true);
        dialog.show();

        // Listeners are attached after show(), and each gets the dialog along with this activity.
        removeMood.setOnClickListener(new MoodRemoveClickListener(this, dialog));

        if (isAlarm) {
            // This branch runs only for the picker opened by the reminder path in onCreate. The
            // stop-asking row stays hidden otherwise.
            final LinearLayout stopAskingLayout = dialogView.findViewById(R.id.mood_layout_stop_asking);
            stopAskingLayout.setVisibility(View.VISIBLE);

            final Button stopAsking = dialogView.findViewById(R.id.mood_button_stop_asking);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                stopAsking.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.GRAY));
            }
            stopAsking.setOnClickListener(new MoodAlarmCancelClickListener(this, dialog));
        }

        // Each mood button has its own listener class, one per value from awful to amazing.
        awfulButton.setOnClickListener(new MoodAwfulClickListener(this, dialog));
        notGoodButton.setOnClickListener(new MoodNotGoodClickListener(this, dialog));
        mehButton.setOnClickListener(new MoodMehClickListener(this, dialog));
        okayButton.setOnClickListener(new MoodOkayClickListener(this, dialog));
        goodButton.setOnClickListener(new MoodGoodClickListener(this, dialog));
        amazingButton.setOnClickListener(new MoodAmazingClickListener(this, dialog));
    }

    @Override
    public void onBackPressed() {

        // A press while the drawer is open only closes it, with animation. Otherwise the default
        // behavior runs and leaves the screen.
        if (drawerLayout != null) {
            if (drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START, true);
            } else {
                super.onBackPressed();
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 returns a new event's fields, and code 2 returns an edited note with its
        // row id. Any other code, or a result other than RESULT_OK, only shows the discarded
        // toast.
        if (requestCode == 1 && resultCode == RESULT_OK) {

            final String title = data.getStringExtra("com.motivationtest.reciclerview.EXTRA_TITLE");
            final String description = data.getStringExtra("com.motivationtest.reciclerview.EXTRA_DESCRIPTION");
            final String startTime = data.getStringExtra("com.motivationtest.reciclerview.START_TIME");
            final String endTime = data.getStringExtra("com.motivationtest.reciclerview.END_TIME");
            final boolean allDay = data.getBooleanExtra("com.motivationtest.reciclerview.ALL_DAY", false);
            final boolean notify = data.getBooleanExtra("com.motivationtest.reciclerview.NOTIFY", false);
            final short notifyTime = data.getShortExtra("com.motivationtest.reciclerview.NOTIFY_TIME", (short) 0);
            final boolean track = data.getBooleanExtra("com.motivationtest.reciclerview.TRACK", false);
            // Missing extras fall back to -1 for the byte and int settings, false for the flags,
            // and 0 for the notify offset.
            final byte type = data.getByteExtra("com.motivationtest.reciclerview.TYPE", (byte) -1);
            final byte repeats = data.getByteExtra("com.motivationtest.reciclerview.REPEATABILITY", (byte) -1);
            final boolean forever = data.getBooleanExtra("com.motivationtest.reciclerview.FOREVER", false);
            final String selectedDays = data.getStringExtra("com.motivationtest.reciclerview.DAYS");
            final int repeatsCount = data.getIntExtra("com.motivationtest.reciclerview.COUNT", -1);
            final int repeatsUnit = data.getIntExtra("com.motivationtest.reciclerview.UNIT", -1);
            final int unit = data.getIntExtra("com.motivationtest.reciclerview.PICKER_UNIT_ONCE_EVERY", -1);
            final int count = data.getIntExtra("com.motivationtest.reciclerview.PICKER_COUNT_ONCE_EVERY", -1);
            final String iconId = data.getStringExtra("com.motivationtest.reciclerview.ICON_ID");


            // Everything read above goes to EventScheduler, with this activity passed twice. The
            // created object is not stored.
            new EventScheduler(this, this, title, description, startTime, endTime, allDay, notify, notifyTime, track, type, repeats, forever, selectedDays, repeatsCount, repeatsUnit, unit, count, iconId);
        } else if (requestCode == 2 && resultCode == RESULT_OK) {

            final int id = data.getIntExtra("com.motivationtest.reciclerview.EXTRA_ID", -1);

            // Without a row id the note can't be matched to a stored entry. The method stops after
            // a toast, and nothing is written or scheduled.
            if (id == -1) {
                Toast.makeText(this, "Note can't be updated", Toast.LENGTH_SHORT).show();
                return;
            }

            final long goalId = data.getLongExtra("com.motivationtest.reciclerview.GOAL_ID", 0);

            // A missing date keeps the note on the day currently shown.
            final int date = data.getIntExtra("com.motivationtest.reciclerview.DATE_ID", dateId);
            final String title = data.getStringExtra("com.motivationtest.reciclerview.EXTRA_TITLE");
            final String description = data.getStringExtra("com.motivationtest.reciclerview.EXTRA_DESCRIPTION");
            final String startTime = data.getStringExtra("com.motivationtest.reciclerview.START_TIME");
            final String endTime = data.getStringExtra("com.motivationtest.reciclerview.END_TIME");
            final boolean allDay = data.getBooleanExtra("com.motivationtest.reciclerview.ALL_DAY", false);
            final boolean notify = data.getBooleanExtra("com.motivationtest.reciclerview.NOTIFY", false);
            final short notifyTime = data.getShortExtra("com.motivationtest.reciclerview.NOTIFY_TIME", (short) 0);
            final boolean completed = data.getBooleanExtra("com.motivationtest.reciclerview.COMPLETED", false);
            final boolean track = data.getBooleanExtra("com.motivationtest.reciclerview.TRACK", false);
            final byte type = data.getByteExtra("com.motivationtest.reciclerview.TYPE", (byte) -1);
            final byte repeats = data.getByteExtra("com.motivationtest.reciclerview.REPEATABILITY", (byte) -1);
            final boolean forever = data.getBooleanExtra("com.motivationtest.reciclerview.FOREVER", false);
            final String iconId = data.getStringExtra("com.motivationtest.reciclerview.ICON_ID");
            final String selectedDays = data.getStringExtra("com.motivationtest.reciclerview.DAYS");
            final String repeatsUntil = data.getStringExtra("com.motivationtest.reciclerview.REPEATS_UNTIL");
            // Times are stored in 24-hour form, while the raw values still go into the
            // notification extras below.
            final String formattedStartTime = TimeFormatUtils.toTwentyFourHour(startTime, this);
            final String formattedEndTime = TimeFormatUtils.toTwentyFourHour(endTime, this);

            final NoteItem note = new NoteItem(date, goalId, title, description, allDay, formattedStartTime, formattedEndTime, type, completed, notify, notifyTime, track, repeats, forever, iconId, selectedDays, repeatsUntil);
            // rowId is set after construction so the updated item carries the id the editor
            // returned.
            note.rowId = id;
            // The write goes through the repository's static dao as an UpdateEntryTask.
            new NoteRepository.UpdateEntryTask(NoteRepository.dao).execute(note);

            if (notify) {
                final Calendar calendar = Calendar.getInstance();
                final Calendar today = Calendar.getInstance();
                // The date id is split back into parts: 20241315 gives year 20241315 / 10000 =
                // 2024, month 13 - 11 = 2 (March), and day 15 - 10 = 5.
                calendar.set(date / 10000, date / 100 % 100 - 11, date % 100 - 10);
                final String startTimeText = TimeFormatUtils.toTwentyFourHour(startTime, this);
                // Hours and minutes are read from characters 0-1 and 3-4, so the converted time
                // has to be in HH:mm form, such as 09:30.
                calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(startTimeText.substring(0, 2)));
                calendar.set(Calendar.MINUTE, Integer.parseInt(startTimeText.substring(3, 5)));

                calendar.set(Calendar.SECOND, 0);
                // The notify offset is added in minutes. A value of -15 on a 09:30 start gives an
                // alarm at 09:15, and a positive value moves it later.
                calendar.add(Calendar.MINUTE, notifyTime);

                // Today's and tomorrow's ids use the same offsets as the stored date, so they
                // compare directly. Adding one day rolls month and year over, so 31 December 2024
                // gives 20242241 and then 20251111.
                final int idToday = Integer.parseInt("" + today.get(Calendar.YEAR) + (today.get(Calendar.MONTH) + 11) + (today.get(Calendar.DAY_OF_MONTH) + 10));
                today.add(Calendar.DAY_OF_MONTH, 1);
                final int idTomorrow = Integer.parseInt("" + today.get(Calendar.YEAR) + (today.get(Calendar.MONTH) + 11) + (today.get(Calendar.DAY_OF_MONTH) + 10));

                // Alarms are set only for notes on today or tomorrow, and only when the computed
                // time is still ahead. A time already past sets nothing and leaves any earlier
                // alarm as it is.
                if (date == idToday || date == idTomorrow) {
                    if (System.currentTimeMillis() < calendar.getTimeInMillis()) {
                        final AlarmManager alarm = (AlarmManager) getSystemService(ALARM_SERVICE);
                        final Intent notifyIntent = new Intent(this, NotificationPublisher.class);
                        notifyIntent.setAction("com.example.motivationtest.NOTIFICATION");
                        notifyIntent.putExtra("id", id);
                        notifyIntent.putExtra("dateId", date);
                        notifyIntent.putExtra("title", title);
                        notifyIntent.putExtra("description", description);
                        notifyIntent.putExtra("startTime", startTime);
                        notifyIntent.putExtra("endTime", endTime);

                        // The note id doubles as the request code, and FLAG_UPDATE_CURRENT puts
                        // these extras on an existing matching PendingIntent. Setting the alarm
                        // again with it replaces the note's earlier alarm instead of adding a
                        // second one.
                        final PendingIntent pendingIntent = PendingIntent.getBroadcast(this, id, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                        alarm.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
                    }
                } else {
                    // For any other date the alarm is cancelled. This PendingIntent matches the
                    // scheduled one by receiver, action and request code, since extras are not
                    // part of that match. Any notification shown under the note id is removed as
                    // well.
                    final AlarmManager alarm = (AlarmManager) getSystemService(ALARM_SERVICE);
                    final Intent notifyIntent = new Intent(this, NotificationPublisher.class);
                    notifyIntent.setAction("com.example.motivationtest.NOTIFICATION");
                    final PendingIntent pendingIntent = PendingIntent.getBroadcast(this, id, notifyIntent, 0);
                    alarm.cancel(pendingIntent);
                    final NotificationManager notificationManager = (NotificationManager) (getSystemService(Context.NOTIFICATION_SERVICE));
                    notificationManager.cancel(id);
                }
            } else {
                // With notification turned off, the alarm and notification are cancelled the same
                // way, whatever the date.
                final AlarmManager alarm = (AlarmManager) getSystemService(ALARM_SERVICE);
                final Intent notifyIntent = new Intent(this, NotificationPublisher.class);
                notifyIntent.setAction("com.example.motivationtest.NOTIFICATION");
                final PendingIntent pendingIntent = PendingIntent.getBroadcast(this, id, notifyIntent, 0);
                alarm.cancel(pendingIntent);
                final NotificationManager notificationManager = (NotificationManager) (getSystemService(Context.NOTIFICATION_SERVICE));
                notificationManager.cancel(id);
            }

            Toast.makeText(SecondActivity.this, "Note updated", Toast.LENGTH_SHORT).show();
            // After the update, SaveEventsRunnable runs on a new thread with the note's date and
            // id.
            new Thread(new SaveEventsRunnable(SecondActivity.this, date, id)).start();
        } else {
            Toast.makeText(this, "Note discarted", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull final MenuItem item) {
        // Every destination except the main one starts its activity and then finishes this one, so
        // back does not return here. nav_main only finishes, which shows whatever lies below in
        // the stack.
        switch (item.getItemId()) {
            case R.id.nav_main:
                finish();
                break;
            case R.id.nav_note_browser:
                final Intent noteBrowserIntent = new Intent(this, DayNotesActivity.class);
                startActivity(noteBrowserIntent);
                finish();
                break;
            case R.id.nav_mood_stats:
                final Intent moodStatsIntent = new Intent(this, MoodStatisticsActivity.class);
                startActivity(moodStatsIntent);
                finish();
                break;
            case R.id.nav_goal_manager:
                final Intent goalManagerIntent = new Intent(this, GoalManagerActivity.class);
                startActivity(goalManagerIntent);
                finish();
                break;
            case R.id.nav_goal_stats:
                final Intent goalStatsIntent = new Intent(this, GoalStatisticsActivity.class);
                startActivity(goalStatsIntent);
                finish();
                break;
            case R.id.nav_store:
                final Intent storeIntent = new Intent(this, PremiumActivity.class);
                startActivity(storeIntent);
                finish();
                break;
            case R.id.nav_settings:
                final Intent settingsIntent = new Intent(this, SettingsActivity.class);
                startActivity(settingsIntent);
                finish();
                break;
            case R.id.nav_howto:
                final Intent tutorialIntent = new Intent(this, TutorialActivity.class);
                startActivity(tutorialIntent);
                finish();
                break;
        }
        // The drawer is closed without animation for every item, including ones with no case.
        // Returning true marks the item as selected.
        drawerLayout.closeDrawer(GravityCompat.START, false);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared here and in onStop; onStart sets it again when the screen comes back.
        isActive = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        isActive = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isActive = false;
    }
}
