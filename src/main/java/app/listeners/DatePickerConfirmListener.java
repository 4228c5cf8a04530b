/*
 * Turns the day, month and year picked in a date dialog into two values on NoteDetailActivity: a
 * text label and a numeric dateId from TimeFormatUtils.toDateCode. It then closes the dialog.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.DatePicker;

import com.landevo.loonar.activities.NoteDetailActivity;

import java.util.Calendar;

import app.util.TimeFormatUtils;

public final class DatePickerConfirmListener implements View.OnClickListener {
    public final DatePicker datePicker;
    public final AlertDialog alertDialog;
    public final NoteDetailActivity noteDetailActivity;

    public DatePickerConfirmListener(NoteDetailActivity noteDetailActivity, DatePicker datePicker, AlertDialog alertDialog) {
        this.noteDetailActivity = noteDetailActivity;
        this.datePicker = datePicker;
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        NoteDetailActivity noteDetailActivity = this.noteDetailActivity;
        DatePicker datePicker = this.datePicker;
        AlertDialog alertDialog = this.alertDialog;
        Calendar instance = Calendar.getInstance();
        // Day 1 first, so that on the 29th to 31st a shorter month does not roll into the next one.
        instance.set(Calendar.DAY_OF_MONTH, 1);
        instance.set(2, datePicker.getMonth());
        // Style 1 is Calendar.SHORT, so the label holds the abbreviated month name in the
        // activity's configured locale. The label is built as day, month name, year, with spaces
        // between them.
        String displayName = instance.getDisplayName(2, 1, noteDetailActivity.getResources().getConfiguration().locale);
        StringBuilder sb = new StringBuilder();
        sb.append(datePicker.getDayOfMonth());
        sb.append(" ");
        sb.append(displayName);
        sb.append(" ");
        sb.append(datePicker.getYear());
        String sb2 = sb.toString();
        // The month and day are offset by 11 and 10 before being passed to toDateCode. Other code
        // that builds or compares dateId has to use the same offsets.
        noteDetailActivity.dateId = TimeFormatUtils.toDateCode(datePicker.getYear(), datePicker.getMonth() + 11, datePicker.getDayOfMonth() + 10);
        // This datePicker is the activity's text view that shows the chosen date. It is not the
        // DatePicker widget held in this listener.
        noteDetailActivity.datePicker.setText(sb2);
        alertDialog.dismiss();
    }
}
