package app.listeners;

import com.landevo.loonar.activities.GoalManagerActivity;

import app.data.GoalAdapter;

import java.util.List;

// Passes each new goal list to the adapter
public class GoalListObserver implements c.o.p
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
	public void a(final Object goals)
	{
		List goalList = (List) goals;
		// Give the goal adapter the new list
		goalAdapter.setGoals(goalList);
	}
}
