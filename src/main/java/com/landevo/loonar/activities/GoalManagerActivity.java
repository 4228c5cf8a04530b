/*
 * Lists goals in a RecyclerView fed by the shared view model's sorted-tracker LiveData, and lets
 * the user open, delete, sort and navigate away from them. onCreate wires the adapter, its click
 * and delete callbacks, the sort button and the navigation drawer. A tapped goal is copied field
 * by field into extras and sent to GoalDetailActivity with request code 1. onActivityResult reads
 * the edited values and their OLD_ copies back under the same keys and compares nine of them. Only
 * when something differs does it show a wait dialog and run a GoalUpdateTask on a new thread.
 */
package com.landevo.loonar.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.landevo.loonar.R;

import app.data.GoalAdapter;
import app.data.GoalItem;
import app.listeners.GoalUpdateTask;
import app.listeners.GoalDeleteDialogCallback;
import app.listeners.GoalSortMenuClickListener;

import java.util.List;

public class GoalManagerActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    // <editor-fold desc="Constants">

    public static final int INITIAL_VALUE = 0;

    // </editor-fold desc="Constants">

    // <editor-fold desc="Fields">

    public DrawerLayout drawerLayout;
    /**
     * Public so that objects this activity is handed to, such as the update task, can reach the
     * dialogs; each update assigns only one of the two, chosen by API level.
     */
    public ProgressDialog progressDialog;
    public AlertDialog alertDialog;

    // </editor-fold desc="Fields">

    // <editor-fold desc="Overriden_Methods">

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goal_manager);
        //RecyclerView remove blinking on Update
        RecyclerView recyclerView = findViewById(R.id.reciclerv_goal_manager);
        // A zero change duration makes the item animator swap changed rows at once instead of
        // cross-fading between the old and new row views.
        recyclerView.getItemAnimator().setChangeDuration(0L);

        final GoalAdapter adapter = new GoalAdapter(this, this);
        // Declares that content changes never resize the RecyclerView itself, so it can skip
        // relayout of the view when the list is resubmitted.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        // Only this manager's orientation (VERTICAL) is read, so the dividers are drawn as
        // horizontal lines between stacked rows.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), mLayoutManager.getOrientation());
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_gray));
        recyclerView.addItemDecoration(dividerItemDecoration);

        // Delete clicks are handled by a dialog callback that holds both this activity and the
        // adapter.
        adapter.onDeleteClickListener = new GoalDeleteDialogCallback(this, adapter);

        //call Main Activity's viewModel's observeSortedTrackers and notify
        MainActivity.viewModel.observeSortedTrackers().observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                // Observed with this activity as lifecycle owner, so values arrive only while it
                // is started and the observer is dropped on destroy. Each value is cast to a goal
                // list and submitted, which is the only place this file fills the adapter.
                // MainActivity.viewModel must already be non-null when this screen is created.
                List<GoalItem> list = (List<GoalItem>) value;
                adapter.submitList(list);
            }
        });

        // set item onCLickListener
        adapter.onItemClickListener = new GoalAdapter.GoalClickListener() {
            @Override
            public void onAction(GoalItem item) {

                // Every key written here is read back under the same name in onActivityResult, so
                // renaming one on either side breaks the round trip; rowId travels as EXTRA_ID and
                // is what identifies the goal when the result comes back.
                Intent intent = new Intent(GoalManagerActivity.this, GoalDetailActivity.class);
                intent.putExtra("com.motivationtest.reciclerview2.EXTRA_ID", item.rowId);
                intent.putExtra("com.motivationtest.reciclerview2.DATE_ID", item.dateId);
                intent.putExtra("com.motivationtest.reciclerview2.EXTRA_TITLE", item.title);
                intent.putExtra("com.motivationtest.reciclerview2.EXTRA_DESCRIPTION", item.description);
                intent.putExtra("com.motivationtest.reciclerview2.ALL_DAY", item.allDay);
                intent.putExtra("com.motivationtest.reciclerview2.TRACK", item.isTracked);
                intent.putExtra("com.motivationtest.reciclerview2.FOREVER", item.isForever);
                intent.putExtra("com.motivationtest.reciclerview2.FOREVER_GOAL_COUNT", item.foreverCreateCount);
                intent.putExtra("com.motivationtest.reciclerview2.START_TIME", item.startTime);
                intent.putExtra("com.motivationtest.reciclerview2.END_TIME", item.endTime);
                intent.putExtra("com.motivationtest.reciclerview2.TYPE", item.type);
                intent.putExtra("com.motivationtest.reciclerview2.NOTIFY", item.sendNotification);
                intent.putExtra("com.motivationtest.reciclerview2.NOTIFY_TIME", item.notificationTimeOffset);
                intent.putExtra("com.motivationtest.reciclerview2.REPEATABILITY", item.repeatability);
                intent.putExtra("com.motivationtest.reciclerview2.ICON_ID", item.iconId);
                intent.putExtra("com.motivationtest.reciclerview2.DAYS", item.daysItRepeats);
                intent.putExtra("com.motivationtest.reciclerview2.REPEATS_UNTIL", item.repeatsUntil);
                intent.putExtra("com.motivationtest.reciclerview2.TOTAL_CHECKED", item.totalChecked);
                intent.putExtra("com.motivationtest.reciclerview2.TOTAL_COUNT", item.totalGoalCount);
                intent.putExtra("com.motivationtest.reciclerview2.ONCE_EVERY_UNIT", item.onceEveryUnit);
                intent.putExtra("com.motivationtest.reciclerview2.ONCE_EVERY_COUNT", item.onceEveryCount);
                intent.putExtra("com.motivationtest.reciclerview2.LEVEL", item.level);
                // Request code 1 is the value onActivityResult checks before reading any goal
                // data.
                startActivityForResult(intent, 1);
            }
        };

        ImageButton sort = findViewById(R.id.menu_goal_sort);
        // The sort listener receives the same adapter instance that the LiveData observer feeds.
        sort.setOnClickListener(new GoalSortMenuClickListener(this, adapter));

        drawerLayout = findViewById(R.id.drawer_goal_manager);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Marks this screen's entry as checked so the drawer shows which screen is open.
        navigationView.setCheckedItem(R.id.nav_goal_manager);

        ImageButton openNavDrawer = findViewById(R.id.menu_goal_manager);
        openNavDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the drawer that holds the navigation view; Back and item selection close
                // it by START gravity, so the view must sit at the start edge for both to act on
                // the same drawer.
                drawerLayout.openDrawer(navigationView);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // While the drawer is open, Back closes it with animation rather than leaving the screen.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START, true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // nav_main only finishes, returning to whatever activity is below in the back stack. The
        // goal and mood statistics entries start their screen without finishing, so Back from them
        // returns here. Every other listed entry replaces this screen. Unlisted ids, including
        // this screen's own entry, just close the drawer.
        switch (item.getItemId()) {
            case R.id.nav_main:
                finish();
                break;

            case R.id.nav_second:
                startActivity(new Intent(GoalManagerActivity.this, SecondActivity.class));
                finish();
                break;

            case R.id.nav_goal_stats:
                startActivity(new Intent(GoalManagerActivity.this, GoalStatisticsActivity.class));
                break;

            case R.id.nav_mood_stats:
                startActivity(new Intent(GoalManagerActivity.this, MoodStatisticsActivity.class));
                break;

            case R.id.nav_note_browser:
                startActivity(new Intent(GoalManagerActivity.this, DayNotesActivity.class));
                finish();
                break;

            case R.id.nav_store:
                startActivity(new Intent(GoalManagerActivity.this, PremiumActivity.class));
                finish();
                break;

            case R.id.nav_howto:
                startActivity(new Intent(GoalManagerActivity.this, TutorialActivity.class));
                finish();
                break;

            case R.id.nav_settings:
                startActivity(new Intent(GoalManagerActivity.this, SettingsActivity.class));
                finish();
                break;
        }

        // Closed without animation because the screen is often being replaced; returning true
        // keeps the tapped item shown as selected.
        drawerLayout.closeDrawer(Gravity.START, false);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 1 with RESULT_OK are handled; a cancelled edit leaves the
        // list untouched.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // -1 is the fallback when EXTRA_ID is absent, so a result without an id ends with
                // a toast and no update.
                int goalId = data.getIntExtra("com.motivationtest.reciclerview2.EXTRA_ID", -1);

                if (goalId == -1) {
                    Toast.makeText(this, "Goal can't be updated", Toast.LENGTH_SHORT).show();
                    return;
                }
                //new data updated from intent
                int dateId = data.getIntExtra("com.motivationtest.reciclerview2.DATE_ID", -1);
                String title = data.getStringExtra("com.motivationtest.reciclerview2.EXTRA_TITLE");
                String description = data.getStringExtra("com.motivationtest.reciclerview2.EXTRA_DESCRIPTION");
                boolean allDay = data.getBooleanExtra("com.motivationtest.reciclerview2.ALL_DAY", false);
                boolean track = data.getBooleanExtra("com.motivationtest.reciclerview2.TRACK", false);
                boolean forever = data.getBooleanExtra("com.motivationtest.reciclerview2.FOREVER", false);
                int foreverGoalCount = data.getIntExtra("com.motivationtest.reciclerview2.FOREVER_GOAL_COUNT", 0);
                String startTime = data.getStringExtra("com.motivationtest.reciclerview2.START_TIME");
                String endTime = data.getStringExtra("com.motivationtest.reciclerview2.END_TIME");
                byte type = data.getByteExtra("com.motivationtest.reciclerview2.TYPE", (byte) -1);
                boolean notify = data.getBooleanExtra("com.motivationtest.reciclerview2.NOTIFY", false);
                // INITIAL_VALUE (0) is the fallback for both the new and old offset, so if both
                // extras are missing they compare equal and flag 7 stays false.
                short notifyTime = data.getShortExtra("com.motivationtest.reciclerview2.NOTIFY_TIME", (short) INITIAL_VALUE);
                byte repeatability = data.getByteExtra("com.motivationtest.reciclerview2.REPEATABILITY", (byte) -1);
                String iconId = data.getStringExtra("com.motivationtest.reciclerview2.ICON_ID");
                String days = data.getStringExtra("com.motivationtest.reciclerview2.DAYS");
                String repeatsUntil = data.getStringExtra("com.motivationtest.reciclerview2.REPEATS_UNTIL");
                int totalChecked = data.getIntExtra("com.motivationtest.reciclerview2.TOTAL_CHECKED", -1);
                int totalCount = data.getIntExtra("com.motivationtest.reciclerview2.TOTAL_COUNT", -1);
                int onceEveryUnit = data.getIntExtra("com.motivationtest.reciclerview2.ONCE_EVERY_UNIT", -1);
                int onceEveryCount = data.getIntExtra("com.motivationtest.reciclerview2.ONCE_EVERY_COUNT", -1);
                int level = data.getIntExtra("com.motivationtest.reciclerview2.LEVEL", -1);

                //old data to compare
                String oldTitle = data.getStringExtra("com.motivationtest.reciclerview2.OLD_EXTRA_TITLE");
                String oldDescription = data.getStringExtra("com.motivationtest.reciclerview2.OLD_EXTRA_DESCRIPTION");
                boolean oldAllDay = data.getBooleanExtra("com.motivationtest.reciclerview2.OLD_ALL_DAY", false);
                String oldStartTime = data.getStringExtra("com.motivationtest.reciclerview2.OLD_START_TIME");
                String oldEndTime = data.getStringExtra("com.motivationtest.reciclerview2.OLD_END_TIME");
                byte oldType = data.getByteExtra("com.motivationtest.reciclerview2.OLD_TYPE", (byte) -1);
                boolean oldNotify = data.getBooleanExtra("com.motivationtest.reciclerview2.OLD_NOTIFY", false);
                short oldNotifyTime = data.getShortExtra("com.motivationtest.reciclerview2.OLD_NOTIFY_TIME", (short) INITIAL_VALUE);
                String oldIconId = data.getStringExtra("com.motivationtest.reciclerview2.OLD_ICON_ID");

                // One flag per compared field, by index: 0 title, 1 description, 2 all-day, 3
                // start time, 4 end time, 5 type, 6 notify, 7 notify offset, 8 icon id; the update
                // task receives the whole array.
                boolean[] changed = {false, false, false, false, false, false, false, false, false};

                if (!oldTitle.equals(title)) {
                    changed[0] = true;
                }
                if (!oldDescription.equals(description)) {
                    changed[1] = true;
                }
                if (oldAllDay != allDay) {
                    changed[2] = true;
                }
                if (!oldStartTime.equals(startTime)) {
                    changed[3] = true;
                }
                if (!oldEndTime.equals(endTime)) {
                    changed[4] = true;
                }
                if (oldType != type) {
                    changed[5] = true;
                }
                if (oldNotify != notify) {
                    changed[6] = true;
                }
                if (oldNotifyTime != notifyTime) {
                    changed[7] = true;
                }
                if (!oldIconId.equals(iconId)) {
                    changed[8] = true;
                }

                // True exactly when all nine flags stayed false. Fields not compared, such as
                // track, repeatability or days, are passed to the task but never start an update
                // on their own. Example: only the description differs, so changed[1] is true, this
                // test fails and an update starts.
                if (oldTitle.equals(title) && oldDescription.equals(description) && oldAllDay == allDay &&
                        oldStartTime.equals(startTime) && oldEndTime.equals(endTime) && oldType == type &&
                        oldNotify == notify && oldNotifyTime == notifyTime && oldIconId.equals(iconId)) {
                    //no need for update
                    return;
                } else {

                    // AlertDialog.Builder.setView with a layout id exists from API 21, so older
                    // devices get a ProgressDialog with a "Please Wait" message. Either dialog is
                    // kept in a field rather than a local so it stays reachable after this method
                    // returns.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
                        dialogBuilder.setView(R.layout.progressalert);
                        alertDialog = dialogBuilder.create();
                        alertDialog.show();
                    } else {
                        progressDialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
                        progressDialog = ProgressDialog.show(GoalManagerActivity.this, "",
                                "Please Wait", false);
                    }

                    // The task gets the goal id, the change flags and the new values, plus the old
                    // type, icon id and start time. It runs on a plain new Thread, off the main
                    // thread, so any view work it does has to be posted back to the UI thread.
                    GoalUpdateTask updateTask = new GoalUpdateTask(GoalManagerActivity.this, goalId, changed, type,
                            iconId, title, description, allDay, startTime, endTime, notify, notifyTime, oldType,
                            oldIconId, oldStartTime, dateId, track, forever, foreverGoalCount, repeatability,
                            days, repeatsUntil, totalChecked, totalCount, onceEveryUnit,
                            onceEveryCount, level);

                    Thread thread = new Thread(updateTask);
                    thread.start();
                }
            }
        }
    }

    // </editor-fold desc="Overriden_Methods">
}
