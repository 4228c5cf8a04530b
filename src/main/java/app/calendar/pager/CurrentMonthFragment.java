/*
 * Builds the month grid for the pager page whose default offset is 0, and after a swipe also sets
 * the activity's shared month header. The offset read from the "param1" argument in onCreate is
 * overwritten in onCreateView, which picks it from MainActivity's static swipe state: userSwiped,
 * currentPage and previousPage. The grid itself comes from TimeFormatUtils.buildMonthLayout, fed
 * with this page's static labels and dayCells. onResume empties the layout and builds it again
 * with the stored offset, relying on rootView having been set by onCreateView.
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
public class CurrentMonthFragment extends Fragment {

    //************************************************************************
    // Members
    //************************************************************************

    public static final SparseArray<String> labels = new SparseArray<>();
    /**
     * Inflated view kept so onResume can rebuild the grid inside it.
     */
    public View rootView;
    /**
     * Month offset for the grid; its value after onCreateView decides what onResume redraws.
     */
    public int monthOffset;
    /**
     * Static, so labels and dayCells are shared by every instance of this fragment.
     */
    public static ArrayList<CalendarDayView> dayCells = new ArrayList<>();

    //************************************************************************
    // Constructor
    //************************************************************************

    public CurrentMonthFragment() {
    }

    //************************************************************************
    // Methods
    //************************************************************************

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
        System.out.println("CUURENT ITEM C: " + MainActivity.pager.getCurrentItem());
        System.out.println("CUURENT2 ITEM C: "
                + MainActivity.pagerAdapter.getItem(MainActivity.pager.getCurrentItem()).toString());

        rootView = inflater.inflate(R.layout.fragment_content, container, false);
        final MainActivity mainActivity = (MainActivity) getActivity();
        final LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.mainlayout2);

        // Looked up in the activity rather than in rootView, so the header is shared by all pages
        // of the pager.
        final TextView monthAndDay = (TextView) mainActivity.findViewById(R.id.month_and_day_main);

        final Calendar calendar = Calendar.getInstance();
        if (MainActivity.userSwiped) {
            // A higher currentPage than previousPage counts as a forward swipe; for example
            // currentPage 2 after 1 yields monthOffset 3 and a header two months ahead.
            if (MainActivity.currentPage > MainActivity.previousPage) {
                int currentPage = MainActivity.currentPage;
                monthOffset = 1 + currentPage;
                calendar.add(Calendar.MONTH, currentPage);
                monthAndDay.setText(TimeFormatUtils.formatMonthName(calendar.getDisplayName(Calendar.MONTH,
                        Calendar.LONG, getResources().getConfiguration().locale)) +
                        "  " + calendar.get(Calendar.YEAR));
            } else {
                int currentPage = MainActivity.currentPage;
                // Backward swipe: currentPage 0 after previousPage 1 yields monthOffset -1 while
                // the header shows the current month.
                monthOffset = currentPage - 1;
                calendar.add(Calendar.MONTH, currentPage);
                monthAndDay.setText(TimeFormatUtils.formatMonthName(calendar.getDisplayName(Calendar.MONTH,
                        Calendar.LONG, getResources().getConfiguration().locale)) +
                        "  " + calendar.get(Calendar.YEAR));
            }
        } else {
            // No swipe: offset 0 and no header change.
            monthOffset = 0;
        }

        TimeFormatUtils.buildMonthLayout(this, rootView.getContext(), rootView, dayCells, labels, monthOffset, layout);
        return rootView;
    }

    @Override
    public void onResume() {
        System.out.println("CURRENT TRIGGERED");
        LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.mainlayout2);
        // Empties the layout so the rebuilt grid replaces the earlier one rather than joining it.
        layout.removeAllViews();
        TimeFormatUtils.buildMonthLayout(this, rootView.getContext(), rootView, dayCells, labels, monthOffset, layout);
        super.onResume();
    }

    @Override
    public String toString() {
        // Short tag shown by the debug prints that name the pager's current item.
        return "CUR";
    }

}
