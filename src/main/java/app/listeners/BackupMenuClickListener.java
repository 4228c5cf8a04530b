/*
 * Shows the backup options popup anchored to the clicked view, styled through a
 * ContextThemeWrapper with CustomPopupTheme. Menu item choices go to a BackupScheduleMenuListener
 * bound to the same activity, and a new menu and listener are built on every click.
 */
package app.listeners;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.PopupMenu;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.BackupActivity;

public final class BackupMenuClickListener implements View.OnClickListener {
    public final BackupActivity activity;

    @Override
    public final void onClick(View view) {
        BackupActivity activity = this.activity;

        ContextThemeWrapper wrapper = new ContextThemeWrapper(view.getContext(),
                R.style.CustomPopupTheme);
        PopupMenu dropDownMenu = new PopupMenu(wrapper, view);
        dropDownMenu.inflate(R.menu.backup_menu);
        dropDownMenu.setOnMenuItemClickListener(new BackupScheduleMenuListener(activity));
        dropDownMenu.show();
    }

    public BackupMenuClickListener(BackupActivity activity) {
        this.activity = activity;
    }
}
