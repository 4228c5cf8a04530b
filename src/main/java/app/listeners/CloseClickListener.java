/*
 * Finishes the held backup activity when the view it is attached to is clicked.
 */
package app.listeners;

import android.view.View;

import com.landevo.loonar.activities.BackupActivity;

public final class CloseClickListener implements View.OnClickListener
{
	public final BackupActivity activity;

	public final void onClick(final View view)
	{
		activity.finish();
	}

	public CloseClickListener(final BackupActivity activity)
	{
		this.activity = activity;
	}
}
