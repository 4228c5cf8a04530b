/*
 * Restores the app's alarms after the device finishes booting, since alarms set with AlarmManager
 * do not survive a reboot. The "menuBackupType" preference chooses a daily (1) or weekly (2)
 * repeating alarm that fires BackupScheduler; any other value sets no backup alarm. Whatever that
 * value, it then starts an AlarmScheduleTask on a new thread and sets a daily alarm at 00:01 that
 * sends NotificationPublisher its scheduler action.
 */
package com.landevo.loonar.receivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import app.alarm.tasks.AlarmScheduleTask;

import java.util.Calendar;

public class BootAlarms extends BroadcastReceiver {
   /**
    * Serves both as the request code of each PendingIntent and as the fallback for a missing
    * "menuBackupType"; that fallback of 0 matches neither backup branch.
    */
   public static final int DEFAULT_REQUEST_CODE = 0;

   @Override
   public void onReceive(Context context, Intent intent) {
      if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
         SharedPreferences sharedPreferences = context.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
         if (sharedPreferences.getInt("menuBackupType", DEFAULT_REQUEST_CODE) == 1) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 2);
            calendar.set(Calendar.SECOND, 0);
            // The time is set on today's date and then moved a day ahead, so a boot at 14:30 on
            // day D gives a first run at 00:02 on D+1.
            calendar.add(Calendar.DAY_OF_MONTH, 1);

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent backupIntent = new Intent(context, BackupScheduler.class);
            backupIntent.setAction("com.example.motivationtest.BACKUP_SCHEDULER");
            // The backup and notification PendingIntents share request code 0 but differ in target
            // class and action, so they remain separate alarms.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, DEFAULT_REQUEST_CODE, backupIntent, 0);
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);

            Toast.makeText(context, new StringBuilder("DAILY SCHEDULER SET AT: ").append(calendar.getTime()).toString(), Toast.LENGTH_LONG).show();
            System.out.println("DAILY BACKUP BOOT SUCCESSFUL");
         } else if (sharedPreferences.getInt("menuBackupType", DEFAULT_REQUEST_CODE) == 2) {
            final Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
            // Moves to the Sunday of the current calendar week, whose position depends on the
            // locale's first weekday, then one week further; the alarm repeats every seven days
            // from there.
            calendar.add(Calendar.DAY_OF_MONTH, 7);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 2);
            calendar.set(Calendar.SECOND, 0);

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent backupIntent = new Intent(context, BackupScheduler.class);
            backupIntent.setAction("com.example.motivationtest.BACKUP_SCHEDULER");
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, DEFAULT_REQUEST_CODE, backupIntent, 0);
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, pendingIntent);

            Toast.makeText(context, new StringBuilder("WEEKLY SCHEDULER SET AT: ").append(calendar.getTime()).toString(), Toast.LENGTH_LONG).show();
            System.out.println("WEEKLY BACKUP BOOT SUCCESSFUL");
         }

         Thread alarmScheduleTask = new Thread(new AlarmScheduleTask(context));
         alarmScheduleTask.start();

         // 00:01 on the next day, one minute before a daily backup would start.
         Calendar notificationCalendar = Calendar.getInstance();
         notificationCalendar.set(Calendar.HOUR_OF_DAY, 0);
         notificationCalendar.set(Calendar.MINUTE, 1);
         notificationCalendar.set(Calendar.SECOND, 0);
         notificationCalendar.add(Calendar.DAY_OF_MONTH, 1);

         AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
         Intent alarmIntent = new Intent(context, NotificationPublisher.class);
         alarmIntent.setAction("com.example.motivationtest.NOTIFICATION_SCHEDULER");
         PendingIntent pendingIntent = PendingIntent.getBroadcast(context, DEFAULT_REQUEST_CODE, alarmIntent, 0);
         alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, notificationCalendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
      }
   }
}
