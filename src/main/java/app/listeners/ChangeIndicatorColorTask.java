/*
 * Writes a prepared percentage text into one of five period labels on the goal statistics screen.
 * The boolean returned by CommonCalls.setTextAndContains decides the label's color, so one call
 * both fills the label and picks its color.
 */
package app.listeners;

import android.graphics.Color;

import com.landevo.loonar.activities.GoalStatisticsActivity;

import app.common.CommonCalls;

/*
 * Shows the indicator text of the given time period (1 to 5) and colors it green if it
 * contains the up arrow, red otherwise. Meant to be run on the UI thread.
 */
public final class ChangeIndicatorColorTask implements Runnable
{
	public final GoalStatisticsActivity activity;
	public final int timePeriod;
	/**
	 * Text handed unchanged to setTextAndContains for the chosen label.
	 */
	public final StringBuilder s;

	public final void run()
	{
		GoalStatisticsActivity activity = this.activity;
		int timePeriod = this.timePeriod;
		StringBuilder s = this.s;
		// 1 is the week label, 2 month, 3 trimester, 4 current year and 5 last year; any other
		// number leaves every label untouched.
		if (timePeriod == 1)
		{
			// A true result sets #3BAD19 and a false one #DD3C31; each later branch repeats this
			// for its own label.
			if (CommonCalls.setTextAndContains(s, activity.weekPercentText, "▲"))
				activity.weekPercentText.setTextColor(Color.parseColor("#3BAD19"));
			else
				activity.weekPercentText.setTextColor(Color.parseColor("#DD3C31"));
		}
		else if (timePeriod == 2)
		{
			if (CommonCalls.setTextAndContains(s, activity.monthPercentText, "▲"))
				activity.monthPercentText.setTextColor(Color.parseColor("#3BAD19"));
			else
				activity.monthPercentText.setTextColor(Color.parseColor("#DD3C31"));
		}
		else if (timePeriod == 3)
		{
			if (CommonCalls.setTextAndContains(s, activity.trimesterPercentText, "▲"))
				activity.trimesterPercentText.setTextColor(Color.parseColor("#3BAD19"));
			else
				activity.trimesterPercentText.setTextColor(Color.parseColor("#DD3C31"));
		}
		else if (timePeriod == 4)
		{
			if (CommonCalls.setTextAndContains(s, activity.curYearPercentText, "▲"))
				activity.curYearPercentText.setTextColor(Color.parseColor("#3BAD19"));
			else
				activity.curYearPercentText.setTextColor(Color.parseColor("#DD3C31"));
		}
		else if (timePeriod == 5)
		{
			if (CommonCalls.setTextAndContains(s, activity.lastYearPercentText, "▲"))
				activity.lastYearPercentText.setTextColor(Color.parseColor("#3BAD19"));
			else
				activity.lastYearPercentText.setTextColor(Color.parseColor("#DD3C31"));
		}
	}

	public ChangeIndicatorColorTask(final GoalStatisticsActivity activity,
									final int timePeriod,
									final StringBuilder s)
	{
		this.activity = activity;
		this.timePeriod = timePeriod;
		this.s = s;
	}
}
