/*
 * Builds and shows the premium dialog for the mood limit, using the get_premium layout with its
 * text set to the mood-limit message. Because it creates and shows a dialog, it has to run on the
 * UI thread. Below API 21 both buttons are colored gray. The dialog is cancelable, and the buttons
 * are wired after show().
 */
package app.listeners;

import android.app.AlertDialog;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.SecondActivity;

public final class PremiumLimitDialogRunnable implements Runnable {
    public final SecondActivity activity;

    @Override
    public final void run() {
        final SecondActivity activity = PremiumLimitDialogRunnable.this.activity;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = View.inflate(activity, R.layout.get_premium, null);
        Button buttonYes = view.findViewById(R.id.premium_button_yes);
        Button buttonNo = view.findViewById(R.id.premium_button_no);
        TextView textView = view.findViewById(R.id.premium_text_goal_limit);
        builder.setView(view);
        final AlertDialog dialog = builder.create();

        if (Build.VERSION.SDK_INT < 21) {
            buttonNo.setTextColor(ContextCompat.getColor(activity, R.color.GRAY));
            buttonYes.setTextColor(ContextCompat.getColor(activity, R.color.GRAY));
        }

        textView.setText(R.string.you_have_reached_mood_limit);
        dialog.setCancelable(true);
        dialog.show();
        // No only dismisses. Yes goes to PremiumUpgradeClickListener, which also receives the dialog.
        buttonNo.setOnClickListener(new DismissDialogClickListener(dialog));
        buttonYes.setOnClickListener(new PremiumUpgradeClickListener(activity, dialog));
    }

    public PremiumLimitDialogRunnable(SecondActivity activity) {
        this.activity = activity;
    }
}
