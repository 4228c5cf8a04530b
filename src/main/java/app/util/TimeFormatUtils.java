package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.format.DateFormat;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.landevo.loonar.activities.MainActivity;

import app.calendar.CalendarDayView;
import app.calendar.CalendarDaysFiller;
import app.calendar.DayClickListener;
import app.calendar.OnceObserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Static helpers for date ids, times as stored ("HH:mm") and shown, and the month pages of the
 * calendar.
 */
public final class TimeFormatUtils {

    private TimeFormatUtils() {
    }

    public static int toDateCode(int year, int monthPlus11, int dayPlus10) {
        return year * 10000 + monthPlus11 * 100 + dayPlus10;
    }

    public static String twoDigits(int number) {
        return number < 10 ? "0" + number : Integer.toString(number);
    }

    /** A time as shown ("h:mm AM" or "HH:mm") in the stored form "HH:mm". */
    public static String toTwentyFourHour(String time, Context context) {
        if (time.contains("AM") || time.contains("PM")) {
            try {
                return format24(context).format(format12(context).parse(time));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return time;
    }

    /** A stored or shown time in the device's clock format. */
    public static String formatTimeForLocale(String time, Context context) {
        boolean twelveHourText = time.contains("AM") || time.contains("PM");
        try {
            if (!DateFormat.is24HourFormat(context) && !twelveHourText) {
                return format12(context).format(format24(context).parse(time));
            } else if (DateFormat.is24HourFormat(context) && twelveHourText) {
                return format24(context).format(format12(context).parse(time));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /** A month or weekday name with its first letter in upper case. */
    public static String formatMonthName(String name) {
        return name.substring(0, 1).toUpperCase() + name.substring(1);
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Hands the next value of the live data to the observer, once. */
    public static void observe(LiveData liveData, Observer observer) {
        liveData.observeForever(new OnceObserver(liveData, observer));
    }

    /**
     * Builds a month page: six rows of seven day cells, each opening its day, filled from the day
     * rows the main view model observes.
     */
    public static void buildMonthLayout(Fragment fragment, Context context, View rootView, ArrayList<CalendarDayView> cells,
                                        SparseArray<String> dayIdMap, int monthOffset, LinearLayout layout) {
        cells.clear();
        dayIdMap.clear();
        for (int row = 0; row < 6; row++) {
            LinearLayout rowLayout = new LinearLayout(context);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            layout.addView(rowLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            for (int column = 0; column < 7; column++) {
                CalendarDayView cell = new CalendarDayView(context);
                cell.setId(View.generateViewId());
                cell.setOnClickListener(new DayClickListener(rootView, dayIdMap, context));
                rowLayout.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                cells.add(cell);
            }
        }
        MainActivity.viewModel.goals.observe(fragment, new CalendarDaysFiller(monthOffset, rootView, cells, dayIdMap));
    }

    private static SimpleDateFormat format12(Context context) {
        return new SimpleDateFormat("h:mm aa", context.getResources().getConfiguration().locale);
    }

    private static SimpleDateFormat format24(Context context) {
        return new SimpleDateFormat("HH:mm", context.getResources().getConfiguration().locale);
    }
}
