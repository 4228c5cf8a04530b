/*
 * Builds and shows a cancelable dialog with a date picker and set and cancel buttons for the note
 * detail screen. The set button gets a DatePickerConfirmListener holding the picker and dialog,
 * and the cancel button a NoteDetailDismissListener holding the dialog.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.NoteDetailActivity;

public final class DatePickerClickListener implements View.OnClickListener
{
	public final NoteDetailActivity activity;

	public final void onClick(final View view)
	{
		NoteDetailActivity activity = this.activity;
		AlertDialog.Builder dateDialogBuilder = new AlertDialog.Builder(activity);
		// It is inflated with no parent; setView on the builder makes the dialog its container.
		View dateDialogView = View.inflate(activity, R.layout.dialog_datepicker, null);
		Button setDateDialog = dateDialogView.findViewById(R.id.datepicker_set);
		Button cancelDateDialog = dateDialogView.findViewById(R.id.datepicker_cancel);
		DatePicker datePicker = dateDialogView.findViewById(R.id.datepicker);
		dateDialogBuilder.setView(dateDialogView);
		AlertDialog dateDialog = dateDialogBuilder.create();
		dateDialog.setCancelable(true);
		dateDialog.show();
		// The listeners are attached after show, and taps on the buttons reach them once they are
		// set.
		setDateDialog.setOnClickListener(new DatePickerConfirmListener(activity, datePicker, dateDialog));
		cancelDateDialog.setOnClickListener(new NoteDetailDismissListener(dateDialog));
	}

	public DatePickerClickListener(final NoteDetailActivity activity)
	{
		this.activity = activity;
	}
}
