/*
 * Opens a cancelable dialog with a number picker for the snooze time, preset from snoozeText and
 * limited to 1 to 99 with wrapping. The dialog's set button and picker are stored in the
 * activity's backupButton and snoozePicker fields, which are replaced on every click.
 * NumberPickerConfirmListener receives the dialog.
 */
package app.listeners;

import android.app.AlertDialog;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.SettingsActivity;

public final class SnoozePickerListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SnoozePickerListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(activity);
        View mView = View.inflate(activity, R.layout.snooze_time_picker, null);
        mBuilder.setView(mView);
        AlertDialog dialog = mBuilder.create();
        dialog.setCancelable(true);
        dialog.show();
        activity.backupButton = (Button) mView.findViewById(R.id.snooze_set_button);
        activity.snoozePicker = (NumberPicker) mView.findViewById(R.id.number_picker_snooze_time);
        // The text color is applied only on Lollipop (API 21) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.backupButton.setTextColor(activity.getResources().getColor(R.color.TEXT));
        }
        activity.snoozePicker.setWrapSelectorWheel(true);
        activity.snoozePicker.setMinValue(1);
        activity.snoozePicker.setMaxValue(99);
        // snoozeText must hold a plain integer, or parseInt throws NumberFormatException.
        activity.snoozePicker.setValue(Integer.parseInt(activity.snoozeText.getText().toString()));
        activity.backupButton.setOnClickListener(new NumberPickerConfirmListener(activity, dialog));

    }
}
