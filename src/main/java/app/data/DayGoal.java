/*
 * Holds one day goal row: the encoded date, a mood, a category code and a note. dayGoalId is not
 * set by the constructor, so it stays 0 until assigned elsewhere, and DayGoalAdapter uses it to
 * match rows and as the swipe key.
 */
package app.data;

import androidx.annotation.NonNull;

/**
 *     <p>A day goal entry: the date id of a day together with its mood,
 *     category code and note.</p>
 */
public class DayGoal {

    //************************************************************************
    // Members
    //************************************************************************

    public int dayGoalId;
    /**
     * Encoded date that DayGoalAdapter splits into day, month and year.
     */
    public int dateId;
    /**
     * The day-summary insert tasks store -1 here.
     */
    public byte mood;

    /**
     * Holds the summary text in rows created by the day-summary insert tasks.
     */
    @NonNull
    public String categoryCode;

    /**
     * Left empty by the day-summary insert tasks.
     */
    @NonNull
    public String dayNote;

    //************************************************************************
    // Constructor
    //************************************************************************

    public DayGoal(int dateId, byte mood, String categoryCode, String dayNote) {
        this.dateId = dateId;
        this.mood = mood;
        this.categoryCode = categoryCode;
        this.dayNote = dayNote;
    }

    @NonNull
    @Override
    public String toString() {
        // The label printed is "DayGoals" and the id is shown as "id".
        return "DayGoals{" +
                "id=" + dayGoalId +
                ", dateId=" + dateId +
                ", mood=" + mood +
                ", categoryCode='" + categoryCode + '\'' +
                ", dayNote='" + dayNote + '\'' +
                '}';
    }

}
