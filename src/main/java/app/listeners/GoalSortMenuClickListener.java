/*
 * Shows a popup menu of goal sort options anchored on the clicked view, styled with
 * CustomPopupTheme through a ContextThemeWrapper. The current choice is read from the
 * sortTrackedGoals preference, and GoalManagerSortMenuListener handles a selection using the
 * activity and adapter.
 */
package app.listeners;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.PopupMenu;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.GoalManagerActivity;
import com.landevo.loonar.activities.MainActivity;

import app.data.GoalAdapter;

public final class GoalSortMenuClickListener implements View.OnClickListener {
    public final GoalManagerActivity activity;
    public final GoalAdapter store;

    public GoalSortMenuClickListener(GoalManagerActivity goalManagerActivity, GoalAdapter goalAdapter) {
        activity = goalManagerActivity;
        store = goalAdapter;
    }

    @Override
    public final void onClick(View view) {
        final GoalManagerActivity manager = activity;
        final GoalAdapter adapter = store;

        Context wrapper = new ContextThemeWrapper(view.getContext(), R.style.CustomPopupTheme);
        PopupMenu popup = new PopupMenu(wrapper, view);
        popup.inflate(R.menu.goal_sort_menu);
        final boolean sort_tracked = MainActivity.prefs.getBoolean("sortTrackedGoals", false);

        // true checks the first menu item, and false, which is also the default when the key is
        // unset, checks the second, so the item order in goal_sort_menu has to match this.
        if (sort_tracked) {
            popup.getMenu().getItem(0).setChecked(true);
        } else {
            popup.getMenu().getItem(1).setChecked(true);
        }
        popup.setOnMenuItemClickListener(new GoalManagerSortMenuListener(manager, adapter));
        popup.show();
    }
}
