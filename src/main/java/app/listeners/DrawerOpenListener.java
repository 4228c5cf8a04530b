/*
 * Opens the activity's navigation drawer when the bound view is clicked, passing the given
 * NavigationView as the drawer to open; both references are fixed at construction.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.navigation.NavigationView;
import com.landevo.loonar.activities.SecondActivity;

public final class DrawerOpenListener implements View.OnClickListener {
    public final SecondActivity activity;
    public final NavigationView navigationView;

    public DrawerOpenListener(final SecondActivity activity, final NavigationView navigationView) {
        this.activity = activity;
        this.navigationView = navigationView;
    }

    @Override
    public final void onClick(final View view) {
        SecondActivity secondActivity = this.activity;
        NavigationView navigationView = this.navigationView;
        // drawerLayout is read from the activity at click time, so it must be set before the first
        // click.
        secondActivity.drawerLayout.openDrawer(navigationView);
    }
}
