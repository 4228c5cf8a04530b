/*
 * Keeps a daily mood prompt alive by rescheduling itself each time it fires. Each ASK_MOOD
 * broadcast sets "askHowYouFeelScheduler" to true and, while "askHowYouFeel" is still on (default
 * true), sets a one-shot alarm back to this receiver for 05:00 the next day.
 */
package com.landevo.loonar.receivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Calendar;

public class MoodScheduler extends BroadcastReceiver {
   @Override
   public void onReceive(Context context, Intent intent) {
      if("com.example.motivationtest.ASK_MOOD".equals(intent.getAction())) {
         System.out.println("Mood Timer Reset");
         SharedPreferences sharedPreferences = context.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
         //Reset Scheduler Check
         SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
         prefsEditor.putBoolean("askHowYouFeelScheduler", true);
         prefsEditor.apply();

         //Reset If Still Checking Moods
         if (sharedPreferences.getBoolean("askHowYouFeel", true)) {
            Calendar calendar = Calendar.getInstance();
            // A day is added before the time is set, so a firing at 05:00 on day D schedules 05:00
            // on D+1; turning the preference off stops the chain after the current firing.
            calendar.add(Calendar.DATE, 1);
            calendar.set(Calendar.HOUR_OF_DAY, 5);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            System.out.println(new StringBuilder("MOOD SCHEDULER SET AT: ").append(calendar.getTime()).toString());
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent alarmIntent = new Intent(context, MoodScheduler.class);
            alarmIntent.setAction("com.example.motivationtest.ASK_MOOD");
            // A fixed request code and identical intent mean each reschedule replaces the same
            // alarm instead of adding another.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, -2, alarmIntent, 0);
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
         }
      }

   }
}
