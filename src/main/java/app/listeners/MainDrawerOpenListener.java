package app.listeners;

import android.view.View;

import com.landevo.loonar.activities.MainActivity;

/**
 * Drawer button handler for the main screen.
 */
public final class MainDrawerOpenListener implements View.OnClickListener {
    public final MainActivity activity;
    public MainDrawerOpenListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        final MainActivity activity = this.activity;
        // Passes the activity's navigation view to the drawer layout's openDrawer on every click.
        activity.drawerLayout.openDrawer(activity.navigationView);
    }
}
