package app.listeners;

import android.view.View;

import com.google.android.material.navigation.NavigationView;
import com.landevo.loonar.activities.DayNotesActivity;

public final class DayNotesNavigationListener implements View.OnClickListener {
    public final DayNotesActivity activity;
    public final NavigationView navigationView;

    @Override
    public final void onClick(View view) {
        // Passes the navigation view fixed at construction to drawerLayout.openDrawer on each click. The
        // clicked view itself is ignored.
        DayNotesActivity activity = this.activity;
        NavigationView navigationView = this.navigationView;
        activity.drawerLayout.openDrawer(navigationView);
    }

    public DayNotesNavigationListener(DayNotesActivity activity, NavigationView navigationView) {
        this.activity = activity;
        this.navigationView = navigationView;
    }
}
