package app.listeners;

import android.view.View;
import android.widget.CompoundButton;

import com.landevo.loonar.activities.NoteDetailActivity;

// Hides the number picker while the button is checked and shows it otherwise
public final class NumberPickerVisibilityListener implements CompoundButton.OnCheckedChangeListener
{
	public final NoteDetailActivity activity;

	public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked)
	{
		final NoteDetailActivity activity = this.activity;
		// GONE, unlike INVISIBLE, also gives up the picker's space in the layout.
		if (isChecked)
			// Hide the NumberPicker
			activity.numberPickerWrapper.setVisibility(View.GONE);
		else
			activity.numberPickerWrapper.setVisibility(View.VISIBLE);
	}

	public NumberPickerVisibilityListener(final NoteDetailActivity activity)
	{
		this.activity = activity;
	}
}
