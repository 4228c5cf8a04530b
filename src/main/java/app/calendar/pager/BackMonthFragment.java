/*
 * Builds one month grid for the calendar pager and, after a swipe, writes the activity's month
 * header. onCreate takes an offset from the "param1" argument, but onCreateView assigns
 * monthOffset on every path: after a swipe it is derived from MainActivity's static currentPage
 * and previousPage, otherwise it is -1. TimeFormatUtils.buildMonthLayout draws the grid into the
 * inflated layout, and onResume clears and redraws it with the same offset, so onCreateView must
 * run before onResume because it sets rootView.
 */
package app.calendar.pager;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.MainActivity;

import app.util.TimeFormatUtils;
import app.calendar.CalendarDayView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * A simple {@link Fragment} subclass.
 */
public class BackMonthFragment extends Fragment {

    public static final SparseArray<String> labels = new SparseArray<>();
    /**
     * Offset handed to buildMonthLayout; set from the argument in onCreate, then replaced in
     * onCreateView.
     */
    public int monthOffset;
    /**
     * Set in onCreateView and read again by onResume to find the grid layout.
     */
    public View rootView;
    /**
     * Static, so labels and dayCells are shared by every instance of this fragment.
     */
    public static ArrayList<CalendarDayView> dayCells = new ArrayList<>();

    public BackMonthFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            monthOffset = args.getInt("param1");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        System.out.println("CUURENT ITEM B: " + MainActivity.pager.getCurrentItem());
        System.out.println("CUURENT2 ITEM B "
                + MainActivity.pagerAdapter.getItem(MainActivity.pager.getCurrentItem()).toString());

        rootView = inflater.inflate(R.layout.fragment_content, container, false);
        final MainActivity mainActivity = (MainActivity) getActivity();
        final LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.mainlayout2);

        // The header belongs to the activity, not this page, so every page writes the same view;
        // the cast requires the host to be MainActivity.
        final TextView monthAndDay = (TextView) mainActivity.findViewById(R.id.month_and_day_main);

        final Calendar calendar = Calendar.getInstance();
        if (MainActivity.userSwiped) {
            // Forward swipe: currentPage 3 after previousPage 2 gives monthOffset 4, while the
            // header shows the month three ahead of today.
            if (MainActivity.currentPage > MainActivity.previousPage) {
                int currentPage = MainActivity.currentPage;
                monthOffset = 1 + currentPage;
                calendar.add(Calendar.MONTH, currentPage);
                monthAndDay.setText(TimeFormatUtils.formatMonthName(calendar.getDisplayName(Calendar.MONTH,
                        Calendar.LONG, getResources().getConfiguration().locale)) +
                        "  " + calendar.get(Calendar.YEAR));
            } else {
                int currentPage = MainActivity.currentPage;
                // Backward swipe: currentPage 1 after previousPage 2 gives monthOffset 0, while
                // the header shows the month one ahead of today.
                monthOffset = currentPage - 1;
                calendar.add(Calendar.MONTH, currentPage);
                monthAndDay.setText(TimeFormatUtils.formatMonthName(calendar.getDisplayName(Calendar.MONTH,
                        Calendar.LONG, getResources().getConfiguration().locale)) +
                        "  " + calendar.get(Calendar.YEAR));
            }
        } else {
            // Without a swipe the offset is fixed at -1 and the header is left as it is.
            monthOffset = -1;
        }

        TimeFormatUtils.buildMonthLayout(this, rootView.getContext(), rootView, dayCells, labels, monthOffset, layout);

        return rootView;
    }

    @Override
    public void onResume() {
        System.out.println("BACK TRIGGERED");
        LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.mainlayout2);
        // Drops the views of the earlier build before the grid is built again.
        layout.removeAllViews();
        TimeFormatUtils.buildMonthLayout(this, rootView.getContext(), rootView, dayCells, labels, monthOffset, layout);
        super.onResume();
    }

    @Override
    public String toString() {
        // Tag printed by the debug lines in each pager fragment's onCreateView when this fragment
        // is the pager's current item.
        return "BAK";
    }
}
