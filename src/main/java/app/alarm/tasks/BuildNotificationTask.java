/*
 * Builds and posts the notification for one fired reminder from the extras on the given intent:
 * id, dateId, title, description, startTime and endTime. When SecondActivity.isActive is set and
 * SecondActivity.dateId equals the reminder's dateId, the notification has no buttons. Otherwise
 * it adds "DID IT" and "SNOOZE" actions, which broadcast the CHECK_NOTE and SNOOZE actions to
 * CheckAndSnoozeNoteReceiver. The note id is also the notification id, so a later notification for
 * the same note replaces this one, and CheckNoteTask cancels it by that same id.
 */
package app.alarm.tasks;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import androidx.core.app.NotificationCompat;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.NotificationResumeActivity;
import com.landevo.loonar.activities.SecondActivity;
import com.landevo.loonar.receivers.CheckAndSnoozeNoteReceiver;

import app.util.TimeFormatUtils;

public final class BuildNotificationTask implements Runnable {

    public final Context context;
    public final Intent intent;

    public BuildNotificationTask(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void run() {
        Context context = this.context;
        Intent intent = this.intent;
        Intent checkIntent = new Intent(context, CheckAndSnoozeNoteReceiver.class);
        // A missing "id" or "dateId" extra becomes 0. The action intents, the request codes and
        // the notification id would then all use 0.
        checkIntent.putExtra("id", intent.getIntExtra("id", 0));
        checkIntent.putExtra("dateId", intent.getIntExtra("dateId", 0));
        checkIntent.setAction("com.example.motivationtest.CHECK_NOTE");
        // The check and snooze PendingIntents share the note id as request code. Their different
        // actions keep them distinct. FLAG_UPDATE_CURRENT gives an existing matching PendingIntent
        // this alarm's extras.
        PendingIntent checkNoteIntent = PendingIntent.getBroadcast(context, intent.getIntExtra("id", 0), checkIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Intent snoozeIntent = new Intent(context, CheckAndSnoozeNoteReceiver.class);
        snoozeIntent.setAction("com.example.motivationtest.SNOOZE");
        snoozeIntent.putExtra("id", intent.getIntExtra("id", 0));
        snoozeIntent.putExtra("dateId", intent.getIntExtra("dateId", 0));

        // The "title" extra must be present, because isEmpty() is called on it. An empty title is
        // replaced by the empty_title string, but only in the snooze extras; the notification
        // itself still shows the raw title.
        snoozeIntent.putExtra("title", intent.getStringExtra("title").isEmpty() ? context.getString(R.string.empty_title) : intent.getStringExtra("title"));

        // Only the snooze intent carries the display extras; the check intent carries just id and
        // dateId.
        snoozeIntent.putExtra("description", intent.getStringExtra("description"));
        snoozeIntent.putExtra("startTime", intent.getStringExtra("startTime"));
        snoozeIntent.putExtra("endTime", intent.getStringExtra("endTime"));

        PendingIntent snoozeNoteIntent = PendingIntent.getBroadcast(context, intent.getIntExtra("id", 0), snoozeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Intent appIntent = new Intent(context, NotificationResumeActivity.class);
        // Every notification uses request code 0 with an extra-less intent, so all of them share
        // one PendingIntent that opens NotificationResumeActivity.
        PendingIntent openAppIntent = PendingIntent.getActivity(context, 0, appIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification builder;


        // The day is already open on screen: show the note without the action buttons
        if(SecondActivity.isActive && SecondActivity.dateId == intent.getIntExtra("dateId", 0)) {

            // "channel1" must already exist as a notification channel; on Android 8 and later a
            // notification on a missing channel is not shown.
            NotificationCompat.Builder notificationBuilder  = new NotificationCompat.Builder(context, "channel1");

            notificationBuilder.setContentTitle(intent.getStringExtra("title"));
            notificationBuilder.setContentText(intent.getStringExtra("description"));
            notificationBuilder.setSmallIcon(R.drawable.ic_notifications_24000);
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);

            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.setBigContentTitle(intent.getStringExtra("title"));
            style.bigText(intent.getStringExtra("description"));

            // The summary line is the start and end times, each passed through
            // TimeFormatUtils.toTwentyFourHour with the context, joined by " - ".
            style.setSummaryText(TimeFormatUtils.toTwentyFourHour(intent.getStringExtra("startTime"), context) + " - " + TimeFormatUtils.toTwentyFourHour(intent.getStringExtra("endTime"), context));

            notificationBuilder.setStyle(style);

            notificationBuilder.setWhen(System.currentTimeMillis());
            notificationBuilder.setContentIntent(openAppIntent);
            // Auto-cancel removes the notification once the user taps it and the content intent
            // opens the app.
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setColor(Color.parseColor("#1A71DD"));

            builder = notificationBuilder.build();

        }else {

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "channel1");

            notificationBuilder.setContentTitle(intent.getStringExtra("title"));
            notificationBuilder.setContentText(intent.getStringExtra("description"));

            notificationBuilder.setSmallIcon(R.drawable.ic_notifications_24000);
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);

            // The actions sit only in this branch, so the buttons appear only when the reminder's
            // day is not the one open in SecondActivity.
            notificationBuilder.addAction(R.mipmap.ic_launcher, "DID IT", checkNoteIntent);
            notificationBuilder.addAction(R.mipmap.ic_launcher, "SNOOZE", snoozeNoteIntent);

            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.setBigContentTitle(intent.getStringExtra("title"));
            style.bigText(intent.getStringExtra("description"));
            style.setSummaryText(TimeFormatUtils.toTwentyFourHour(intent.getStringExtra("startTime"), context) + " - " + TimeFormatUtils.toTwentyFourHour(intent.getStringExtra("endTime"), context));
            notificationBuilder.setStyle(style);
            notificationBuilder.setWhen(System.currentTimeMillis());
            notificationBuilder.setContentIntent(openAppIntent);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setColor(Color.parseColor("#1A71DD"));

            builder = notificationBuilder.build();

        }
System.out.println(new StringBuilder().append("INT EXTRA IS: ").append(intent.getIntExtra("id", 0)).toString());
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting under the note id lets CheckNoteTask cancel exactly this notification with
        // cancel(id).
        notificationManager.notify(intent.getIntExtra("id", 0), builder);
    }
}
