package com.landevo.loonar.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landevo.loonar.R;
import com.landevo.loonar.receivers.NotificationPublisher;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import app.data.DayGoal;
import app.data.GoalItem;
import app.data.NoteItem;
import app.data.NoteRepository;

import java.util.ArrayList;
import java.util.List;

/** The day screen opened as the calendar opens it, and the editor it starts. */
public abstract class DayScreenTestBase extends ScreenTestBase {

    @Before
    public void setUpDay() {
        // A new process starts with no mood known for the day shown.
        SecondActivity.currentMood = -1;
    }

    /** Opens a day as DayClickListener does: extra "bundle" with the date id as "id". */
    protected SecondActivity openDay(int dateId) {
        SecondActivity day = dayScreen(dateId).setup().get();
        idle();
        return day;
    }

    /** The day screen for a date, built as openDay builds it and not yet created. */
    protected ActivityController<SecondActivity> dayScreen(int dateId) {
        Bundle bundle = new Bundle();
        bundle.putString("id", Integer.toString(dateId));
        Intent intent = new Intent(app, SecondActivity.class).putExtra("bundle", bundle);
        return Robolectric.buildActivity(SecondActivity.class, intent);
    }

    /** The day's list once it shows this many rows. */
    protected static RecyclerView rows(SecondActivity day, int count) {
        RecyclerView list = day.findViewById(R.id.reciclerv_view);
        waitFor(() -> list.getChildCount() == count);
        return list;
    }

    /** Opens the editor from the add button. */
    protected static NoteDetailActivity newEvent(SecondActivity day) {
        View add = day.findViewById(R.id.button_add_note);
        waitFor(add::hasOnClickListeners);
        add.performClick();
        return editor(day, 1);
    }

    /** The editor the day screen started for this request code. */
    protected static NoteDetailActivity editor(SecondActivity day, int requestCode) {
        ShadowActivity.IntentForResult started = shadowOf(day).getNextStartedActivityForResult();
        if (started.requestCode != requestCode) throw new AssertionError("request " + started.requestCode);
        return Robolectric.buildActivity(NoteDetailActivity.class, started.intent).setup().get();
    }

    /** Saves the editor and hands its result back to the day screen as Android does. */
    protected static void save(SecondActivity day, NoteDetailActivity editor) {
        shadowOf(editor).clickMenuItem(R.id.save_note);
        shadowOf(day).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        idle();
    }

    /** The text of the premium dialog shown last, or "" when the last dialog is another. */
    protected static String dialogText() {
        TextView text = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.premium_text_goal_limit);
        return text == null ? "" : text.getText().toString();
    }

    /** Stores an event of a goal (0: none) and the day row that lists it. */
    protected NoteItem event(int dateId, String title, String start, long goalId, int repeatability) {
        NoteItem note = new NoteItem(dateId, goalId, title, "", false, start, "23:30", (byte) 3, false,
                true, (short) 0, goalId != 0, (byte) repeatability, false, "b", "", "");
        note.rowId = (int) (long) db(() -> {
            long id = NoteRepository.dao.insertEntry(note);
            if (NoteRepository.dao.getActiveGoals(dateId).isEmpty())
                NoteRepository.dao.insertDayGoal(new DayGoal(dateId, (byte) -1, "", ""));
            StringBuilder code = new StringBuilder();
            for (NoteItem item : NoteRepository.dao.getEntriesForDate(dateId))
                code.append(item.type).append(item.iconId).append(item.isChecked ? "1" : "0");
            NoteRepository.dao.updateDayGoalCategory(code.toString(), dateId);
            return id;
        });
        return note;
    }

    /** Stores a goal counting total occurrences, and returns its id. */
    protected long goal(String title, int total, int checked) {
        return db(() -> NoteRepository.dao.insertTracker(new GoalItem(dateId(1), title, "", false, true, false, 0,
                "10:00", "11:00", (byte) 3, true, (short) 0, (byte) 3, "b", "", "1 Jan 2040", checked, total, 0, 0, 1)));
    }

    protected List<NoteItem> notes(int dateId) {
        return db(() -> NoteRepository.dao.getEntriesForDate(dateId));
    }

    protected List<DayGoal> dayRow(int dateId) {
        return db(() -> NoteRepository.dao.getActiveGoals(dateId));
    }

    protected ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /** The reminder alarms (action NOTIFICATION) now set, as their intents. */
    protected List<Intent> reminders() {
        List<Intent> intents = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if ("com.example.motivationtest.NOTIFICATION".equals(intent.getAction())) intents.add(intent);
        }
        return intents;
    }

    /** The time, to the second, a reminder alarm of this note id fires at, or -1. */
    protected long reminderTime(int rowId) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms())
            if (shadowOf(alarm.operation).getRequestCode() == rowId) return alarm.triggerAtTime / 1000 * 1000;
        return -1;
    }

    /** Sets the reminder of a stored note as the app does, with the note id as request code. */
    protected void armReminder(NoteItem note, long at) {
        Intent intent = new Intent(app, NotificationPublisher.class).setAction("com.example.motivationtest.NOTIFICATION");
        ((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, at,
                PendingIntent.getBroadcast(app, note.rowId, intent, 0));
    }
}
