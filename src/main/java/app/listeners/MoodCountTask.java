package app.listeners;

import com.landevo.loonar.activities.MoodStatisticsActivity;

import app.data.DayGoal;
import app.data.NoteRepository;

import java.util.Calendar;
import java.util.List;

import app.common.CommonCalls;

/**
 * Counts records per mood 1 to 6 up to today and the longest run of consecutive records for each
 * mood, then shows them on the UI thread.
 */
public final class MoodCountTask implements Runnable
{
	public final MoodStatisticsActivity activity;

	public final void run()
	{
		MoodStatisticsActivity activity = this.activity;
		// The repository is created before its static DAO is used
		new NoteRepository(activity);
		Calendar calendar = Calendar.getInstance();
		int todayDateId = CommonCalls.dateIdFromField(calendar, Calendar.DATE, 10, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 11);
		// This list must be modifiable, since a final entry is appended to it.
		List<DayGoal> moodInGoals = NoteRepository.dao.getDayGoalsBefore(todayDateId);
		// Make don't-care goal in list so that streak calculation doesn't miss the last one
		moodInGoals.add(new DayGoal(1, (byte) -2, "", ""));
		// The appended mood -2 matches no mood, so it is counted nowhere and only ends the last
		// streak.
		int moodEmoji1 = 0;
		int moodEmoji2 = 0;
		int moodEmoji3 = 0;
		int moodEmoji4 = 0;
		int moodEmoji5 = 0;
		int moodEmoji6 = 0;
		int moodEmoji1Streak = 0;
		int moodEmoji2Streak = 0;
		int moodEmoji3Streak = 0;
		int moodEmoji4Streak = 0;
		int moodEmoji5Streak = 0;
		int moodEmoji6Streak = 0;
		int moodEmoji1MaxStreak = 0;
		int moodEmoji2MaxStreak = 0;
		int moodEmoji3MaxStreak = 0;
		int moodEmoji4MaxStreak = 0;
		int moodEmoji5MaxStreak = 0;
		int moodEmoji6MaxStreak = 0;
		byte dayMood;
		// Set last mood to start at one that won't get counted the first time
		byte lastMood = (byte) -1;
		// Streaks run over consecutive records, not calendar days, so a day without a record does
		// not break one; e.g. moods 1,1,3,1 give count 3 and longest streak 2 for mood 1.
		for (DayGoal goal : moodInGoals)
		{
			// A mood outside 1 to 6 is not counted but still ends the running streak.
			dayMood = goal.mood;
			// Compare moods to see if they are different
			if (lastMood != dayMood)
			{
				// End streak if this is the end of a streak and reset the streak counter
				// If the last mood is -1, then it is just the first item in the list, so skip this check
				if (lastMood == 1)
				{
					// Check if this streak is high than the old max
					// If so, use that number as the max
					if (moodEmoji1Streak > moodEmoji1MaxStreak)
						moodEmoji1MaxStreak = moodEmoji1Streak;
					// A streak is compared with its maximum only when it ends, which is why the
					// list needs the extra final entry.
					moodEmoji1Streak = 0;
				}
				else if (lastMood == 2)
				{
					if (moodEmoji2Streak > moodEmoji2MaxStreak)
						moodEmoji2MaxStreak = moodEmoji2Streak;
					moodEmoji2Streak = 0;
				}
				else if (lastMood == 3)
				{
					if (moodEmoji3Streak > moodEmoji3MaxStreak)
						moodEmoji3MaxStreak = moodEmoji3Streak;
					moodEmoji3Streak = 0;
				}
				else if (lastMood == 4)
				{
					if (moodEmoji4Streak > moodEmoji4MaxStreak)
						moodEmoji4MaxStreak = moodEmoji4Streak;
					moodEmoji4Streak = 0;
				}
				else if (lastMood == 5)
				{
					if (moodEmoji5Streak > moodEmoji5MaxStreak)
						moodEmoji5MaxStreak = moodEmoji5Streak;
					moodEmoji5Streak = 0;
				}
				else if (lastMood == 6)
				{
					if (moodEmoji6Streak > moodEmoji6MaxStreak)
						moodEmoji6MaxStreak = moodEmoji6Streak;
					moodEmoji6Streak = 0;
				}
			}
			// Count the mood for the day and streaks
			if (dayMood == 1)
			{
				moodEmoji1++;
				moodEmoji1Streak++;
			}
			else if (dayMood == 2)
			{
				moodEmoji2++;
				moodEmoji2Streak++;
			}
			else if (dayMood == 3)
			{
				moodEmoji3++;
				moodEmoji3Streak++;
			}
			else if (dayMood == 4)
			{
				moodEmoji4++;
				moodEmoji4Streak++;
			}
			else if (dayMood == 5)
			{
				moodEmoji5++;
				moodEmoji5Streak++;
			}
			else if (dayMood == 6)
			{
				moodEmoji6++;
				moodEmoji6Streak++;
			}
			// Update last mood
			lastMood = dayMood;
		}
		// Index k holds the values for mood k + 1.
		int[] moodEmojiMaxStreaks = new int[]{
				moodEmoji1MaxStreak,
				moodEmoji2MaxStreak,
				moodEmoji3MaxStreak,
				moodEmoji4MaxStreak,
				moodEmoji5MaxStreak,
				moodEmoji6MaxStreak};
		int[] moodEmojiCounts = new int[]{
				moodEmoji1,
				moodEmoji2,
				moodEmoji3,
				moodEmoji4,
				moodEmoji5,
				moodEmoji6};
		activity.runOnUiThread(new MoodLabelsUpdater(activity, moodEmojiMaxStreaks, moodEmojiCounts));
	}

	public MoodCountTask(final MoodStatisticsActivity activity)
	{
		this.activity = activity;
	}
}
