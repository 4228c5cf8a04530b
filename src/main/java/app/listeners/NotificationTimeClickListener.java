/*
 * Opens a dialog of radio buttons for choosing when a note's notification fires. The current
 * choice is stored as a letter tag, "a" to "f", on the activity's notificationTimeText. The dialog
 * opens with the matching button checked. Each button gets its own listener holding the activity
 * and this dialog.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.NoteDetailActivity;

public final class NotificationTimeClickListener implements View.OnClickListener {
    public final NoteDetailActivity activity;

    public NotificationTimeClickListener(NoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        NoteDetailActivity activity = this.activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The layout is inflated with no parent and then set as the dialog's whole content.
        View dialogView = View.inflate(activity, R.layout.notification_time_picker, null);
        builder.setView(dialogView);
        RadioGroup r = dialogView.findViewById(R.id.radiogroup_notification_time);
        AlertDialog dialog = builder.create();
        // Cancelable, so back or an outside tap closes the dialog without changing the choice.
        dialog.setCancelable(true);
        dialog.show();
        // notificationTimeText must already carry a tag, since getTag() is dereferenced. A tag
        // outside "a" to "f" leaves every button unchecked.
        if (activity.notificationTimeText.getTag().equals("a")) {
            r.check(R.id.radio_notification_same_time);
        }
        if (activity.notificationTimeText.getTag().equals("b")) {
            r.check(R.id.radio_notification_ten_before);
        }
        if (activity.notificationTimeText.getTag().equals("c")) {
            r.check(R.id.radio_notification_twenty_before);
        }
        if (activity.notificationTimeText.getTag().equals("d")) {
            r.check(R.id.radio_notification_thirty_before);
        }
        if (activity.notificationTimeText.getTag().equals("e")) {
            r.check(R.id.radio_notification_one_hour_before);
        }
        if (activity.notificationTimeText.getTag().equals("f")) {
            r.check(R.id.radio_notification_two_hours_before);
        }

        // The listeners close the loop. For example, TwoHoursOptionListener writes its text and
        // tag "f" and dismisses the dialog, so the next open checks the two-hours button.
        RadioButton b1 = dialogView.findViewById(R.id.radio_notification_same_time);
        b1.setOnClickListener(new SameTimeClickListener(activity, dialog));
        RadioButton b2 = dialogView.findViewById(R.id.radio_notification_ten_before);
        b2.setOnClickListener(new ReminderOptionListener(activity, dialog));

        RadioButton b3 = dialogView.findViewById(R.id.radio_notification_twenty_before);
        b3.setOnClickListener(new NoteDetailReminderListener(activity, dialog));

        RadioButton b4 = dialogView.findViewById(R.id.radio_notification_thirty_before);
        b4.setOnClickListener(new ReminderTextListener(activity, dialog));

        RadioButton b5 = dialogView.findViewById(R.id.radio_notification_one_hour_before);
        b5.setOnClickListener(new NoteDetailReminderClickListener(activity, dialog));

        RadioButton b6 = dialogView.findViewById(R.id.radio_notification_two_hours_before);
        b6.setOnClickListener(new TwoHoursOptionListener(activity, dialog));

    }
}
