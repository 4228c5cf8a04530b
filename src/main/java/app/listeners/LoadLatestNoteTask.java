/*
 * Looks up the entries stored for SecondActivity.dateId and, if there is at least one, posts the
 * first entry's day note into the edit text on the UI thread.
 */
package app.listeners;

import android.app.Activity;
import android.widget.EditText;

import app.data.NoteRepository;

import com.landevo.loonar.activities.SecondActivity;

public final class LoadLatestNoteTask implements Runnable
{
	public final SecondActivity activity;
	public final EditText editText;

	public final void run()
	{
		Activity activity = this.activity;
		EditText editText = this.editText;
		NoteRepository repo = new NoteRepository(activity);
		String today_note;
		// getActiveGoals is called twice, once to test for entries and once to read the first.
		// With none, the edit text keeps its current text.
		if (repo.getActiveGoals(SecondActivity.dateId).size() > 0)
		{
			today_note = repo.getActiveGoals(SecondActivity.dateId).get(0).dayNote;
			activity.runOnUiThread(new EditTextSetTextTask(editText, today_note));
		}
	}

	public LoadLatestNoteTask(final SecondActivity activity, final EditText editText)
	{
		this.activity = activity;
		this.editText = editText;
	}
}
