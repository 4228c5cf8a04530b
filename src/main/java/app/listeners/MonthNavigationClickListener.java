/*
 * Moves the main month pager back to page 30001, then sets the month header from the current
 * date's month name and year. While stepping it updates MainActivity.previousPage and currentPage
 * at each step.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.MainActivity;

import java.util.Calendar;

import app.util.TimeFormatUtils;

public final class MonthNavigationClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public MonthNavigationClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final MainActivity activity = this.activity;
        // Move the pager one page at a time until it reaches page 30001
        if (MainActivity.pager.getCurrentItem() < 30001) {
            // Example: from item 29998 the loop sets currentPage to -2, -1 and 0 as the pager
            // moves to 29999, 30000 and 30001; from 30003 the backward loop sets 1 and 0, so both
            // directions end with currentPage 0.
            for (int l = MainActivity.pager.getCurrentItem() + 1; l <= 30001; l++) {
                MainActivity.previousPage = MainActivity.currentPage;
                MainActivity.currentPage = MainActivity.pager.getCurrentItem() - 30001 + 1;
                MainActivity.pager.setCurrentItem(l);
            }
        } else if (MainActivity.pager.getCurrentItem() > 30001) {
            for (int l = MainActivity.pager.getCurrentItem() - 1; l >= 30001; l--) {
                MainActivity.previousPage = MainActivity.currentPage;
                MainActivity.currentPage = MainActivity.pager.getCurrentItem() - 30001 - 1;
                MainActivity.pager.setCurrentItem(l);
            }
        }
        final TextView month_and_day = activity.findViewById(R.id.month_and_day_main);
        final Calendar cal = Calendar.getInstance();
        // The month name uses the locale from the device configuration and goes through
        // formatMonthName before two spaces and the year are appended.
        @SuppressWarnings("deprecation") final String monthAndYear = cal.getDisplayName(Calendar.MONTH, Calendar.LONG, activity.getResources().getConfiguration().locale);
        month_and_day.setText(TimeFormatUtils.formatMonthName(monthAndYear) + "  " + cal.get(Calendar.YEAR));
    }
}
