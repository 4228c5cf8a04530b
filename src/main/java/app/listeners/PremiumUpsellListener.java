/*
 * Closes the given dialog and starts PremiumActivity with an explicit intent from the same
 * activity. The upsell dialog is therefore already gone when the user comes back to that screen.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.landevo.loonar.activities.PremiumActivity;
import com.landevo.loonar.activities.SecondActivity;

public final class PremiumUpsellListener implements View.OnClickListener {
    public final SecondActivity activity;
    public final AlertDialog dialog;

    public PremiumUpsellListener(SecondActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.startActivity(new Intent(activity, PremiumActivity.class));
    }
}
