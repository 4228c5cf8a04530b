/*
 * Copies the number chosen in the snooze picker dialog into SettingsActivity's snoozeText, then
 * closes the dialog.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.landevo.loonar.activities.SettingsActivity;

import java.util.Locale;

public final class NumberPickerConfirmListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final SettingsActivity activity;

    public NumberPickerConfirmListener(SettingsActivity settingsActivity, AlertDialog alertDialog) {
        this.activity = settingsActivity;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity settingsActivity = this.activity;
        AlertDialog alertDialog = this.dialog;
        // This uses Locale.getDefault(), not the activity's configured locale that other screens
        // use, so the digits follow the device default.
        settingsActivity.snoozeText.setText(String.format(Locale.getDefault(), "%d", new Object[]{Integer.valueOf(settingsActivity.snoozePicker.getValue())}));
        alertDialog.dismiss();
    }
}
