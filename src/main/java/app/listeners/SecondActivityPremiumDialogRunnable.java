/*
 * Builds and shows a premium upsell dialog on the second screen carrying the note-limit message.
 * It inflates the get_premium layout and sets the message. The no button is wired to
 * DialogDismissClickListener and the yes button to PremiumUpsellListener, and both receive the
 * created dialog.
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

public final class SecondActivityPremiumDialogRunnable implements Runnable {
    public final SecondActivity activity;

    public SecondActivityPremiumDialogRunnable(final SecondActivity secondActivity) {
        this.activity = secondActivity;
    }

    @Override
    public final void run() {
        final SecondActivity activity = this.activity;
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final View view = View.inflate(activity, R.layout.get_premium, null);
        final Button yesButton = (Button) view.findViewById(R.id.premium_button_yes);
        final Button noButton = (Button) view.findViewById(R.id.premium_button_no);
        final TextView limitText = (TextView) view.findViewById(R.id.premium_text_goal_limit);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        // Below API 21 both buttons are set to GRAY explicitly; from 21 on they keep the colors
        // from the layout.
        if (Build.VERSION.SDK_INT < 21) {
            noButton.setTextColor(ContextCompat.getColor(activity, R.color.GRAY));
            yesButton.setTextColor(ContextCompat.getColor(activity, R.color.GRAY));
        }
        limitText.setText(R.string.you_have_reached_note_limit);
        // Being cancelable, the dialog can also close through back or an outside tap without
        // either button being pressed.
        dialog.setCancelable(true);
        dialog.show();
        // Setting the listeners after show() works because the buttons were found in the inflated
        // view before the dialog was created.
        noButton.setOnClickListener(new DialogDismissClickListener(dialog));
        yesButton.setOnClickListener(new PremiumUpsellListener(activity, dialog));
    }
}
