/*
 * Opens the activity's drawer so that navigationView slides into view whenever the clicked view is
 * tapped; openDrawer requires navigationView to be a drawer child of drawerLayout.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.navigation.NavigationView;
import com.landevo.loonar.activities.GoalStatisticsActivity;

public final class MenuClickListener implements View.OnClickListener {
    public final GoalStatisticsActivity activity;
    public final NavigationView navigationView;

    public MenuClickListener(GoalStatisticsActivity activity, NavigationView navigationView) {
        this.activity = activity;
        this.navigationView = navigationView;
    }

    @Override
    public final void onClick(View v) {
        activity.drawerLayout.openDrawer(navigationView);
    }
}
