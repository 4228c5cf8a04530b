/*
 * Closes the given dialog and then starts the premium activity from the settings activity, in that
 * order. The field is typed SettingsActivity, but onClick uses only plain Activity methods on it.
 */
package app.listeners;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.landevo.loonar.activities.PremiumActivity;
import com.landevo.loonar.activities.SettingsActivity;

public final class SettingsPremiumUpgradeClickListener implements View.OnClickListener {
    private final SettingsActivity activity;
    private final AlertDialog dialog;

    public SettingsPremiumUpgradeClickListener(SettingsActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Activity activity = this.activity;
        AlertDialog dialog = this.dialog;
        dialog.dismiss();
        activity.startActivity(new Intent(activity, PremiumActivity.class));
    }
}
