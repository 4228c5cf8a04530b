package app.listeners;

import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.landevo.loonar.activities.BackupActivity;
import com.landevo.loonar.activities.MainActivity;
import com.landevo.loonar.activities.SignInActivity;

/**
 * Runs once the Google sign-out has completed. The backup alarm was cancelled with the sign-out,
 * so the stored schedule is set to off as well, and the screen goes back to signing in.
 */
public final class BackupDisabledListener implements OnCompleteListener<Void> {
    public final BackupActivity activity;

    public BackupDisabledListener(BackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        MainActivity.prefs.edit().putInt("menuBackupType", 0).apply();
        activity.startActivity(new Intent(activity, SignInActivity.class));
        activity.finish();
    }
}
