/*
 * Turns off the mood prompt. It stores askHowYouFeel=false in sharedPrefs, cancels the broadcast
 * alarm aimed at MoodScheduler, and closes the dialog.
 */
package app.listeners;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.view.View;

import app.common.CommonCalls;
import com.landevo.loonar.activities.SecondActivity;
import com.landevo.loonar.receivers.MoodScheduler;


public final class MoodAlarmCancelClickListener implements View.OnClickListener {
    private final AlertDialog dialog;
    private final SecondActivity activity;

    public MoodAlarmCancelClickListener(SecondActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        SecondActivity activity = this.activity;
        AlertDialog dialog = this.dialog;
        // The preference is saved in the background by apply(). The alarm is then cancelled with a
        // PendingIntent that must match the one that set it: request code -2, MoodScheduler as
        // target and the ASK_MOOD action.
        activity.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE)
            .edit().putBoolean("askHowYouFeel", false).apply();
        ((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE))
            .cancel(PendingIntent.getBroadcast(activity, -2,
                CommonCalls.createIntent(activity, MoodScheduler.class, "com.example.motivationtest.ASK_MOOD"), 0));
        dialog.dismiss();
    }
}
