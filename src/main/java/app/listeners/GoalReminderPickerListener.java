/*
 * Opens the goal reminder-time dialog, which has six radio options ranging from the same time as
 * the event to two hours before. The current choice is restored from the letter tag on the
 * activity's notifyTimeView. Each option gets its own listener class, and every listener receives
 * the activity and this dialog.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.GoalDetailActivity;

public final class GoalReminderPickerListener implements View.OnClickListener {
    public final GoalDetailActivity activity;

    @Override
    public final void onClick(View view) {
        GoalDetailActivity activity = this.activity;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogView = View.inflate(activity, R.layout.notification_time_picker, null);
        RadioButton sameTimeAsEvent = dialogView.findViewById(R.id.radio_notification_same_time);
        RadioButton tenBefore = dialogView.findViewById(R.id.radio_notification_ten_before);
        RadioButton twentyBefore = dialogView.findViewById(R.id.radio_notification_twenty_before);
        RadioButton thirtyBefore = dialogView.findViewById(R.id.radio_notification_thirty_before);
        RadioButton oneHourBefore = dialogView.findViewById(R.id.radio_notification_one_hour_before);
        RadioButton twoHoursBefore = dialogView.findViewById(R.id.radio_notification_two_hours_before);
        RadioGroup radioGroup = dialogView.findViewById(R.id.radiogroup_notification_time);

        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        // Cancelable, so a back press or an outside touch closes the dialog without making a
        // choice.
        dialog.setCancelable(true);
        dialog.show();

        // Tags "a" through "f" map in order to the six options, so "c" checks twenty minutes
        // before. A tag outside that range leaves no button checked. The tag must already be set,
        // because getTag() is dereferenced directly.
        if (activity.notifyTimeView.getTag().equals("a"))
            radioGroup.check(R.id.radio_notification_same_time);
        if (activity.notifyTimeView.getTag().equals("b"))
            radioGroup.check(R.id.radio_notification_ten_before);
        if (activity.notifyTimeView.getTag().equals("c"))
            radioGroup.check(R.id.radio_notification_twenty_before);
        if (activity.notifyTimeView.getTag().equals("d"))
            radioGroup.check(R.id.radio_notification_thirty_before);
        if (activity.notifyTimeView.getTag().equals("e"))
            radioGroup.check(R.id.radio_notification_one_hour_before);
        if (activity.notifyTimeView.getTag().equals("f"))
            radioGroup.check(R.id.radio_notification_two_hours_before);

        // The listeners are attached after show(), and all six receive the same dialog instance
        // built above.
        sameTimeAsEvent.setOnClickListener(new SameTimeAsEventClickListener(activity, dialog));
        tenBefore.setOnClickListener(new TenMinutesBeforeClickListener(activity, dialog));
        twentyBefore.setOnClickListener(new TwentyMinutesClickListener(activity, dialog));
        thirtyBefore.setOnClickListener(new ThirtyMinutesOptionListener(activity, dialog));
        oneHourBefore.setOnClickListener(new OneHourBeforeClickListener(activity, dialog));
        twoHoursBefore.setOnClickListener(new ReminderTwoHoursClickListener(activity, dialog));
    }

    public GoalReminderPickerListener(GoalDetailActivity activity) {
        this.activity = activity;
    }
}
