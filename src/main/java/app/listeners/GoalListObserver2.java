package app.listeners;

import androidx.lifecycle.Observer;

import com.landevo.loonar.activities.GoalManagerActivity;

import app.data.GoalAdapter;

import java.util.List;

// Passes each new goal list to the adapter
public class GoalListObserver2 implements Observer
{
	public final GoalAdapter goalAdapter;

	public GoalListObserver2(GoalManagerActivity activity, GoalAdapter goalAdapter)
	{
		this.goalAdapter = goalAdapter;
	}

	@Override
	public void onChanged(final Object goals)
	{
		final List goalList = (List) goals;
		// Give the goal adapter the current goals
		goalAdapter.submitList(goalList);
	}
}
