package app.listeners;

import com.landevo.loonar.activities.GoalManagerActivity;

import app.data.GoalAdapter;

import java.util.List;

// Passes each new goal list to the adapter
public class GoalListObserver2 implements c.o.p
{
	public final GoalAdapter goalAdapter;

	public GoalListObserver2(GoalManagerActivity activity, GoalAdapter goalAdapter)
	{
		this.goalAdapter = goalAdapter;
	}

	@Override
	public void a(final Object goals)
	{
		final List goalList = (List) goals;
		// Give the goal adapter the current goals
		goalAdapter.setGoals(goalList);
	}
}
