package app.listeners;

import android.view.View;

import com.google.android.material.navigation.NavigationView;
import com.landevo.loonar.activities.MoodStatisticsActivity;

public final class MoodNavigationListener implements View.OnClickListener {
    public final MoodStatisticsActivity activity;
    public final NavigationView navigationView;

    /**
     * Passes the navigation view fixed at construction to drawerLayout.openDrawer on each click.
     * The clicked view itself is ignored.
     */
    @Override
    public final void onClick(View view) {
        MoodStatisticsActivity activity = this.activity;
        NavigationView navigationView = this.navigationView;
        activity.drawerLayout.openDrawer(navigationView);
    }

    public MoodNavigationListener(MoodStatisticsActivity activity, NavigationView navigationView) {
        this.activity = activity;
        this.navigationView = navigationView;
    }
}
