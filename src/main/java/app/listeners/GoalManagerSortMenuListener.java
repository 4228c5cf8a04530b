/*
 * Handles the two sort entries of the goal manager's popup menu. Each one saves the
 * sortTrackedGoals flag (true for the first, false for the second) in the sharedPrefs preferences.
 * It then observes MainActivity's sorted tracker list again with a new GoalListObserver that feeds
 * the adapter. Any other item is left unhandled.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.GoalManagerActivity;
import com.landevo.loonar.activities.MainActivity;

import app.data.GoalAdapter;

public final class GoalManagerSortMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final GoalManagerActivity activity;
    public final GoalAdapter adapter;

    public GoalManagerSortMenuListener(final GoalManagerActivity goalManagerActivity, final GoalAdapter goalAdapter) {
        this.activity = goalManagerActivity;
        this.adapter = goalAdapter;
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem menuItem) {
        // Mode 0 is Context.MODE_PRIVATE. The editor is created on every click, even one that ends
        // in the default case without writing.
        final SharedPreferences.Editor editor = this.activity.getSharedPreferences("sharedPrefs", 0).edit();
        switch (menuItem.getItemId()) {
            case R.id.goal_sort_button: {
                editor.putBoolean("sortTrackedGoals", true);
                // apply() updates the in-memory preferences at once, so the flag is already set
                // when observeSortedTrackers() is called.
                editor.apply();
                // A new observer is registered on each click, with the activity as lifecycle
                // owner.
                MainActivity.viewModel.observeSortedTrackers().observe(this.activity, new GoalListObserver(this.activity, this.adapter));
                break;
            }
            case R.id.goal_sort_button2: {
                editor.putBoolean("sortTrackedGoals", false);
                editor.apply();
                MainActivity.viewModel.observeSortedTrackers().observe(this.activity, new GoalListObserver(this.activity, this.adapter));
                break;
            }
            default:
                return false;
        }
        // Returning true marks the click as consumed; the default case returns false.
        return true;
    }
}
