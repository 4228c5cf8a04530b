/*
 * Click handler for the premium dialog's "yes" button. It dismisses the dialog, then starts
 * PremiumActivity through the stored activity, with the Intent built from the separate context.
 */
package app.calendar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.landevo.loonar.activities.PremiumActivity;

public final class PremiumClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final Activity activity;
    public final Context context;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        activity.startActivity(new Intent(context, PremiumActivity.class));
    }

    public PremiumClickListener(AlertDialog dialog, Activity activity, Context context) {
        this.dialog = dialog;
        this.activity = activity;
        this.context = context;
    }

}
