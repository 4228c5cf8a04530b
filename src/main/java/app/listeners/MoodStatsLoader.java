package app.listeners;

import com.landevo.loonar.activities.MoodStatisticsActivity;

import app.data.DayGoal;
import app.data.NoteRepository;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import app.common.CommonCalls;
import com.github.mikephil.charting.data.BarEntry;

// Builds one chart entry per day from the first saved day up to today, holding that day's mood
public final class MoodStatsLoader implements Runnable
{
	public final MoodStatisticsActivity activity;

	public final void run()
	{
		// One entry per day, with the mood value in that mood's slot
		final ArrayList<BarEntry> moodStatArray = new ArrayList<>();
		MoodStatisticsActivity activity = this.activity;
		NoteRepository repo = new NoteRepository(activity);
		int dateId;
		int numDaysBetween;
		// Mood slots 1 to 6; each is set only for the entry being added and then reset, so an
		// entry holds at most one non-zero value, e.g. mood 3 gives {0,0,3,0,0,0}.
		float moodEmoji1 = 0F;
		float moodEmoji2 = 0F;
		float moodEmoji3 = 0F;
		float moodEmoji4 = 0F;
		float moodEmoji5 = 0F;
		float moodEmoji6 = 0F;
		int firstYear;
		int firstMonth;
		// With no saved records nothing is read further and nothing is posted to the chart.
		int firstDay;
		// If there is a first record, then get the date for it to use as the first day for the period
		if (NoteRepository.dao.getFirstDayGoal().size() > 0)
		{
			// Get the ID to use for the first day
			dateId = ((DayGoal) NoteRepository.dao.getFirstDayGoal().get(0)).dateId;
			// Setup calendars to figure out number of days between first day and day of loading app
			firstYear = dateId / 10000;
			// Month and day are stored with offsets of 11 and 10
			firstMonth = (dateId / 100) % 100 - 11;
			// Stored as year * 10000 + (Calendar month + 11) * 100 + (day + 10); e.g. Calendar
			// month 0 and day 5 give middle digits 11 and 15.
			firstDay = dateId % 100 - 10;
			// Only year, month and day are set later, so both calendars keep the current time of
			// day and their difference is close to whole days.
			Calendar firstCal = Calendar.getInstance();
			Calendar today = Calendar.getInstance();
			// Set calendar to the first day
			firstCal.set(firstYear, firstMonth, firstDay);
			// Date ID of the day currently looked at
			int dateId2 = CommonCalls.dateIdFromField(firstCal, Calendar.DATE, 10, firstCal.get(Calendar.YEAR), firstCal.get(Calendar.MONTH) + 11);
			// A first day after today posts nothing; a first day equal to today gives a zero-day
			// difference and an empty list.
			if (today.getTimeInMillis() > firstCal.getTimeInMillis())
			{
				// The loop covers numDaysBetween days starting at the first day, with x values 1
				// to numDaysBetween; today itself gets no entry.
				byte lastMood;
				// Get number of days between first one and today and add new point of the number of days
				numDaysBetween = (int) TimeUnit.DAYS.convert(
						(today.getTimeInMillis() - firstCal.getTimeInMillis()), TimeUnit.MILLISECONDS
				);
				// DEBUG LOG
				CommonCalls.printWithValue("DAYS DIFFERENCE: ", numDaysBetween, System.out);
				// Iterate through days between today and the first record
				for (int i = 1; i < (numDaysBetween + 1); i++)
				{
					// Get records for date and use the first one found as the mood for that date
					// Check if there is a record for that date
					if (repo.getActiveGoals(dateId2).size() != 0)
					{
						// Get mood and add day in index
						lastMood = repo.getActiveGoals(dateId2).get(0).mood;
						// Only the first record found for the day decides its mood.
						switch (lastMood)
						{
							case 1:
								moodEmoji1 = 1;
								moodStatArray.add(new BarEntry(
										i,
										new float[]{
												moodEmoji1,
												moodEmoji2,
												moodEmoji3,
												moodEmoji4,
												moodEmoji5,
												moodEmoji6}));
								moodEmoji1 = 0;
								break;
							case 2:
								moodEmoji2 = 2;
								moodStatArray.add(new BarEntry(
										i,
										new float[]{
												moodEmoji1,
												moodEmoji2,
												moodEmoji3,
												moodEmoji4,
												moodEmoji5,
												moodEmoji6}));
								moodEmoji2 = 0;
								break;
							case 3:
								moodEmoji3 = 3;
								moodStatArray.add(new BarEntry(
										i,
										new float[]{
												moodEmoji1,
												moodEmoji2,
												moodEmoji3,
												moodEmoji4,
												moodEmoji5,
												moodEmoji6}));
								moodEmoji3 = 0;
								break;
							case 4:
								moodEmoji4 = 4;
								moodStatArray.add(new BarEntry(
										i,
										new float[]{
												moodEmoji1,
												moodEmoji2,
												moodEmoji3,
												moodEmoji4,
												moodEmoji5,
												moodEmoji6}));
								moodEmoji4 = 0;
								break;
							case 5:
								moodEmoji5 = 5;
								moodStatArray.add(new BarEntry(
										i,
										new float[]{
												moodEmoji1,
												moodEmoji2,
												moodEmoji3,
												moodEmoji4,
												moodEmoji5,
												moodEmoji6}));
								moodEmoji5 = 0;
								break;
							case 6:
								moodEmoji6 = 6;
								moodStatArray.add(new BarEntry(
										i,
										new float[]{
												moodEmoji1,
												moodEmoji2,
												moodEmoji3,
												moodEmoji4,
												moodEmoji5,
												moodEmoji6}));
								moodEmoji6 = 0;
								break;
							// A mood outside 1 to 6 still adds an all-zero entry so the x values
							// stay continuous.
							default:
								moodStatArray.add(new BarEntry(
										i,
										new float[]{
												moodEmoji1,
												moodEmoji2,
												moodEmoji3,
												moodEmoji4,
												moodEmoji5,
												moodEmoji6}));
								moodEmoji1 = 0F;
								moodEmoji2 = 0F;
								moodEmoji3 = 0F;
								moodEmoji4 = 0F;
								moodEmoji5 = 0F;
								moodEmoji6 = 0F;
								break;
						}
					}
					else
					{
						// A day without a record also gets an all-zero entry, keeping one entry
						// per day.
						moodStatArray.add(new BarEntry(
								i,
								new float[]{
										moodEmoji1,
										moodEmoji2,
										moodEmoji3,
										moodEmoji4,
										moodEmoji5,
										moodEmoji6}));
						moodEmoji1 = 0F;
						moodEmoji2 = 0F;
						moodEmoji3 = 0F;
						moodEmoji4 = 0F;
						moodEmoji5 = 0F;
						moodEmoji6 = 0F;
					}
					// Increase day
					firstCal.add(Calendar.DATE, 1);
					// Date ID of the next day
					dateId2 = CommonCalls.dateIdFromField(firstCal, Calendar.DATE, 10, firstCal.get(Calendar.YEAR), firstCal.get(Calendar.MONTH) + 11);
				}
				// Debug output of every entry to standard output.
				for (BarEntry dayStat : moodStatArray)
					System.out.println(dayStat);
				// Hand the entries to the chart on the UI thread
				activity.runOnUiThread(new MoodChartUpdater(activity, moodStatArray));
			}
		}
	}

	public MoodStatsLoader(final MoodStatisticsActivity activity)
	{
		this.activity = activity;
	}
}
