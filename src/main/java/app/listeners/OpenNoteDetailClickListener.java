/*
 * Opens NoteDetailActivity from SecondActivity on a click and asks for a result back.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.landevo.loonar.activities.NoteDetailActivity;
import com.landevo.loonar.activities.SecondActivity;

public final class OpenNoteDetailClickListener implements View.OnClickListener
{
	public final SecondActivity activity;

	public final void onClick(final View view)
	{
		ComponentActivity activity = this.activity;
		// Request code 1 comes back to SecondActivity's result callback so this result can be told
		// apart from others.
		activity.startActivityForResult(new Intent(activity, NoteDetailActivity.class), 1);
	}

	public OpenNoteDetailClickListener(final SecondActivity activity)
	{
		this.activity = activity;
	}
}
