/*
 * Handles the backup choice in settings, gated on the stored showSmallEvents preference. Any value
 * other than 2 shows the get-premium dialog with the backup-limit text; its no button closes the
 * dialog, and its yes button closes it and opens the premium screen. With value 2, the listener
 * checks the network and opens the backup screen if a Google account is already signed in, or the
 * sign-in screen if not. Without a network only a toast appears.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.BackupActivity;
import com.landevo.loonar.activities.MainActivity;
import com.landevo.loonar.activities.SettingsActivity;
import com.landevo.loonar.activities.SignInActivity;

import app.util.TimeFormatUtils;

public final class SettingsBackupClickListener implements View.OnClickListener {
    private final SettingsActivity activity;

    public SettingsBackupClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final SettingsActivity activity = this.activity;
        // The result is unused; getClass() only throws NullPointerException at once if the
        // activity is null.
        activity.getClass();
        // The preference is read with a default of 0, so a missing key takes the dialog path.
        if (MainActivity.prefs.getInt("showSmallEvents", 0) != 2) {
            //if not a premium user
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            final View dialogView = View.inflate(activity, R.layout.get_premium, null);
            final Button yes = dialogView.findViewById(R.id.premium_button_yes);
            Button no = dialogView.findViewById(R.id.premium_button_no);
            final TextView goalLimit = dialogView.findViewById(R.id.premium_text_goal_limit);
            dialogBuilder.setView(dialogView);
            final AlertDialog purchaseDialog = dialogBuilder.create();
            // Below Lollipop both buttons are set to the gray color resource explicitly.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                no.setTextColor(ContextCompat.getColor(activity, R.color.GRAY));
                yes.setTextColor(ContextCompat.getColor(activity, R.color.GRAY));
            }
            // The limit text of the shared premium layout is replaced with the backup-specific
            // message.
            goalLimit.setText(R.string.you_have_reached_backup_limit);
            purchaseDialog.setCancelable(true);
            purchaseDialog.show();
            //closing dialog
            no.setOnClickListener(new DialogDismissClickListener(purchaseDialog));
            //navigating to getting premium page
            yes.setOnClickListener(new SettingsPremiumUpgradeClickListener(activity, purchaseDialog));
        } else {
            //if a premium user
            if (TimeFormatUtils.isNetworkAvailable(activity)) {
                //internet connection ok
                if (GoogleSignIn.getLastSignedInAccount(activity) != null) {
                    // A non-null signed-in account goes straight to BackupActivity; a null
                    // result sends the user to SignInActivity first.
                    activity.startActivity(new Intent(activity, BackupActivity.class));
                } else {
                    activity.startActivity(new Intent(activity, SignInActivity.class));
                }
            } else {
                // Without a network neither screen is opened, and only the toast is shown.
                Toast.makeText(activity, R.string.no_internet, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
