/*
 * Handles the check and snooze actions sent from note notifications. A check passes the receiver,
 * context and intent to a CheckNoteTask on a new thread; the nested AsyncTasks take lists from
 * that work and hand their results on to tasks that mark a note done, update a goal's tracker, or
 * insert or update a day summary. A snooze re-sends the note's extras to NotificationPublisher
 * after the snooze delay and dismisses the notification now showing.
 */
package com.landevo.loonar.receivers;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import app.alarm.tasks.CheckNoteTask;
import app.alarm.tasks.MarkNoteDoneTask;
import app.alarm.tasks.InsertDaySummaryTask;
import app.alarm.tasks.UpdateDaySummaryTask;
import app.alarm.tasks.UpdateTrackerTask;
import app.data.DayGoal;
import app.data.GoalItem;
import app.data.NoteItem;
import app.data.NoteRepository;

import java.util.List;

public class CheckAndSnoozeNoteReceiver extends BroadcastReceiver {
	public NoteRepository noteStore;

	public Intent currentIntent;

	/**
	 * Cumulative check counts that close each level of a forever goal: level n closes once
	 * totalChecked reaches levelThresholds[n-1], and the next target becomes levelThresholds[n].
	 */
	public int[] levelThresholds = new int[]{1,7,15,30,45,60,90,120,150,200,250,365,545,730,910,1095,1460,1825,2555,3650,5475,7300,9999};
	/**
	 * NoteCheckTask inserts a day summary only when this holds text.
	 */
	public StringBuilder messageBuilder;

	@Override
	public void onReceive(Context context, Intent intent) {
		if("com.example.motivationtest.CHECK_NOTE".equals(intent.getAction())) {
			Thread task = new Thread(new CheckNoteTask(this, context, intent));
			task.start();
		} else if("com.example.motivationtest.SNOOZE".equals(intent.getAction())) {
			System.out.println(new StringBuilder("SNOOZE SET AT: ").append(System.currentTimeMillis()).toString());
			AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			Intent notificationIntent = new Intent(context, NotificationPublisher.class);
			notificationIntent.setAction("com.example.motivationtest.NOTIFICATION");
			notificationIntent.putExtra("id", intent.getIntExtra("id", 0));
			notificationIntent.putExtra("dateId", intent.getIntExtra("dateId", 0));
			notificationIntent.putExtra("title", intent.getStringExtra("title"));
			notificationIntent.putExtra("description", intent.getStringExtra("description"));
			notificationIntent.putExtra("startTime", intent.getStringExtra("startTime"));
			notificationIntent.putExtra("endTime", intent.getStringExtra("endTime"));
			SharedPreferences sharedPreferences = context.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
			System.out.println(new StringBuilder("TEST PRINT SETTINGS: ").append(sharedPreferences.getInt("sliderEventSize", 0)).toString());
			// The note id is the request code, so each note gets its own snooze alarm, and
			// snoozing the same note again reuses its existing PendingIntent.
			PendingIntent snoozePendingIntent = PendingIntent.getBroadcast(context, intent.getIntExtra("id", 0), notificationIntent, 0);
			// The delay is "snoozeTime" minutes, 10 by default: 10 * 60000 = 600000 ms after now.
			alarmManager.set(
					AlarmManager.RTC_WAKEUP,
					System.currentTimeMillis() + sharedPreferences.getInt("snoozeTime", 10) * 60000,
					snoozePendingIntent
			);

			NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			// The notification is cancelled by the note id, the same id carried into the re-sent
			// notification.
			notificationManager.cancel(intent.getIntExtra("id", 0));
		}
	}

	public class NoteLoadTask extends AsyncTask<List<NoteItem>,Void,NoteItem> {
		public final CheckAndSnoozeNoteReceiver outer = CheckAndSnoozeNoteReceiver.this;

		@Override
		public NoteItem doInBackground(List<NoteItem>[] params) {

			System.out.println("PRE");
			// Only the list's first element is used; onPostExecute then receives it on the main
			// thread.
			return params[0].get(0);

		}

		@Override
		public void onPostExecute(NoteItem note) {
			if(note == null) {
				System.out.println("NULL");
			}else {
				System.out.println(new StringBuilder("SUCCESS: ").append(note.title).toString());
			}
			Thread task = new Thread(new MarkNoteDoneTask(this, note));
			task.start();

		}
	}

	public class GoalCheckCountTask extends AsyncTask<List<GoalItem>,Void,GoalItem> {
		public final CheckAndSnoozeNoteReceiver outer = CheckAndSnoozeNoteReceiver.this;

		@Override
		public GoalItem doInBackground(List<GoalItem>[] params) {

			return params[0].get(0);

		}

		@Override
		public void onPostExecute(GoalItem note) {

			//Count the check and advance the level once its threshold is reached
			note.totalChecked++;
			if(note.isForever) {
				// Example: at level 1 after the first check, levelThresholds[0] = 1 is reached, so
				// the goal count becomes 7 and the level becomes 2; at level 2 the next step needs
				// 7 checks and sets the count to 15.
				if(levelThresholds[note.level - 1] <= note.totalChecked) {
					note.totalGoalCount = levelThresholds[note.level];
					note.level++;
				}
			}
			Thread task = new Thread(new UpdateTrackerTask(this, note));
			task.start();
		}
	}

	public class NoteCheckTask extends AsyncTask<List<DayGoal>,Void,List<DayGoal>> {
		public final CheckAndSnoozeNoteReceiver outer = CheckAndSnoozeNoteReceiver.this;

		@Override
		public List<DayGoal> doInBackground(List<DayGoal>[] params) {

			return params[0];

		}

		@Override
		public void onPostExecute(List<DayGoal> items) {

			// An empty list with a pending message inserts a new summary; a non-empty list updates
			// the existing one, whatever the message holds.
			if(items.size() == 0) {
				//Deliver Snooze Message If Necessary
				if (messageBuilder.length() > 0) {
					Thread postNoteTask = new Thread(new InsertDaySummaryTask(this));
					postNoteTask.start();
				}
			} else {
				Thread removeNoteTask = new Thread(new UpdateDaySummaryTask(this));
				removeNoteTask.start();
			}

		}
	}
}
