/*
 * Shows mood statistics for a week, month, trimester, current year, last year and overall, each
 * with a tab and selector, plus a bar chart. onCreate binds every view to a public field, gives
 * each tab's main layout its own click listener and styles the chart. It then starts background
 * threads: one MoodStatisticsCalculator per period from 7 to 730 days, a MoodStatisticsRunnable, a
 * MoodCountTask and a MoodChartDataLoader for the week. Each of these receives this activity, so
 * the public views and selectedPeriod are state shared with them. The navigation drawer leaves
 * this screen by starting another activity and finishing this one.
 */
package com.landevo.loonar.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.navigation.NavigationView;
import com.landevo.loonar.R;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import app.util.TimeFormatUtils;

import app.listeners.MoodRangeClickListener;
import app.listeners.MoodYearViewListener;
import app.listeners.MoodNavigationListener;
import app.listeners.MoodCountTask;
import app.listeners.MoodStatsTabListener;
import app.listeners.MoodStatisticsRunnable;
import app.listeners.MoodStatsPeriodClickListener;
import app.listeners.MoodWeekRangeClickListener;
import app.listeners.MoodChartDataLoader;
import app.listeners.MoodStatisticsTabClickListener;
import app.listeners.MoodStatisticsCalculator;

import java.util.ArrayList;

public class MoodStatisticsActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    public DrawerLayout drawerLayout;

    /**
     * Period rows bound in onCreate, one per tab, in the same week-to-overall order used by tab
     * numbers 1 to 6.
     */
    public LinearLayout weekLayout;
    public LinearLayout monthLayout;
    public LinearLayout trimesterLayout;
    public LinearLayout curYearLayout;
    public LinearLayout lastYearLayout;
    public LinearLayout overallLayout;

    /**
     * Clickable rows for the tabs; onCreate gives each one a different listener class, and each
     * listener receives this activity.
     */
    public LinearLayout weekMainLayout;
    public LinearLayout monthMainLayout;
    public LinearLayout trimesterMainLayout;
    public LinearLayout curYearMainLayout;
    public LinearLayout lastYearMainLayout;
    public LinearLayout overallMainLayout;

    /**
     * Percentage labels exist for only five periods, matching the five loadPeriodPercent calls in
     * onCreate for tab numbers 1 to 5.
     */
    public TextView weekPercText;
    public TextView monthPercText;
    public TextView trimesterPercText;
    public TextView curYearPercText;
    public TextView lastYearPercText;

    public TextView weekProgressText;
    public TextView monthProgressText;
    public TextView trimesterProgressText;
    public TextView curYearProgressText;
    public TextView lastYearProgressText;
    public TextView overallProgressText;

    public TextView amazingDaysStreakText;
    public TextView goodDaysStreakText;
    public TextView okayDaysStreakText;
    public TextView mehDaysStreakText;
    public TextView notGoodDaysStreakText;
    public TextView awfulDaysStreakText;

    public TextView amazingDaysTotalText;
    public TextView goodDaysTotalText;
    public TextView okayDaysTotalText;
    public TextView mehDaysTotalText;
    public TextView notGoodDaysTotalText;
    public TextView awfulDaysTotalText;

    /**
     * Replaced with a new instance on every updateMoodProgressBar call; nothing in this class adds
     * it to a layout.
     */
    public ProgressBar moodProgressBar;

    /**
     * Size and margin shared by every progress bar that updateMoodProgressBar creates: 50dp wide,
     * 12dp high, with a 4dp right margin.
     */
    public LinearLayout.LayoutParams barLayoutParams;

    /**
     * One indicator per tab; onCreate makes the week one visible, and hideSelector hides one by
     * tab number.
     */
    public View weekSelector;
    public View monthSelector;
    public View trimesterSelector;
    public View curYearSelector;
    public View lastYearSelector;
    public View overallSelector;


    public BarChart moodChart;

    /**
     * Tab number of the current period, from 1 (week) to 6 (overall), using the same numbering as
     * hideSelector.
     */
    public int selectedPeriod;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mood_statistics);

        weekLayout = findViewById(R.id.ms_linear_week);
        monthLayout = findViewById(R.id.ms_linear_month);
        trimesterLayout = findViewById(R.id.ms_linear_trimester);
        curYearLayout = findViewById(R.id.ms_linear_cur_year);
        lastYearLayout = findViewById(R.id.ms_linear_last_year);
        overallLayout = findViewById(R.id.ms_linear_overall);

        weekMainLayout = findViewById(R.id.ms_linear_week_main);
        monthMainLayout = findViewById(R.id.ms_linear_month_main);
        trimesterMainLayout = findViewById(R.id.ms_linear_trimester_main);
        curYearMainLayout = findViewById(R.id.ms_linear_cur_year_main);
        lastYearMainLayout = findViewById(R.id.ms_linear_last_year_main);
        overallMainLayout = findViewById(R.id.ms_linear_overall_main);

        weekPercText = findViewById(R.id.ms_text_perc_week);
        monthPercText = findViewById(R.id.ms_text_perc_month);
        trimesterPercText = findViewById(R.id.ms_text_perc_trimester);
        curYearPercText = findViewById(R.id.ms_text_perc_cur_year);
        lastYearPercText = findViewById(R.id.ms_text_perc_last_year);

        weekProgressText = findViewById(R.id.ms_text_progressbar_week);
        monthProgressText = findViewById(R.id.ms_text_progressbar_month);
        trimesterProgressText = findViewById(R.id.ms_text_progressbar_trimester);
        curYearProgressText = findViewById(R.id.ms_text_progressbar_cur_year);
        lastYearProgressText = findViewById(R.id.ms_text_progressbar_last_year);
        overallProgressText = findViewById(R.id.ms_text_progressbar_overall);

        amazingDaysStreakText = findViewById(R.id.mstats_text_amazing_days_streak);
        goodDaysStreakText = findViewById(R.id.mstats_text_good_days_streak);
        okayDaysStreakText = findViewById(R.id.mstats_text_okay_days_streak);
        mehDaysStreakText = findViewById(R.id.mstats_text_meh_days_streak);
        notGoodDaysStreakText = findViewById(R.id.mstats_text_notgood_days_streak);
        awfulDaysStreakText = findViewById(R.id.mstats_text_awful_days_streak);

        amazingDaysTotalText = findViewById(R.id.mstats_text_amazing_days_total);
        goodDaysTotalText = findViewById(R.id.mstats_text_good_days_total);
        okayDaysTotalText = findViewById(R.id.mstats_text_okay_days_total);
        mehDaysTotalText = findViewById(R.id.mstats_text_meh_days_total);
        notGoodDaysTotalText = findViewById(R.id.mstats_text_notgood_days_total);
        awfulDaysTotalText = findViewById(R.id.mstats_text_awful_days_total);

        weekSelector = findViewById(R.id.view_week_selector);
        monthSelector = findViewById(R.id.view_month_selector);
        trimesterSelector = findViewById(R.id.view_trimester_selector);
        curYearSelector = findViewById(R.id.view_cur_year_selector);
        lastYearSelector = findViewById(R.id.view_last_year_selector);
        overallSelector = findViewById(R.id.view_overall_selector);

        moodChart = findViewById(R.id.moodstats_chart);

        drawerLayout = findViewById(R.id.drawer_mood_stats);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setCheckedItem(R.id.nav_mood_stats);
        ImageView menuButton = findViewById(R.id.menu_mood_stats);
        menuButton.setOnClickListener(new MoodNavigationListener(this, navigationView));

        // Each tab has a separate listener class, so changing one tab's click behaviour does not
        // affect the others.
        weekMainLayout.setOnClickListener(new MoodWeekRangeClickListener(this));
        monthMainLayout.setOnClickListener(new MoodStatsPeriodClickListener(this));
        trimesterMainLayout.setOnClickListener(new MoodStatisticsTabClickListener(this));
        curYearMainLayout.setOnClickListener(new MoodYearViewListener(this));
        lastYearMainLayout.setOnClickListener(new MoodRangeClickListener(this));
        overallMainLayout.setOnClickListener(new MoodStatsTabListener(this));


        // dpToPx converts density-independent sizes to pixels, so the bars keep the same physical
        // size on every screen density.
        barLayoutParams = new LinearLayout.LayoutParams(TimeFormatUtils.dpToPx(50), TimeFormatUtils.dpToPx(12));
        barLayoutParams.setMargins(0, 0, TimeFormatUtils.dpToPx(4), 0);

        // Dark chart background with light text; the legend, right axis and description are turned
        // off, so only the left axis labels the values.
        moodChart.setBackgroundColor(Color.parseColor("#3C3F41"));
        moodChart.setScaleYEnabled(true);
        moodChart.setDrawGridBackground(false);
        moodChart.getLegend().setEnabled(false);
        moodChart.setNoDataTextColor(Color.parseColor("#D6D7D7"));
        moodChart.getAxisRight().setEnabled(false);

        moodChart.getDescription().setEnabled(false);


        XAxis xAxis = moodChart.getXAxis();
        xAxis.setTextColor(Color.parseColor("#D6D7D7"));
        // X values are cast to int before "d" is appended, which truncates, so 3.0 shows as "3d"
        // and 2.9 as "2d".
        xAxis.setValueFormatter(new ValueFormatter(){
            @Override
            public String getFormattedValue(float value) {
                return (int) value + "d";
            }
        });

        // Left axis is fixed to the range 0..7
        YAxis leftAxis = moodChart.getAxisLeft();
        leftAxis.setTextColor(Color.parseColor("#D6D7D7"));
        leftAxis.setAxisLineColor(Color.parseColor("#D6D7D7"));
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(7.0F);

        //Calculate and display all the mood stats
        loadPeriodPercent(7, 1);
        // Together with the 7-day call above, tab numbers 2 to 5 are paired with 30, 91, 365 and
        // 730 days. Each call starts its own thread, so the periods are computed at the same time
        // and finish in no set order.
        loadPeriodPercent(30, 2);
        loadPeriodPercent(91, 3);
        loadPeriodPercent(365, 4);
        loadPeriodPercent(730, 5);

        // Two more background tasks start alongside the period calculators; this method does not
        // wait for any of them.
        new Thread(new MoodStatisticsRunnable(MoodStatisticsActivity.this)).start();
        new Thread(new MoodCountTask(MoodStatisticsActivity.this)).start();

        // The chart is given an empty data set first, so it holds a BarData object before the
        // loader thread supplies entries.
        ArrayList<BarEntry> moodChartEntries = new ArrayList<>();
        BarDataSet barDataSet = new BarDataSet(moodChartEntries, "DataSet 1");

        BarData chartData = new BarData(barDataSet);
        moodChart.setData(chartData);
        moodChart.invalidate();

        // Tells the chart its data changed after the redraw request above.
        moodChart.notifyDataSetChanged();

        // The week is the starting tab: its chart data is loaded with tabSwitch false,
        // selectedPeriod becomes 1 and the week selector is shown.
        loadMoodData(7, false);
        selectedPeriod = 1;
        weekSelector.setVisibility(View.VISIBLE);

    }

    /**
     * Returns at once; the percentage for tabNum is computed by MoodStatisticsCalculator on a new
     * thread.
     */
    public final void loadPeriodPercent(int periodDays, int tabNum){

        new Thread(new MoodStatisticsCalculator(MoodStatisticsActivity.this, periodDays, tabNum)).start();

    }

    /**
     * Builds a new bar whose style depends on the band that progressInput falls in: up to 17, 18
     * to 33, 34 to 50, 51 to 67, 68 to 83, or above 83. For example, 40 picks style three and 84
     * picks style six. Values below 0 fall into the first band. The style reaches the bar through
     * a ContextThemeWrapper, with no default style attribute passed.
     */
    public void updateMoodProgressBar(int progressInput){

        if(progressInput <= 17){
            ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(this, R.style.CustomProgressBarMoodOne);
            moodProgressBar = new ProgressBar(contextThemeWrapper, null, 0);
            moodProgressBar.setLayoutParams(barLayoutParams);
            moodProgressBar.setProgress(progressInput);
        }else if(progressInput <= 33 && progressInput > 17){
            ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(this, R.style.CustomProgressBarMoodTwo);
            moodProgressBar = new ProgressBar(contextThemeWrapper, null, 0);
            moodProgressBar.setLayoutParams(barLayoutParams);
            moodProgressBar.setProgress(progressInput);
        }else if(progressInput <= 50 && progressInput > 33){
            ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(this, R.style.CustomProgressBarMoodThree);
            moodProgressBar = new ProgressBar(contextThemeWrapper, null, 0);
            moodProgressBar.setLayoutParams(barLayoutParams);
            moodProgressBar.setProgress(progressInput);
        }else if(progressInput <= 67 && progressInput > 50){
            ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(this, R.style.CustomProgressBarMoodFour);
            moodProgressBar = new ProgressBar(contextThemeWrapper, null, 0);
            moodProgressBar.setLayoutParams(barLayoutParams);
            moodProgressBar.setProgress(progressInput);
        }else if(progressInput <= 83 && progressInput > 67){
            ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(this, R.style.CustomProgressBarMoodFive);
            moodProgressBar = new ProgressBar(contextThemeWrapper, null, 0);
            moodProgressBar.setLayoutParams(barLayoutParams);
            moodProgressBar.setProgress(progressInput);
        }else if(progressInput > 83){
            ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(this, R.style.CustomProgressBarMoodSix);
            moodProgressBar = new ProgressBar(contextThemeWrapper, null, 0);
            moodProgressBar.setLayoutParams(barLayoutParams);
            moodProgressBar.setProgress(progressInput);
        }
    }

    /**
     * Hides only the selector for tabNum (1 week to 6 overall); it does not show any other
     * selector, and numbers outside 1 to 6 do nothing.
     */
    public final void hideSelector(int tabNum){

        switch (tabNum){

            case 1: weekSelector.setVisibility(View.INVISIBLE);
                break;

            case 2: monthSelector.setVisibility(View.INVISIBLE);
                break;

            case 3: trimesterSelector.setVisibility(View.INVISIBLE);
                break;

            case 4: curYearSelector.setVisibility(View.INVISIBLE);
                break;

            case 5: lastYearSelector.setVisibility(View.INVISIBLE);
                break;

            case 6: overallSelector.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Each call starts a new thread with its own MoodChartDataLoader, passing periodDays and
     * tabSwitch through unchanged.
     */
    public final void loadMoodData(int periodDays, boolean tabSwitch){

        Thread setMoodDataThread = new Thread(new MoodChartDataLoader(this, periodDays, tabSwitch));
        setMoodDataThread.start();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {

        int id = menuItem.getItemId();

        switch (id){
            case R.id.nav_second:
                startActivity(new Intent(this, SecondActivity.class));
                finish();
                break;

            case R.id.nav_goal_manager:
                startActivity(new Intent(this, GoalManagerActivity.class));
                finish();
                break;

            case R.id.nav_store:
                startActivity(new Intent(this, PremiumActivity.class));
                finish();
                break;

            case R.id.nav_goal_stats:
                startActivity(new Intent(this, GoalStatisticsActivity.class));
                finish();
                break;

            case R.id.nav_main:
                finish();
                break;

            case R.id.nav_note_browser:
                startActivity(new Intent(this, DayNotesActivity.class));
                finish();
                break;

            case R.id.nav_settings:
                startActivity(new Intent(this, SettingsActivity.class));
                finish();
                break;

            case R.id.nav_howto:
                startActivity(new Intent(this, TutorialActivity.class));
                finish();
                break;
        }

        // The drawer closes without animation, and returning true marks the item as selected.
        drawerLayout.closeDrawer(GravityCompat.START, false);

        return true;
    }

    @Override
    public void onBackPressed() {

        // Back first closes an open drawer, with animation, and only leaves the screen when the
        // drawer is already closed.
        if(drawerLayout.isDrawerOpen(GravityCompat.START)){
            drawerLayout.closeDrawer(GravityCompat.START, true);
        }else {
            super.onBackPressed();
        }
    }
}
