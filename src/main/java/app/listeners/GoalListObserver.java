package app.listeners;

import androidx.lifecycle.Observer;

import com.landevo.loonar.activities.GoalManagerActivity;

import app.data.GoalAdapter;

import java.util.List;

// Passes each new goal list to the adapter
public class GoalListObserver implements Observer
{
	public final GoalAdapter goalAdapter;

	public GoalListObserver(GoalManagerActivity activity, GoalAdapter goalAdapter)
	{
		this.goalAdapter = goalAdapter;
	}

	/**
	 * The value must be a List; anything else throws ClassCastException.
	 */
	@Override
	public void onChanged(final Object goals)
	{
		List goalList = (List) goals;
		// Give the goal adapter the new list
		goalAdapter.submitList(goalList);
	}
}
