/*
 * Shows goal-completion statistics for several periods as circular progress bars, percentages and
 * a line chart. onCreate binds the views to public fields and hands this activity to tab, menu and
 * loader objects. It then styles the chart and starts background threads: one per period
 * calculation, one each for overall stats and day counts, and one for the initial week chart.
 * Periods are numbered 1 to 6 (week, month, trimester, current year, last year, overall) across
 * loadStats, hideSelector and selectedPeriod. The threads run concurrently, so their results can
 * arrive in any order.
 */
package com.landevo.loonar.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.navigation.NavigationView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.landevo.loonar.R;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

import app.listeners.GoalStatisticsCounter;
import app.listeners.CurYearSelectListener;
import app.listeners.LastYearSelectListener;
import app.listeners.MenuClickListener;
import app.listeners.MonthSelectListener;
import app.listeners.OverallSelectListener;
import app.listeners.OverallStatsLoader;
import app.listeners.PeriodStatsLoader;
import app.listeners.GoalStatisticsCalculator;
import app.listeners.TrimesterSelectListener;
import app.listeners.WeekSelectListener;

import java.util.ArrayList;

public class GoalStatisticsActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    //selected period
    public int selectedPeriod;

    // ++++++++++++++++++++++++++++ Fields ++++++++++++++++++++++++++++++++++++++

    public LinearLayout weekLayout;
    /**
     * These layouts and the views below are public so the listener and loader objects, which
     * receive this activity, can read and change them; all are null until onCreate binds them.
     */
    public LinearLayout monthLayout;
    public LinearLayout trimesterLayout;
    public LinearLayout curYearLayout;
    public LinearLayout lastYearLayout;
    public LinearLayout overallLayout;

    public CircularProgressBar weekCircle;
    public CircularProgressBar monthCircle;
    public CircularProgressBar trimesterCircle;
    public CircularProgressBar curYearCircle;
    public CircularProgressBar lastYearCircle;
    public CircularProgressBar overallCircle;

    /**
     * The overall period has a circle and circle text but no percent text.
     */
    public TextView weekPercentText;
    public TextView monthPercentText;
    public TextView trimesterPercentText;
    public TextView curYearPercentText;
    public TextView lastYearPercentText;

    public TextView weekCircleText;
    public TextView monthCircleText;
    public TextView trimesterCircleText;
    public TextView curYearCircleText;
    public TextView lastYearCircleText;
    public TextView overallCircleText;

    /**
     * Streak and uncompleted-day texts, next to the GoalStatisticsCounter started in onCreate.
     */
    public TextView streakText;
    public TextView uncompleteText;

    /**
     * Underline views marking the active tab; hideSelector hides one by index and onCreate shows
     * the week one.
     */
    public View weekSelector;
    public View monthSelector;
    public View trimesterSelector;
    public View curYearSelector;
    public View lastYearSelector;
    public View overallSelector;

    /**
     * The drawer is closed by START gravity in both onBackPressed and item selection.
     */
    public DrawerLayout drawerLayout;
    public LineChart chart;

    //-----------------------------------------------------------------------------------
    // ------------------------- Overriden Methods -------------------------------------
    //-----------------------------------------------------------------------------------

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goal_statistics);

        // Every lookup needs setContentView above to have run first, or it returns null.
        weekLayout = findViewById(R.id.gmstats_linear_week);
        monthLayout = findViewById(R.id.gmstats_linear_month);
        trimesterLayout = findViewById(R.id.gmstats_linear_trimester);
        curYearLayout = findViewById(R.id.gmstats_linear_cur_year);
        lastYearLayout = findViewById(R.id.gmstats_linear_last_year);
        overallLayout = findViewById(R.id.gmstats_linear_overall);

        weekCircle = findViewById(R.id.gmstats_circle_week);
        monthCircle = findViewById(R.id.gmstats_circle_month);
        trimesterCircle = findViewById(R.id.gmstats_circle_trimester);
        curYearCircle = findViewById(R.id.gmstats_circle_cur_year);
        lastYearCircle = findViewById(R.id.gmstats_circle_last_year);
        overallCircle = findViewById(R.id.gmstats_circle_overall);

        weekPercentText = findViewById(R.id.gmstats_text_perc_week);
        monthPercentText = findViewById(R.id.gmstats_text_perc_month);
        trimesterPercentText = findViewById(R.id.gmstats_text_perc_trimester);
        curYearPercentText = findViewById(R.id.gmstats_text_perc_cur_year);
        lastYearPercentText = findViewById(R.id.gmstats_text_perc_last_year);

        weekCircleText = findViewById(R.id.gmstats_text_circle_week);
        monthCircleText = findViewById(R.id.gmstats_text_circle_month);
        trimesterCircleText = findViewById(R.id.gmstats_text_circle_trimester);
        curYearCircleText = findViewById(R.id.gmstats_text_circle_cur_year);
        lastYearCircleText = findViewById(R.id.gmstats_text_circle_last_year);
        overallCircleText = findViewById(R.id.gmstats_text_circle_overall);

        streakText = findViewById(R.id.gmstats_text_streak);
        uncompleteText = findViewById(R.id.gmstats_text_uncomplete);

        weekSelector = findViewById(R.id.view_week_selector);
        monthSelector = findViewById(R.id.view_month_selector);
        trimesterSelector = findViewById(R.id.view_trimester_selector);
        curYearSelector = findViewById(R.id.view_cur_year_selector);
        lastYearSelector = findViewById(R.id.view_last_year_selector);
        overallSelector = findViewById(R.id.view_overall_selector);

        chart = findViewById(R.id.gmstats_chart);

        //---------- Navigation Menu --------------------------------
        drawerLayout = findViewById(R.id.drawer_goal_stats);
        final NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setCheckedItem(R.id.nav_goal_stats);

        ImageView menuButton = findViewById(R.id.menu_goal_stats);
        menuButton.setOnClickListener(new MenuClickListener(this, navigationView));

        //----------- Set Listeners for Tabs -------------------------
        weekLayout.setOnClickListener(new WeekSelectListener(this));
        monthLayout.setOnClickListener(new MonthSelectListener(this));
        trimesterLayout.setOnClickListener(new TrimesterSelectListener(this));
        curYearLayout.setOnClickListener(new CurYearSelectListener(this));
        lastYearLayout.setOnClickListener(new LastYearSelectListener(this));
        overallLayout.setOnClickListener(new OverallSelectListener(this));

        //----------- Setup chart -------------------------------------

        chart.setBackgroundColor(Color.parseColor("#3C3F41"));
        // The same light gray is reused for the no-data text and both axes' labels and line.
        chart.setScaleYEnabled(true);
        chart.setDrawGridBackground(false);
        chart.getLegend().setEnabled(false);
        chart.setNoDataTextColor(Color.parseColor("#D6D7D7"));
        // With the right axis disabled, all y settings below go to the left axis.
        chart.getAxisRight().setEnabled(false);
        chart.getDescription().setEnabled(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setTextColor(Color.parseColor("#D6D7D7"));
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The cast truncates, so an x value of 6.8 is labelled "6d".
                int i = (int) value;
                return i + "d";
            }
        });

        YAxis yAxis = chart.getAxisLeft();
        yAxis.setTextColor(Color.parseColor("#D6D7D7"));
        yAxis.setAxisLineColor(Color.parseColor("#D6D7D7"));
        yAxis.setAxisMinimum(0f);
        // With the range fixed at 0 to 110, setLabelCount(12, true) forces 12 evenly spaced
        // labels, so the step is 110 / 11 = 10, giving 0%, 10% up to 110% and leaving room above a
        // 100% line.
        yAxis.setAxisMaximum(110);
        yAxis.setLabelCount(12, true);

        yAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The same truncation applies, so 99.9 shows as "99%".
                int i = (int) value;
                return i + "%";
            }
        });

        // load stats for all periods
        loadStats(7, 1);
        // After the week call (7 days, index 1), these pass 30, 91, 365 and 730 days for indices 2
        // to 5, each on its own GoalStatisticsCalculator thread. The overall period (index 6) has
        // no day count and uses OverallStatsLoader instead.
        loadStats(30, 2);
        loadStats(91, 3);
        loadStats(365, 4);
        loadStats(730, 5);
        //load overall stats
        new Thread(new OverallStatsLoader(this)).start();

        //load completed and uncompleted day counts
        new Thread(new GoalStatisticsCounter(this)).start();


        //OnCreate init data
        ArrayList<Entry> entryList = new ArrayList<>();
        // The chart starts with one empty data set so it holds a LineData object from the outset;
        // its label is never shown because the legend is disabled.
        LineDataSet dataSet = new LineDataSet(entryList, "DataSet 1");

        LineData lineData = new LineData(dataSet);

        chart.setData(lineData);
        // invalidate requests a redraw and notifyDataSetChanged makes the chart recompute its
        // bounds from the newly set data.
        chart.invalidate();
        chart.notifyDataSetChanged();

        // Week is the default tab: its chart is requested for 7 days with plusOneDay false,
        // selectedPeriod is set to week's index 1, and its selector is shown. This class sets
        // selectedPeriod only here.
        refreshPeriod(7, false);
        selectedPeriod = 1;
        weekSelector.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Every listed entry except nav_main opens its screen and finishes this one; nav_main only
        // finishes. This screen's own id matches no case and just closes the drawer.
        switch (item.getItemId()) {
            case R.id.nav_main:
                finish();
                break;

            case R.id.nav_goal_manager:
                startActivity(new Intent(GoalStatisticsActivity.this, GoalManagerActivity.class));
                finish();
                break;

            case R.id.nav_mood_stats:
                startActivity(new Intent(GoalStatisticsActivity.this, MoodStatisticsActivity.class));
                finish();
                break;

            case R.id.nav_note_browser:
                startActivity(new Intent(GoalStatisticsActivity.this, DayNotesActivity.class));
                finish();
                break;

            case R.id.nav_store:
                startActivity(new Intent(GoalStatisticsActivity.this, PremiumActivity.class));
                finish();
                break;

            case R.id.nav_howto:
                startActivity(new Intent(GoalStatisticsActivity.this, TutorialActivity.class));
                finish();
                break;

            case R.id.nav_second:
                startActivity(new Intent(GoalStatisticsActivity.this, SecondActivity.class));
                finish();
                break;

            case R.id.nav_settings:
                startActivity(new Intent(GoalStatisticsActivity.this, SettingsActivity.class));
                finish();
                break;
        }

        // Closed without animation because the screen is usually being replaced; true keeps the
        // tapped item shown as selected.
        drawerLayout.closeDrawer(Gravity.START, false);
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer before it can leave the screen.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START, true);
        } else {
            super.onBackPressed();
        }
    }

    //-----------------------------------------------------------------------------------
    // ------------------------------ METHODS ------------------------------------------
    //-----------------------------------------------------------------------------------

    //evaluate stats for given days
    public final void loadStats(int days, int index) {
        // Each call starts a new thread, so calling it again for an index runs a second
        // calculation alongside any still running.
        Thread thread = new Thread(new GoalStatisticsCalculator(this, days, index));
        thread.start();
    }

    //hide selector for given period
    public final void hideSelector(int index) {
        // Indices outside 1 to 6 match no case and change nothing.
        switch (index) {
            case 1:
                weekSelector.setVisibility(View.INVISIBLE);
                break;

            case 2:
                monthSelector.setVisibility(View.INVISIBLE);
                break;

            case 3:
                trimesterSelector.setVisibility(View.INVISIBLE);
                break;

            case 4:
                curYearSelector.setVisibility(View.INVISIBLE);
                break;

            case 5:
                lastYearSelector.setVisibility(View.INVISIBLE);
                break;

            case 6:
                overallSelector.setVisibility(View.INVISIBLE);
                break;
        }
    }

    public final void refreshPeriod(int days, boolean plusOneDay) {
        // Runs the period loader on its own thread and passes plusOneDay through unchanged;
        // onCreate calls it with 7 days and false.
        Thread periodThread = new Thread(new PeriodStatsLoader(this, days, plusOneDay));
        periodThread.start();
    }

}
