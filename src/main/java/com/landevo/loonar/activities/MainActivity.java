/*
 * Runs the main month-calendar screen. It has a swipeable pager that cycles through four month
 * fragments, a weekday header whose order follows a stored first-day preference, and a navigation
 * drawer that opens the other screens. The lifecycle callbacks drive the shared state: onCreate
 * builds the pager and header, onResume refreshes the header and purchase level and may run
 * EntrySaver once per new month, and onStart/onStop keep isVisible and the Wi-Fi receiver in step.
 * Most state sits in public static fields, prefs above all, so the nested receiver and other
 * classes can read it without holding this activity. checkPurchases turns the purchases held by
 * the billing service into the "showSmallEvents" preference, and the receiver starts a Drive
 * backup thread when Wi-Fi turns on and "backupWifiCheck" is set.
 */
package com.landevo.loonar.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.calendar.EntrySaver;
import app.calendar.pager.BackMonthFragment;
import app.calendar.pager.CurrentMonthFragment;
import app.calendar.pager.ForwardMonthFragment;
import app.calendar.pager.ForwardTwoMonthFragment;
import app.data.NoteViewModel;
import app.listeners.MonthNavigationClickListener;
import app.listeners.PagerUpdateHandler;
import app.listeners.MainDrawerOpenListener;
import app.listeners.ScheduledBackupTask;
import app.common.CommonCalls;
import app.util.TimeFormatUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.navigation.NavigationView;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.landevo.loonar.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The activity is its own drawer listener, so onNavigationItemSelected below handles every tap on
 * a drawer entry.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {



    /**
     * Shared by all instances. It is set true in onCreate and onStart and false in onStop and
     * onDestroy, so it reflects whichever of those calls ran last on any instance.
     */
    public static boolean isVisible;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    /**
     * Static so that other classes can reach the pager. Each onCreate replaces it with the newest
     * instance's view.
     */
    public static ViewPager pager;

    /**
     * Assigned in onCreate before anything else reads it. updateWeekdayLabels, checkPurchases and
     * the Wi-Fi receiver all use it, and each would throw on a null value, so it must be set
     * first.
     */
    public static SharedPreferences prefs;
    public ProgressBar progressBar;
    /**
     * Reset to false in onCreate and set true on each page selection. The initial setCurrentItem
     * runs before the listener is attached, so only later page changes count.
     */
    public static boolean userSwiped;
    /**
     * Set in onCreate from CommonCalls.dateIdFromField. The drawer's second-screen entry
     * recomputes it only when it is still 0.
     */
    public static int lastDateId;
    /**
     * Offset of the selected pager position from the start position 30001: 0 at start, 1 after one
     * forward swipe, -1 after one backward swipe.
     */
    public static int currentPage;
    /**
     * The currentPage value just before the latest page selection.
     */
    public static int previousPage;
    /**
     * Static like pager. It holds the adapter built in the newest onCreate.
     */
    public static MonthPagerAdapter pagerAdapter;

    public static NoteViewModel viewModel;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate and setContentView must come before every findViewById below, or the
        // lookups find no views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        isVisible = true;
        // These are console traces only. Because onSaveInstanceState clears the bundle, a
        // recreated activity finds no "position" key here, and getInt then returns 0.
        System.out.println("#################### MAIN CREATE #######################");
        if (savedInstanceState != null) {
            System.out.println("MAINTEST: " + savedInstanceState.getInt("position"));
        }
        // The static field outlives any single instance, so it is reset on each creation.
        userSwiped = false;

        progressBar = findViewById(R.id.main_progress_bar);

        // Must run before updateWeekdayLabels and checkPurchases, which both read prefs.
        prefs = getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);

        updateWeekdayLabels();
        // onResume calls this again right after onCreate, so a fresh start queries billing twice.
        checkPurchases();

        // Look up the view model in the store, creating it with the default factory if missing
        viewModel = new ViewModelProvider(this).get(NoteViewModel.class);

        Calendar calendar = Calendar.getInstance();
        // The same argument list is used for the resume extra and the drawer entry, so all three
        // produce the same id for the same day.
        lastDateId = CommonCalls.dateIdFromField(calendar, Calendar.DAY_OF_MONTH, 10,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 11);
        calendar.add(Calendar.DAY_OF_MONTH, 4);

        // The start position 30001 maps to offset 0. The listener below measures every later
        // position against it.
        currentPage = 0;

        pager = (ViewPager)findViewById(R.id.pager);
        LinearLayout pagesContainer = findViewById(R.id.pagesContainer);

        // The order of this list is fixed: the remainder in MonthPagerAdapter relies on index 0
        // being the previous month, 1 the current, 2 the next and 3 the one after. The "param1"
        // values -1..2 follow the same order.
        List<Fragment> pages = new ArrayList<>();

        Fragment frag0 = new BackMonthFragment();

        Bundle args0 = new Bundle();
        args0.putInt("param1", -1);
        frag0.setArguments(args0);
        pages.add(frag0);


        Fragment frag1 = new CurrentMonthFragment();
        Bundle args1 = new Bundle();
        args1.putInt("param1", 0);
        frag1.setArguments(args1);
        pages.add(frag1);


        Fragment frag2 = new ForwardMonthFragment();
        Bundle args2 = new Bundle();
        args2.putInt("param1", 1);
        frag2.setArguments(args2);
        pages.add(frag2);

        Fragment frag3 = new ForwardTwoMonthFragment();
        Bundle args3 = new Bundle();
        args3.putInt("param1", 2);
        frag3.setArguments(args3);
        pages.add(frag3);

        // The adapter keeps this list and picks from it by position modulo its size, so the four
        // pages repeat along the whole pager.
        pagerAdapter = new MonthPagerAdapter(getSupportFragmentManager(), pages);
        pager.setAdapter(pagerAdapter);

        // 30001 % 4 = 1, so the pager opens on CurrentMonthFragment. The large start leaves 30001
        // positions to swipe back through before reaching position 0.
        pager.setCurrentItem(30001);
        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {

                // Marks that the pager has moved since creation. The initial setCurrentItem
                // happened before this listener existed, so it does not trigger this.
                userSwiped = true;

                // The old offset must be saved before currentPage is overwritten. Example: moving
                // from 30001 to 30002 gives previousPage 0 and currentPage 1. Moving from 30001 to
                // 30000 gives currentPage -1.
                previousPage = currentPage;
                currentPage = position - 30001;

            }
        };
        // Register the page change listener on the pager
        pager.addOnPageChangeListener(pageChangeListener);


        // A missing key defaults to true, so the tutorial opens on the very first launch. The flag
        // is then written false. apply() saves it asynchronously, which is enough because it is
        // only read here on later creations.
        if (prefs.getBoolean("firstRun", true)) {
            Intent intent = new Intent(this, TutorialActivity.class);
            startActivity(intent);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("firstRun", false);
            editor.apply();
        }

        ImageView currentDay = (ImageView) findViewById(R.id.go_to_current_day);
        // The "today" button gets this activity so its listener can act on the pager and state
        // held here.
        currentDay.setOnClickListener(new MonthNavigationClickListener(this));

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_main);
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Marks the calendar entry as checked. onResume repeats this so the mark returns after
        // coming back from another screen.
        navigationView.setCheckedItem(R.id.nav_main);
        ImageView menuIcon = (ImageView) findViewById(R.id.main_menu);
        menuIcon.setOnClickListener(new MainDrawerOpenListener(this));

        // Defaults to false when the starting intent has no such extra. When true, SecondActivity
        // opens right away and this activity stays beneath it in the back stack.
        boolean resume = getIntent().getBooleanExtra("resumeExtra", false);

        if (resume) {
            Intent intent = new Intent(this, SecondActivity.class);

            Calendar monthCal = Calendar.getInstance();

            // Computed from the current date with the same arguments as lastDateId in onCreate.
            int id = CommonCalls.dateIdFromField(monthCal, Calendar.DAY_OF_MONTH, 10,
                    monthCal.get(Calendar.YEAR), monthCal.get(Calendar.MONTH) + 11);

            Bundle bundle = new Bundle();
            // The id travels as a String inside a nested bundle stored under "bundle", so the
            // receiving activity must read it from there.
            bundle.putString("id", Integer.toString(id));
            intent.putExtra("bundle", bundle);

            startActivity(intent);
        }


    }



    @Override
    public void onDestroy() {
        // isVisible is cleared before super.onDestroy. The pager is still attached at this point,
        // so its current item can be saved under "position". onCreate shown here always restarts
        // at 30001 and does not read that value back.
        isVisible = false;
        super.onDestroy();
        SharedPreferences.Editor editor = prefs.edit();
        int currentSavedPosition = pager.getCurrentItem();
        editor.putInt("position", currentSavedPosition);
        editor.apply();
    }

    /**
     * Fills the seven header slots named main_sunday to main_saturday. These names mark a position
     * in the header, not the day shown there. The order comes from the "dayOfWeek" preference.
     * Slots alternate between CommonCalls.getDayLabel and setting weekdayCalendar to a day, then
     * passing its short display name in the default locale through
     * TimeFormatUtils.formatMonthName.
     */
    public void updateWeekdayLabels() {
        Calendar weekdayCalendar = Calendar.getInstance();
        // Portrait has one row of seven labels. Landscape also fills a second row whose view ids
        // end in "2".
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            TextView mainSunday = (TextView) findViewById(R.id.main_sunday);
            TextView mainMonday = (TextView) findViewById(R.id.main_monday);
            TextView mainTuesday = (TextView) findViewById(R.id.main_tuesday);
            TextView mainWednesday = (TextView) findViewById(R.id.main_wednesday);
            TextView mainThursday = (TextView) findViewById(R.id.main_thursday);
            TextView mainFriday = (TextView) findViewById(R.id.main_friday);
            TextView mainSaturday = (TextView) findViewById(R.id.main_saturday);
            // Calendar.MONDAY is 2, so a stored 2 makes the header start on Monday. A stored
            // Calendar.SUNDAY, which is 1, matches neither test and falls to the last branch.
            if (prefs.getInt("dayOfWeek", 0) == Calendar.MONDAY) {

                // Monday-first order: the slots show Monday, Tuesday, Wednesday, Thursday, Friday,
                // Saturday, Sunday.
                mainSunday.setText(CommonCalls.getDayLabel(weekdayCalendar, Calendar.DAY_OF_WEEK, Calendar.MONDAY, Calendar.DAY_OF_WEEK, Calendar.SHORT));
                weekdayCalendar.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
                mainMonday.setText(TimeFormatUtils.formatMonthName(weekdayCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())));
                mainTuesday.setText(CommonCalls.getDayLabel(weekdayCalendar, Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY, Calendar.DAY_OF_WEEK, Calendar.SHORT));
                weekdayCalendar.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
                mainWednesday.setText(TimeFormatUtils.formatMonthName(weekdayCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())));
                mainThursday.setText(CommonCalls.getDayLabel(weekdayCalendar, Calendar.DAY_OF_WEEK, Calendar.FRIDAY, Calendar.DAY_OF_WEEK, Calendar.SHORT));
                weekdayCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                mainFriday.setText(TimeFormatUtils.formatMonthName(weekdayCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())));
                mainSaturday.setText(CommonCalls.getDayLabel(weekdayCalendar, Calendar.DAY_OF_WEEK, Calendar.SUNDAY, Calendar.DAY_OF_WEEK, Calendar.SHORT));
            } else if (prefs.getInt("dayOfWeek", 0) == 0) {

                // Saturday-first order. This covers both a stored 0 and a missing key, since
                // getInt returns 0 by default.
                mainSunday.setText(CommonCalls.getDayLabel(weekdayCalendar, Calendar.DAY_OF_WEEK, Calendar.SATURDAY, Calendar.DAY_OF_WEEK, Calendar.SHORT));
                weekdayCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                mainMonday.setText(TimeFormatUtils.formatMonthName(weekdayCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())));
                mainTuesday.setText(CommonCalls.getDayLabel(weekdayCalendar, Calendar.DAY_OF_WEEK, Calendar.MONDAY, Calendar.DAY_OF_WEEK, Calendar.SHORT));
                weekdayCalendar.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
                mainWednesday.setText(TimeFormatUtils.formatMonthName(weekdayCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())));
                mainThursday.setText(CommonCalls.getDayLabel(weekdayCalendar, Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY, Calendar.DAY_OF_WEEK, Calendar.SHORT));
                weekdayCalendar.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
                mainFriday.setText(TimeFormatUtils.formatMonthName(weekdayCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())));
                mainSaturday.setText(CommonCalls.getDayLabel(weekdayCalendar, Calendar.DAY_OF_WEEK, Calendar.FRIDAY, Calendar.DAY_OF_WEEK, Calendar.SHORT));
            } else {

                // Sunday-first order, for any stored value other than 2 or 0.
                mainSunday.setText(CommonCalls.getDayLabel(weekdayCalendar, Calendar.DAY_OF_WEEK, Calendar.SUNDAY, Calendar.DAY_OF_WEEK, Calendar.SHORT));
                weekdayCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                mainMonday.setText(TimeFormatUtils.formatMonthName(weekdayCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())));
                mainTuesday.setText(CommonCalls.getDayLabel(weekdayCalendar, Calendar.DAY_OF_WEEK, Calendar.TUESDAY, Calendar.DAY_OF_WEEK, Calendar.SHORT));
                weekdayCalendar.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
                mainWednesday.setText(TimeFormatUtils.formatMonthName(weekdayCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())));
                mainThursday.setText(CommonCalls.getDayLabel(weekdayCalendar, Calendar.DAY_OF_WEEK, Calendar.THURSDAY, Calendar.DAY_OF_WEEK, Calendar.SHORT));
                weekdayCalendar.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
                mainFriday.setText(TimeFormatUtils.formatMonthName(weekdayCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())));
                mainSaturday.setText(CommonCalls.getDayLabel(weekdayCalendar, Calendar.DAY_OF_WEEK, Calendar.SATURDAY, Calendar.DAY_OF_WEEK, Calendar.SHORT));
            }
        } else {

            // The landscape layout must provide all fourteen views. Any id missing from that
            // layout makes its setText call throw.
            TextView mainSunday = (TextView) findViewById(R.id.main_sunday);
            TextView mainMonday = (TextView) findViewById(R.id.main_monday);
            TextView mainTuesday = (TextView) findViewById(R.id.main_tuesday);
            TextView mainWednesday = (TextView) findViewById(R.id.main_wednesday);
            TextView mainThursday = (TextView) findViewById(R.id.main_thursday);
            TextView mainFriday = (TextView) findViewById(R.id.main_friday);
            TextView mainSaturday = (TextView) findViewById(R.id.main_saturday);

            TextView mainSunday2 = (TextView) findViewById(R.id.main_sunday2);
            TextView mainMonday2 = (TextView) findViewById(R.id.main_monday2);
            TextView mainTuesday2 = (TextView) findViewById(R.id.main_tuesday2);
            TextView mainWednesday2 = (TextView) findViewById(R.id.main_wednesday2);
            TextView mainThursday2 = (TextView) findViewById(R.id.main_thursday2);
            TextView mainFriday2 = (TextView) findViewById(R.id.main_friday2);
            TextView mainSaturday2 = (TextView) findViewById(R.id.main_saturday2);

            if (prefs.getInt("dayOfWeek", 0) == Calendar.MONDAY) {

                mainSunday.setText(CommonCalls.getDayLabel(weekdayCalendar, Calendar.DAY_OF_WEEK, Calendar.MONDAY, Calendar.DAY_OF_WEEK, Calendar.SHORT));
                // Each second-row view takes the day of week weekdayCalendar holds right after the
                // matching first-row call, so the two rows stay in the same order.
                mainSunday2.setText(TimeFormatUtils.formatMonthName(weekdayCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())));

                weekdayCalendar.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
                mainMonday.setText(TimeFormatUtils.formatMonthName(weekdayCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())));
                mainMonday2.setText(TimeFormatUtils.formatMonthName(weekdayCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())));

                mainTuesday.setText(CommonCalls.getDayLabel(weekdayCalendar, Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY, Calendar.DAY_OF_WEEK, Calendar.SHORT));
                mainTuesday2.setText(TimeFormatUtils.formatMonthName(weekdayCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())));

                weekdayCalendar.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
                mainWednesday.setText(TimeFormatUtils.formatMonthName(weekdayCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())));
                mainWednesday2.setText(TimeFormatUtils.formatMonthName(weekdayCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())));

                mainThursday.setText(CommonCalls.getDayLabel(weekdayCalendar, Calendar.DAY_OF_WEEK, Calendar.FRIDAY, Calendar.DAY_OF_WEEK, Calendar.SHORT));
                mainThursday2.setText(TimeFormatUtils.formatMonthName(weekdayCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())));

                weekdayCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                mainFriday.setText(TimeFormatUtils.formatMonthName(weekdayCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())));
                mainFriday2.setText(TimeFormatUtils.formatMonthName(weekdayCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())));

                mainSaturday.setText(CommonCalls.getDayLabel(weekdayCalendar, Calendar.DAY_OF_WEEK, Calendar.SUNDAY, Calendar.DAY_OF_WEEK, Calendar.SHORT));
                mainSaturday2.setText(TimeFormatUtils.formatMonthName(weekdayCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())));


            } else if (prefs.getInt("dayOfWeek", 0) == 0) {
                // Saturday-first order for landscape, chosen by a stored 0 or a missing key, as in
                // portrait.
                mainSunday.setText(CommonCalls.getDayLabel(weekdayCalendar, Calendar.DAY_OF_WEEK, Calendar.SATURDAY, Calendar.DAY_OF_WEEK, Calendar.SHORT));
                mainSunday2.setText(TimeFormatUtils.formatMonthName(weekdayCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())));

                weekdayCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                mainMonday.setText(TimeFormatUtils.formatMonthName(weekdayCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())));
                mainMonday2.setText(TimeFormatUtils.formatMonthName(weekdayCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())));

                mainTuesday.setText(CommonCalls.getDayLabel(weekdayCalendar, Calendar.DAY_OF_WEEK, Calendar.MONDAY, Calendar.DAY_OF_WEEK, Calendar.SHORT));
                mainTuesday2.setText(TimeFormatUtils.formatMonthName(weekdayCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())));

                weekdayCalendar.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
                mainWednesday.setText(TimeFormatUtils.formatMonthName(weekdayCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())));
                mainWednesday2.setText(TimeFormatUtils.formatMonthName(weekdayCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())));

                mainThursday.setText(CommonCalls.getDayLabel(weekdayCalendar, Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY, Calendar.DAY_OF_WEEK, Calendar.SHORT));
                mainThursday2.setText(TimeFormatUtils.formatMonthName(weekdayCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())));

                weekdayCalendar.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
                mainFriday.setText(TimeFormatUtils.formatMonthName(weekdayCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())));
                mainFriday2.setText(TimeFormatUtils.formatMonthName(weekdayCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())));

                mainSaturday.setText(CommonCalls.getDayLabel(weekdayCalendar, Calendar.DAY_OF_WEEK, Calendar.FRIDAY, Calendar.DAY_OF_WEEK, Calendar.SHORT));
                mainSaturday2.setText(TimeFormatUtils.formatMonthName(weekdayCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())));


            } else {
                // Sunday-first order for landscape, for any other stored value.
                mainSunday.setText(CommonCalls.getDayLabel(weekdayCalendar, Calendar.DAY_OF_WEEK, Calendar.SUNDAY, Calendar.DAY_OF_WEEK, Calendar.SHORT));
                mainSunday2.setText(TimeFormatUtils.formatMonthName(weekdayCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())));

                weekdayCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                mainMonday.setText(TimeFormatUtils.formatMonthName(weekdayCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())));
                mainMonday2.setText(TimeFormatUtils.formatMonthName(weekdayCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())));


                mainTuesday.setText(CommonCalls.getDayLabel(weekdayCalendar, Calendar.DAY_OF_WEEK, Calendar.TUESDAY, Calendar.DAY_OF_WEEK, Calendar.SHORT));
                mainTuesday2.setText(TimeFormatUtils.formatMonthName(weekdayCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())));

                weekdayCalendar.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
                mainWednesday.setText(TimeFormatUtils.formatMonthName(weekdayCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())));
                mainWednesday2.setText(TimeFormatUtils.formatMonthName(weekdayCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())));

                mainThursday.setText(CommonCalls.getDayLabel(weekdayCalendar, Calendar.DAY_OF_WEEK, Calendar.THURSDAY, Calendar.DAY_OF_WEEK, Calendar.SHORT));
                mainThursday2.setText(TimeFormatUtils.formatMonthName(weekdayCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())));

                weekdayCalendar.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
                mainFriday.setText(TimeFormatUtils.formatMonthName(weekdayCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())));
                mainFriday2.setText(TimeFormatUtils.formatMonthName(weekdayCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())));


                mainSaturday.setText(CommonCalls.getDayLabel(weekdayCalendar, Calendar.DAY_OF_WEEK, Calendar.SATURDAY, Calendar.DAY_OF_WEEK, Calendar.SHORT));
                mainSaturday2.setText(TimeFormatUtils.formatMonthName(weekdayCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())));
            }
        }

    }

    @Override
    public void onResume() {

        // onNavigationItemSelected never resets the checked entry, so the calendar entry is
        // checked again whenever this screen returns.
        navigationView.setCheckedItem(R.id.nav_main);
        // Rebuilt on every resume so that a first-day change made on another screen shows right
        // away.
        updateWeekdayLabels();
        // Runs again on every resume, so "showSmallEvents" reflects purchases made since the last
        // check.
        checkPurchases();

        Calendar calendar = Calendar.getInstance();
        // Counts months from year 0: year Y and 0-based month M give Y*12+M. The next month is
        // therefore always one greater, even across a year end, where December of Y gives Y*12+11
        // and January of Y+1 gives Y*12+12.
        int currentMonth = calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH);
        System.out.println("CURRENT MONTH: " + currentMonth);
        System.out.println("SAVED MONTH: " + prefs.getInt("foreverScheduleCheck", 0));
        // The stored month defaults to 0, so EntrySaver always runs while no month has been saved.
        // After that it runs only once the current month is greater than the saved one.
        if ((currentMonth) > prefs.getInt("foreverScheduleCheck", 0)) {
            System.out.println("MONTH BIGGER");
            // Only constructed here. It takes this activity as its first two arguments, plus prefs
            // and the progress bar, and the instance is not kept.
            new EntrySaver(this, this, prefs, progressBar);
        } else {
            System.out.println("MONTH SMALLER");
        }
        // super.onResume comes last, after the label and purchase refresh have started.
        super.onResume();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // nav_main needs no action because this is the calendar screen. Every case breaks out to
        // close the drawer below.
        switch (menuItem.getItemId()) {
            case R.id.nav_main:

                break;
            case R.id.nav_settings:
                Intent settings = new Intent(this, SettingsActivity.class);
                startActivity(settings);
                break;
            case R.id.nav_note_browser:
                Intent noteBrowser = new Intent(this, DayNotesActivity.class);
                startActivity(noteBrowser);
                break;
            case R.id.nav_goal_manager:
                Intent goal = new Intent(this, GoalManagerActivity.class);
                startActivity(goal);
                break;
            case R.id.nav_mood_stats:
                Intent mood = new Intent(this, MoodStatisticsActivity.class);
                startActivity(mood);
                break;
            case R.id.nav_goal_stats:
                Intent performanceStats = new Intent(this, GoalStatisticsActivity.class);
                startActivity(performanceStats);
                break;
            case R.id.nav_howto:
                Intent tutorial = new Intent(this, TutorialActivity.class);
                startActivity(tutorial);
                break;
            case R.id.nav_second:
                Calendar monthCal = Calendar.getInstance();
                // lastDateId is recomputed only while it is still 0. Otherwise the value set in
                // onCreate is kept.
                if (lastDateId == 0) {
                    lastDateId = CommonCalls.dateIdFromField(monthCal, Calendar.DAY_OF_MONTH, 10,
                            monthCal.get(Calendar.YEAR), monthCal.get(Calendar.MONTH) + 11);
                }
                // Started with no extras, unlike the resume path in onCreate, which passes an id
                // bundle.
                Intent second = new Intent(this, SecondActivity.class);
                startActivity(second);
                break;
            case R.id.nav_store:
                Intent store = new Intent(this, PremiumActivity.class);
                startActivity(store);
                break;
        }
        // Closes without animation, so the drawer is already shut when the user returns here.
        // Returning true tells the NavigationView to show the tapped item as selected.
        drawerLayout.closeDrawer(GravityCompat.START, false);
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing after super drops everything the framework just wrote, including view and
        // fragment state. A recreated activity therefore rebuilds the pager from scratch in
        // onCreate and starts again at 30001.
        outState.clear();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Only when the drawer is shut does it leave the
        // activity.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START, true);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The field initializer passes this instance, so every activity gets its own receiver. onStart
     * registers it and onStop unregisters it, so it listens only while the activity is started.
     */
    public BroadcastReceiver wifiReceiver = new ScheduledBackupReceiver(this);

    /**
     * Starts a backup when Wi-Fi comes back, for the activity that registered it.
     */
    public static class ScheduledBackupReceiver extends BroadcastReceiver {
        /**
         * The receiver keeps the activity that created it, and is handed to ScheduledBackupTask
         * along with it.
         */
        public final MainActivity activity;

        public ScheduledBackupReceiver(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra yields WIFI_STATE_UNKNOWN, which matches no case. Only an explicit
            // enabled state leads to a backup.
            int extraWifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE,
                    WifiManager.WIFI_STATE_UNKNOWN);

            switch (extraWifiState) {
                case WifiManager.WIFI_STATE_ENABLED:
                    // Reads the static prefs set in onCreate. The receiver is registered only
                    // after that in onStart, so prefs is already set. The option defaults to off.
                    if (prefs.getBoolean("backupWifiCheck", false)) {
                        Toast.makeText(context, "Reconnected, backup started.", Toast.LENGTH_SHORT).show();
                        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
                        // The credential is limited to the Drive app-data scope and is tied to the
                        // last signed-in account on the next line.
                        GoogleAccountCredential credential =
                                GoogleAccountCredential.usingOAuth2(context, Collections.singleton("https://www.googleapis.com/auth/drive.appdata"));

                        credential.setSelectedAccount(account.getAccount());
                        Drive.Builder driveBuilder =
                                new Drive.Builder(
                                        AndroidHttp.newCompatibleTransport(),
                                        new GsonFactory(),
                                        credential);
                        driveBuilder.setApplicationName("Loonar");
                        // The "googleapis.rootUrl" system property, when set, replaces the service
                        // root. Without it the Drive library's default root is used.
                        driveBuilder.setRootUrl(System.getProperty("googleapis.rootUrl", Drive.DEFAULT_ROOT_URL));
                        Drive googleDriveService = driveBuilder.build();

                        // The task gets this receiver, the context and the Drive service. It runs
                        // on a new thread so that onReceive, which runs on the main thread,
                        // returns at once.
                        ScheduledBackupTask sBackupTask = new ScheduledBackupTask(this, context, googleDriveService);

                        Thread st = new Thread(sBackupTask);
                        st.start();
                    }
                    break;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set again here because onStop clears it, and a restart from the background skips
        // onCreate.
        isVisible = true;


        IntentFilter filter = new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION);

        // Matched by unregisterReceiver in onStop, so each start/stop pair registers and removes
        // the receiver exactly once.
        registerReceiver(wifiReceiver, filter);

    }

    @Override
    public void onStop() {
        System.out.println("STOP CALLED");
        super.onStop();
        isVisible = false;
        // Unregistering here keeps Wi-Fi broadcasts from reaching the receiver while the activity
        // is stopped.
        unregisterReceiver(wifiReceiver);
    }

    /**
     * Connects to the billing service and turns the owned SKUs into the "showSmallEvents" level:
     * 0, 1 or 2. It is asynchronous, so the preference changes some time after this method
     * returns.
     */
    public void checkPurchases() {
        ArrayList<String> skuList = new ArrayList<>();

        skuList.add("loonarbasicpackage");
        skuList.add("loonarpremiumpackage");
        skuList.add("loonarupgradetopremium");


        final ArrayList<String> finalSkuList = new ArrayList<>(skuList);

        // A new client is built on every call. Purchase updates go to PagerUpdateHandler.INSTANCE.
        // The billing library requires enablePendingPurchases before build.
        final BillingClient client = BillingClient.newBuilder(this).setListener(PagerUpdateHandler.INSTANCE).enablePendingPurchases().build();

        // One editor is shared by the callback below, which writes a single key each time setup
        // succeeds.
        final SharedPreferences.Editor editor = prefs.edit();

        // startConnection returns at once. The listener runs later on setup or disconnection, so
        // callers must not expect the preference to be updated when checkPurchases returns.
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                System.out.println("BILLING DISCONNECTED");
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                int responseCode = billingResult.getResponseCode();
                // 0 is the billing library's OK response code. Any other result leaves
                // "showSmallEvents" as it was.
                if (responseCode == 0) {
                    // Query the in-app purchases that the store holds for this account
                    Purchase.PurchasesResult result = client.queryPurchases(BillingClient.SkuType.INAPP);

                    // On a null result nothing is written and the stored level stays as it was.
                    if (result != null) {
                        List<Purchase> purchases = result.getPurchasesList();
                        boolean basic = false;
                        boolean premium = false;
                        boolean upgrade = false;
                        for (Purchase d : purchases) {
                            // Only the first SKU of each purchase is read. SKUs other than the
                            // three listed are ignored.
                            String sku = d.getSkus().get(0);
                            switch (sku) {
                                case "loonarbasicpackage":
                                    basic = true;
                                    break;
                                case "loonarpremiumpackage":
                                    premium = true;
                                    break;
                                case "loonarupgradetopremium":
                                    upgrade = true;
                                    break;
                                default:

                                    break;
                            }
                        }
                        // Premium gives 2, basic with the upgrade gives 2, basic alone gives 1,
                        // and no basic gives 0, even when only the upgrade is owned. Example:
                        // owning basic and upgrade sets basic and upgrade true and premium false,
                        // so the inner else writes 2.
                        if (!premium) {
                            if (basic) {
                                if (!upgrade) {
                                    editor.putInt("showSmallEvents", 1);
                                    editor.apply();
                                } else {
                                    editor.putInt("showSmallEvents", 2);
                                    editor.apply();
                                }
                            } else {
                                editor.putInt("showSmallEvents", 0);
                                editor.apply();
                            }
                        } else {
                            editor.putInt("showSmallEvents", 2);
                            editor.apply();
                        }
                    }
                } else {
                    System.out.println("BILLING ELSE" + billingResult);
                }
            }
        });

    }

    /**
     * Serves the four month fragments along an effectively endless pager by repeating them in
     * order.
     */
    public static class MonthPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * The initial empty list is replaced by the constructor argument. That list is stored by
         * reference, so later changes to the caller's list show up here.
         */
        public List<Fragment> pages = new ArrayList<>();


        public MonthPagerAdapter(FragmentManager fm, List<Fragment> pages) {
            super(fm);

            this.pages = pages;
        }

        @Override
        public Fragment getItem(int position) {
            // Maps any position onto the four pages: 30000 gives 0, 30001 gives 1, 30002 gives 2,
            // 30003 gives 3 and 30004 gives 0 again. An empty list would make the remainder throw
            // ArithmeticException.
            position = position % pages.size();
            return pages.get(position);
        }

        @Override
        public int getCount() {
            // An effectively unbounded count means swiping forward never reaches an end. Backward
            // swiping is limited by the 30001 start.
            return Integer.MAX_VALUE;
        }
    }
}
