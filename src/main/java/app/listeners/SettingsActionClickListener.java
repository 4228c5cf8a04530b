/*
 * Opens the activity's navigation drawer, sliding out the navigation view the activity holds, when
 * the view this listener is set on is clicked.
 */
package app.listeners;

import android.view.View;

import com.landevo.loonar.activities.SettingsActivity;

public final class SettingsActionClickListener implements View.OnClickListener {
    private final SettingsActivity activity;

    public SettingsActionClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SettingsActivity activity = this.activity;
        activity.drawerLayout.openDrawer(activity.navigationView);
    }
}
