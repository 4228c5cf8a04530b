/*
 * Starts the sign-in flow from the activity's signInClient when the network is available, using
 * request code 0, so the activity's result handling sees it under that code. Without a connection
 * it shows a short no_internet toast and starts nothing.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.SignInActivity;
import app.util.TimeFormatUtils;

public final class SignInClickListener implements View.OnClickListener {
    public final SignInActivity activity;

    public SignInClickListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (TimeFormatUtils.isNetworkAvailable(activity)) {
            Intent intent = activity.signInClient.getSignInIntent();
            activity.startActivityForResult(intent, 0);
        } else {
            Toast noInternet = Toast.makeText(activity, R.string.no_internet, Toast.LENGTH_SHORT);
            noInternet.show();
        }
    }
}
