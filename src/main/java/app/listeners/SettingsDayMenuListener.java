package app.listeners;

import android.content.SharedPreferences;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.MainActivity;
import com.landevo.loonar.activities.SettingsActivity;

/**
 * Stores the picked day under "dayOfWeek" in MainActivity.prefs as the app's own code: 0 Saturday,
 * 1 Sunday, 2 Monday. Saturday's 0 does not match Calendar.SATURDAY.
 */
public final class SettingsDayMenuListener implements PopupMenu.OnMenuItemClickListener {

    // Reference to the SettingsActivity
    private final SettingsActivity activity;

    public SettingsDayMenuListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        boolean result = true;  // Marks whether the item was handled

        // Get SharedPreferences and Editor to update stored values
        SharedPreferences temp = MainActivity.prefs;
        // An editor is opened on every click. For an unknown item nothing is put, so nothing is
        // written.
        SharedPreferences.Editor editor = temp.edit();

        switch (item.getItemId()) {
            case R.id.menu_saturday: {
                // User selected "Saturday"
                activity.dayText.setText(R.string.saturday); // Update the TextView

                // Save 0 as selected day (0 = Saturday)
                int dayCode = 0;
                editor.putInt("dayOfWeek", dayCode);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background.
                editor.apply();
                break;
            }
            case R.id.menu_sunday: {
                // User selected "Sunday"

                activity.dayText.setText(R.string.sunday);

                // Save 1 as selected day (1 = Sunday)
                int dayCode = 1;
                editor.putInt("dayOfWeek", dayCode);
                editor.apply();
                break;
            }
            case R.id.menu_monday: {
                // User selected "Monday"
                activity.dayText.setText(R.string.monday);

                // Save 2 as selected day (2 = Monday)
                int dayCode = 2;
                editor.putInt("dayOfWeek", dayCode);
                editor.apply();
                break;
            }
            default:
                // If none matched, mark result as false
                result = false;
                break;
        }

        // Returning false lets the menu pass an unhandled item on to other handlers.
        return result; // Return whether the item was handled
    }
}
