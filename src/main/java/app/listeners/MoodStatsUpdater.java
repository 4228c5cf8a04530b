/*
 * Fills one row of the mood statistics screen with a mood value and its change text. The slot
 * picks the row: 1 week, 2 month, 3 trimester, 4 current year, 5 last year. Each branch runs the
 * same four steps on its row's views: refresh the shared moodProgressBar, insert it into the row's
 * layout, print the value, and colour the change text. It touches views, so it has to run on the
 * UI thread. A slot outside 1 to 5 changes nothing.
 */
package app.listeners;

import android.graphics.Color;

import com.landevo.loonar.activities.MoodStatisticsActivity;

import app.common.CommonCalls;

public final class MoodStatsUpdater implements Runnable {
    public final MoodStatisticsActivity activity;
    public final int slot;
    public final int value;
    public final StringBuilder changeText;

    public MoodStatsUpdater(MoodStatisticsActivity activity, int slot, int value, StringBuilder changeText) {
        this.activity = activity;
        this.slot = slot;
        this.value = value;
        this.changeText = changeText;
    }
    @Override
    public void run() {
        if (slot == 1) {
            // The bar is updated first and then added at child index 2 of the row's layout.
            // moodProgressBar is one shared field, and Android throws when a view that already has
            // a parent is added again, so the bar must be detached before each call.
            activity.updateMoodProgressBar(value);
            activity.weekLayout.addView(activity.moodProgressBar,2);
            // Formats the value with %d in the current configuration locale, so the digits follow
            // that locale; for example, 42 prints as "42" in English.
            activity.weekProgressText.setText(
                    String.format(activity.getResources().getConfiguration().locale,"%d", value));
            // setTextAndContains returning true gives green text and false gives red. The same split
            // is used in every slot.
            if (CommonCalls.setTextAndContains(changeText, activity.weekPercText, "▲")) {
                activity.weekPercText.setTextColor(Color.parseColor("#3BAD19"));
            } else {
                activity.weekPercText.setTextColor(Color.parseColor("#DD3C31"));
            }
        } else if (slot == 2) {
            activity.updateMoodProgressBar(value);
            activity.monthLayout.addView(activity.moodProgressBar,2);
            activity.monthProgressText.setText(
                    String.format(activity.getResources().getConfiguration().locale,"%d",value));
            if (CommonCalls.setTextAndContains(changeText, activity.monthPercText, "▲")) {
                activity.monthPercText.setTextColor(Color.parseColor("#3BAD19"));
            } else {
                activity.monthPercText.setTextColor(Color.parseColor("#DD3C31"));
            }
        } else if (slot == 3) {
            activity.updateMoodProgressBar(value);
            activity.trimesterLayout.addView(activity.moodProgressBar,2);
            activity.trimesterProgressText.setText(
                    String.format(activity.getResources().getConfiguration().locale,"%d",value));
            if (CommonCalls.setTextAndContains(changeText, activity.trimesterPercText, "▲")) {
                activity.trimesterPercText.setTextColor(Color.parseColor("#3BAD19"));
            } else {
                activity.trimesterPercText.setTextColor(Color.parseColor("#DD3C31"));
            }
        } else if (slot == 4) {
            activity.updateMoodProgressBar(value);
            activity.curYearLayout.addView(activity.moodProgressBar,2);
            activity.curYearProgressText.setText(String.format(
                    activity.getResources().getConfiguration().locale,"%d",value));
            if (CommonCalls.setTextAndContains(changeText, activity.curYearPercText, "▲")) {
                activity.curYearPercText.setTextColor(Color.parseColor("#3BAD19"));
            } else {
                activity.curYearPercText.setTextColor(Color.parseColor("#DD3C31"));
            }
        } else if (slot == 5) {
            activity.updateMoodProgressBar(value);
            activity.lastYearLayout.addView(activity.moodProgressBar,2);
            activity.lastYearProgressText.setText(String.format(
                    activity.getResources().getConfiguration().locale,"%d",value));
            if (CommonCalls.setTextAndContains(changeText, activity.lastYearPercText, "▲")) {
                activity.lastYearPercText.setTextColor(Color.parseColor("#3BAD19"));
            } else {
                activity.lastYearPercText.setTextColor(Color.parseColor("#DD3C31"));
            }
        }
    }
}
