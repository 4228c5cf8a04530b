/*
 * Opens the start-of-week choice menu, anchored to the clicked view.
 */
package app.listeners;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.PopupMenu;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.SettingsActivity;

public final class StartOfWeekMenuListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public StartOfWeekMenuListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity settingsActivity = this.activity;
        // A new PopupMenu is made on every click, themed with CustomPopupTheme. The chosen item is
        // handled by SettingsDayMenuListener, which receives the activity.
        PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(view.getContext(), R.style.CustomPopupTheme), view);
        popupMenu.inflate(R.menu.start_of_week_menu);
        popupMenu.setOnMenuItemClickListener(new SettingsDayMenuListener(settingsActivity));
        popupMenu.show();
    }
}
