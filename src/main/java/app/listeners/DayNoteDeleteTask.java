package app.listeners;

import com.landevo.loonar.activities.DayNotesActivity;

import app.data.DayGoal;
import app.data.NoteRepository;

public final class DayNoteDeleteTask implements Runnable
{
	public final DayNotesActivity activity;
	public final DayGoal note;

	/**
	 * The note object is changed in place, so the caller's dayNote is cleared too; categoryCode
	 * must not be null.
	 */
	public final void run()
	{
		DayNotesActivity activity = this.activity;
		DayGoal note = this.note;
		NoteRepository repo = new NoteRepository(activity);
		// With no mood and no category the record goes,
		// otherwise only its note is cleared
		if (note.mood == -1 && note.categoryCode.equals(""))
			repo.deleteGoal(note);
		else
		{
			note.dayNote = "";
			repo.updateGoal(note);
		}
	}

	public DayNoteDeleteTask(final DayNotesActivity activity, final DayGoal note)
	{
		this.activity = activity;
		this.note = note;
	}
}
