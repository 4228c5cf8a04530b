/*
 * Builds and shows a cancelable dialog from the get_premium layout, wiring its "no" button to
 * DialogDismissListener and its "yes" button to PremiumClickListener. It creates views and shows a
 * dialog, so it must run on the main thread.
 */
package app.calendar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.SecondActivity;

public final class PremiumDialogRunnable implements Runnable {
    public final Context context;
    public final Activity activity;

    @Override
    public final void run() {
        Context context = this.context;
        Activity activity = this.activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.get_premium, null);
        final Button button_yes = (Button) layout.findViewById(R.id.premium_button_yes);
        final Button button_no = (Button) layout.findViewById(R.id.premium_button_no);
        TextView text_description = (TextView) layout.findViewById(R.id.premium_text_goal_limit);
        builder.setView(layout);
        final AlertDialog dialog = builder.create();
        // Below API 21, both buttons get the GRAY color resource as their text color; newer
        // versions keep the layout's colors.
        if (Build.VERSION.SDK_INT < 21) {
            button_no.setTextColor(ContextCompat.getColor(context, R.color.GRAY));
            button_yes.setTextColor(ContextCompat.getColor(context, R.color.GRAY));
        }
        // Any value other than 1, including the default 0, leaves the description text from the
        // layout.
        if (SecondActivity.prefs.getInt("showSmallEvents", 0) == 1) {
            text_description.setText(R.string.you_have_reached_goal_limit_twenty);
        }

        dialog.setCancelable(true);
        dialog.show();
        // Listeners are attached after show(), and each gets this dialog instance, so a click
        // dismisses it.
        button_no.setOnClickListener(new DialogDismissListener(dialog));
        button_yes.setOnClickListener(new PremiumClickListener(dialog, activity, context));
    }

    public PremiumDialogRunnable(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

}
