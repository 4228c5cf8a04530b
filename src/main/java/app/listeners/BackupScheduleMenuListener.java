/*
 * Handles the backup-schedule popup menu. Each of the three handled items updates the activity's
 * spinner and info text, stores the choice under "menuBackupType" (0 off, 1 daily, 2 weekly), and
 * then cancels or sets a repeating wake-up alarm. scheduleAutoBackup and cancelAutoBackup build
 * their PendingIntent from the same context, request code 0, receiver class and action. Because of
 * that, the cancel targets the alarm the scheduler set, and scheduling again replaces that alarm
 * instead of adding a second one.
 */
package app.listeners;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.BackupActivity;
import com.landevo.loonar.activities.MainActivity;
import com.landevo.loonar.receivers.BackupScheduler;

import app.common.CommonCalls;

import java.util.Calendar;

public final class BackupScheduleMenuListener implements PopupMenu.OnMenuItemClickListener {
    /** MENU LISTENER USED FOR SCHEDULING AUTOMATIC BACKUPS AND SAVE SCHEDULE IN PREFERENCES */
    public final BackupActivity activity;
    public BackupScheduleMenuListener(BackupActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // One editor per click. Each handled branch calls apply() before the alarm work, so the
        // stored choice is written even when getSystemService returns null and no alarm is set.
        SharedPreferences.Editor editPrefs = MainActivity.prefs.edit();

        // Item ids other than the three handled fall to default and return false. The menu event
        // stays unconsumed and the unapplied editor leaves preferences unchanged.
        switch (item.getItemId()) {
            case R.id.menu_off:
                activity.spinnerText.setTextColor(activity.getResources().getColor(R.color.TEXT2));
                activity.spinnerText.setText(R.string.off);
                activity.infoText.setText("");
                activity.infoText.setVisibility(View.GONE);
                editPrefs.putInt("menuBackupType", 0);
                editPrefs.apply();
                cancelAutoBackup();
                return true;
            case R.id.menu_daily:
                activity.spinnerText.setTextColor(activity.getResources().getColor(R.color.TEXT));
                activity.spinnerText.setText(R.string.daily);
                activity.infoText.setText(R.string.automatic_backups_daily);
                activity.infoText.setVisibility(View.VISIBLE);
                editPrefs.putInt("menuBackupType", 1);
                editPrefs.apply();
                scheduleAutoBackup(1);
                return true;
            case R.id.menu_weekly:
                activity.spinnerText.setTextColor(activity.getResources().getColor(R.color.TEXT));
                activity.spinnerText.setText(R.string.weekly);
                activity.infoText.setText(R.string.automatic_backups_weekly);
                activity.infoText.setVisibility(View.VISIBLE);
                editPrefs.putInt("menuBackupType", 2);
                editPrefs.apply();
                scheduleAutoBackup(2);
                return true;
            default:
                return false;
        }
    }
    /** SCHEDULE OR RE-SCHEDULES EXISTING DAILY OR WEEKLY AUTO-BACKUP */
    private void scheduleAutoBackup(int backupCycle) {
        // Both branches overwrite period and toastText; any backupCycle other than 1 or 2 does
        // nothing.
        long period = 0;
        String toastText = "";
        PendingIntent receiverIntent;
        if (backupCycle == 1) {
            period = AlarmManager.INTERVAL_DAY;
            toastText = "DAILY SCHEDULER SET AT: ";
            // Set the alarm to start at 00:02
            Calendar calendar = Calendar.getInstance();
            // Example: called at 15:40 on a Tuesday, the three sets give Tuesday 00:02:00, which
            // has already passed, and adding one day gives Wednesday 00:02:00. The first trigger
            // therefore always lies after the current time.
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 2);
            calendar.set(Calendar.SECOND, 0);
            // First run is tomorrow
            calendar.add(Calendar.DATE, 1);
            AlarmManager manager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
            // Request code 0 and these intent arguments are repeated in the weekly branch and in
            // cancelAutoBackup. Changing them in one place only would leave alarms the other
            // places can no longer replace or cancel.
            receiverIntent = PendingIntent.getBroadcast(activity,0,
                    CommonCalls.createIntent(activity, BackupScheduler.class,
                            "com.example.motivationtest.BACKUP_SCHEDULER"),0);
            if (manager != null) {
                // RTC_WAKEUP fires on wall-clock time and wakes the device. setRepeating with an
                // equal PendingIntent replaces the earlier alarm, so switching between daily and
                // weekly reschedules rather than stacking alarms.
                manager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), period,
                        receiverIntent);
            }
            Toast.makeText(activity, CommonCalls.newBuilder(toastText).append(calendar.getTime()).toString(),
                    Toast.LENGTH_LONG).show();
        }
        else if (backupCycle == 2) {
            period = AlarmManager.INTERVAL_DAY * 7;
            toastText = "WEEKLY SCHEDULER SET AT: ";
            Calendar calendar = Calendar.getInstance();
            // Setting DAY_OF_WEEK moves to the Sunday of the current week as Calendar defines it,
            // and that week's first day depends on the default locale. Seven days are then added,
            // and the time fields are set last.
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
            // First run is on Sunday one week ahead, at 00:02
            calendar.add(Calendar.DATE, 7);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 2);
            calendar.set(Calendar.SECOND, 0);
            AlarmManager manager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
            receiverIntent = PendingIntent.getBroadcast(activity,0,
                    CommonCalls.createIntent(activity, BackupScheduler.class,
                            "com.example.motivationtest.BACKUP_SCHEDULER"),0);
            if (manager != null) {
                manager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), period,
                        receiverIntent);
            }

            Toast.makeText(activity, CommonCalls.newBuilder(toastText).append(calendar.getTime()).toString(),
                    Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Rebuilds a PendingIntent equal to the one scheduleAutoBackup registers and cancels the alarm
     * that matches it. If no alarm was set, nothing is removed. The toast appears even when the
     * alarm service is unavailable.
     */
    private void cancelAutoBackup() {
        // Cancel the scheduled backup alarm
        PendingIntent receiverIntent;
        AlarmManager manager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        receiverIntent = PendingIntent.getBroadcast(activity,0,
                CommonCalls.createIntent(activity, BackupScheduler.class,
                        "com.example.motivationtest.BACKUP_SCHEDULER"),0);
        if (manager != null) {
            manager.cancel(receiverIntent);
        }
        Toast.makeText(activity, "BACKUPS SCHEDULING OFF", Toast.LENGTH_SHORT).show();
    }
}
