/*
 * Fills a six-week grid of 42 day cells each time it receives a list of DayGoal rows. The month
 * monthOffset months from today starts in the column set by its first weekday and the "dayOfWeek"
 * preference; the previous month's last days fill the cells before it and the next month's first
 * days fill the rest. Each cell gets a day number, a day-id string, and the category, mood and
 * note flag of any goal with that dateId. The id is also stored in dayIdMap under the cell's view
 * id, the map DayClickListener reads on a tap.
 */
package app.calendar;

import android.util.SparseArray;
import android.view.View;

import androidx.lifecycle.Observer;

import com.landevo.loonar.activities.MainActivity;

import app.data.DayGoal;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Every call reads cells at indices 0 to 41, so the list must hold at least 42 CalendarDayView
 * entries.
 */
public final class CalendarDaysFiller implements Observer {
    public final View gridView;
    public final ArrayList cells;
    public final SparseArray dayIdMap;
    /**
     * Added to today's month, so 0 shows the current month and -1 the one before.
     */
    public final int monthOffset;

    @Override
    public final void onChanged(Object obj) {
        List goals = (List<DayGoal>) obj;

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, monthOffset);
        calendar.set(Calendar.DATE, 1);
        int daysInMonth = calendar.getActualMaximum(Calendar.DATE);

        // Calendar numbers Sunday 1 to Saturday 7; after the switch this is the 1-based grid
        // column of day 1.
        int firstDayColumn = calendar.get(Calendar.DAY_OF_WEEK);
        // With 0, every weekday moves one column later and Saturday wraps to 1. With 2, every
        // weekday moves one column earlier, Sunday wraps to 7 and Monday lands in column 1. Any
        // other value keeps Sunday first.
        switch (MainActivity.prefs.getInt("dayOfWeek", 0)) {
            case 0:
                if (firstDayColumn == 7) firstDayColumn = 1;
                else firstDayColumn++;
                break;
            case 2:
                if (firstDayColumn == 1) firstDayColumn = 7;
                else firstDayColumn--;
                break;
        }

        // Day ids are built as year + (month + 11) + (day of month + 10)
        int index;
        for (int day = 1; day < daysInMonth + 1; day++) {
            // Example: with firstDayColumn 3, day 1 goes to cell 2 and day 31 to cell 32.
            index = day + firstDayColumn - 2;
            CalendarDayView dayView = (CalendarDayView) gridView.findViewById(((CalendarDayView) cells.get(index)).getId());
            dayView.setDay(Integer.toString(day));
            // Example: 5 March 2024 has MONTH 2, giving "2024" + "13" + "15" = "20241315"; month
            // and day always take two digits here.
            dayView.setDayId(Integer.toString(calendar.get(Calendar.YEAR)) + Integer.toString(calendar.get(Calendar.MONTH) + 11) + Integer.toString(day + 10));
            for (DayGoal goal: (List<DayGoal>) goals) {
                // Several goals with the same dateId are all applied, so the last one's category
                // and mood win.
                if (goal.dateId == Integer.parseInt(Integer.toString(calendar.get(Calendar.YEAR)) + Integer.toString(calendar.get(Calendar.MONTH) + 11) + Integer.toString(day + 10))) {
                    dayView.setCategoryCode(goal.categoryCode);
                    dayView.setMood(goal.mood);
                    if (goal.dayNote.length() > 0) dayView.setHasNote(true);
                }
            }
            dayView.setSaveEnabled(false);
            // Only current-month cells are marked; the other two loops leave this flag untouched.
            dayView.setCurrentMonth(true);
            dayIdMap.put(dayView.getId(), Integer.toString(calendar.get(Calendar.YEAR))
                    + Integer.toString(calendar.get(Calendar.MONTH) + 11) + Integer.toString(day + 10));
        }

        // Calendar carries the year, so a shown January yields December of the year before, and
        // that year goes into the ids.
        calendar.add(Calendar.MONTH, -1);
        calendar.set(Calendar.DATE, 1);
        int prevDaysInMonth = calendar.getActualMaximum(Calendar.DATE);
        int difference = 7 - firstDayColumn;
        // Runs firstDayColumn - 1 times, filling the cells before day 1. Example: firstDayColumn 3
        // with a 31-day previous month puts 30 and 31 in cells 0 and 1. With firstDayColumn 1
        // nothing is filled.
        for (int day = 1; day < 7 - difference; day++) {
            index = day - 1;
            CalendarDayView dayView = (CalendarDayView) gridView.findViewById(((CalendarDayView) cells.get(index)).getId());
            // Example: a 30-day previous month with firstDayColumn 4 labels cells 0 to 2 as 28, 29
            // and 30.
            dayView.setDay(Integer.toString(prevDaysInMonth - firstDayColumn + day + 1));
            dayView.setDayId(Integer.toString(calendar.get(Calendar.YEAR)) + Integer.toString(calendar.get(Calendar.MONTH) + 11) + Integer.toString(prevDaysInMonth - firstDayColumn + day + 11));
            for (DayGoal goal: (List<DayGoal>) goals) {
                if (goal.dateId == Integer.parseInt(Integer.toString(calendar.get(Calendar.YEAR)) + Integer.toString(calendar.get(Calendar.MONTH) + 11) + Integer.toString(prevDaysInMonth - firstDayColumn + day + 11))) {
                    dayView.setCategoryCode(goal.categoryCode);
                    dayView.setMood(goal.mood);
                    if (goal.dayNote.length() > 0) dayView.setHasNote(true);
                }
            }
            dayView.setSaveEnabled(false);
            dayIdMap.put(dayView.getId(), Integer.toString(calendar.get(Calendar.YEAR))
                    + Integer.toString(calendar.get(Calendar.MONTH) + 11) + Integer.toString(prevDaysInMonth - firstDayColumn + day + 11));
        }

        // Starting from the previous month, two months forward is the month after the one shown.
        calendar.add(Calendar.MONTH, 2);
        calendar.set(Calendar.DATE, 1);
        for (int nextDay = daysInMonth + firstDayColumn; nextDay < 43; nextDay++) {
            // This reduces to nextDay - 1. Example: a 31-day month with firstDayColumn 3 starts at
            // nextDay 34, filling cells 33 to 41 with 1 to 9.
            index = daysInMonth + firstDayColumn + (nextDay - daysInMonth - firstDayColumn) - 1;
            CalendarDayView dayView = (CalendarDayView) gridView.findViewById(((CalendarDayView) cells.get(index)).getId());
            dayView.setDay(Integer.toString(nextDay - daysInMonth - firstDayColumn + 1));
            dayView.setDayId(Integer.toString(calendar.get(Calendar.YEAR)) + Integer.toString(calendar.get(Calendar.MONTH) + 11) + Integer.toString(nextDay - daysInMonth - firstDayColumn + 11));
            for (DayGoal goal: (List<DayGoal>) goals) {
                if (goal.dateId == Integer.parseInt(Integer.toString(calendar.get(Calendar.YEAR)) + Integer.toString(calendar.get(Calendar.MONTH) + 11) + Integer.toString(nextDay - daysInMonth - firstDayColumn + 11))) {
                    dayView.setCategoryCode(goal.categoryCode);
                    dayView.setMood(goal.mood);
                    if (goal.dayNote.length() > 0) dayView.setHasNote(true);
                }
            }
            dayView.setSaveEnabled(false);
            dayIdMap.put(dayView.getId(), Integer.toString(calendar.get(Calendar.YEAR))
                    + Integer.toString(calendar.get(Calendar.MONTH) + 11) + Integer.toString(nextDay - daysInMonth - firstDayColumn + 11));
        }
    }

    public CalendarDaysFiller(int monthOffset, View gridView, ArrayList cells, SparseArray dayIdMap) {
        this.monthOffset = monthOffset;
        this.gridView = gridView;
        this.cells = cells;
        this.dayIdMap = dayIdMap;
    }
}
