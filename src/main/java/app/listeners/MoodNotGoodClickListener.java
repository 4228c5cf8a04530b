/*
 * Click handler for one mood option in a dialog shown by SecondActivity; all of the saving is done
 * by saveMood.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.landevo.loonar.activities.SecondActivity;

/**
 * Hands the dialog to SecondActivity's saveMood with option 2.
 */
public final class MoodNotGoodClickListener implements View.OnClickListener
{
	public final SecondActivity activity;
	public final AlertDialog dialog;

	public final void onClick(final View view)
	{
		SecondActivity activity = this.activity;
		// The fixed 2 is the option this button stands for, and the clicked view itself is not
		// used.
		activity.saveMood(this.dialog, 2);
	}

	public MoodNotGoodClickListener(final SecondActivity activity, final AlertDialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}
}
