/*
 * Routes alarm broadcasts by action: a single note notification is built by BuildNotificationTask,
 * while the daily scheduler broadcast set at boot runs RescheduleAlarmsTask. Each runs on a new
 * thread, and other actions are ignored.
 */
package com.landevo.loonar.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.alarm.tasks.BuildNotificationTask;
import app.alarm.tasks.RescheduleAlarmsTask;

public class NotificationPublisher extends BroadcastReceiver {

	public static final int DEFAULT_REQUEST_CODE = 0;

	@Override
	public void onReceive(Context context, Intent intent) {

		if("com.example.motivationtest.NOTIFICATION".equals(intent.getAction())) {
			Thread buildNotificationTask = new Thread(new BuildNotificationTask(context, intent));
			buildNotificationTask.start();
		} else if("com.example.motivationtest.NOTIFICATION_SCHEDULER".equals(intent.getAction())) {
			Thread rescheduleAlarmsTask = new Thread(new RescheduleAlarmsTask(context));
			rescheduleAlarmsTask.start();
		}
	}
}
