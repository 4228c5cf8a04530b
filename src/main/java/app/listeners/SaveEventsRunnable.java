/*
 * Rebuilds the encoded entry summaries of two days, the day shown in SecondActivity (dateId) and
 * the given day, and stores each one as categoryCode of that day's first DayGoal. Each summary
 * concatenates every entry's type, icon id and a 1 or 0 checked flag. Depending on the result, the
 * day record is rewritten, cleared, deleted or newly inserted.
 */
package app.listeners;

import com.landevo.loonar.activities.MainActivity;
import com.landevo.loonar.activities.SecondActivity;

import app.data.DayGoal;
import app.data.NoteItem;
import app.data.NoteRepository;

public final class SaveEventsRunnable implements Runnable {
    public final SecondActivity activity;
    public final int day;
    public final int goalId;
    public SaveEventsRunnable(SecondActivity activity, int day, int goalId) {
        this.activity = activity;
        this.day = day;
        this.goalId = goalId;
    }

    @Override
    public final void run() {
        final SecondActivity activity = this.activity;
        final int day = this.day;
        final int goalId = this.goalId;

        final NoteRepository repository = new NoteRepository(activity);

        // Each entry is stored as its type, its icon and a checked flag
        StringBuilder textChar = new StringBuilder();

        for (NoteItem newItem : repository.getEntriesForDate(SecondActivity.dateId)) {

            // When the two days differ, the entry whose row id is goalId is left out of dateId's
            // summary; when they are the same day, every entry is kept.
            if (SecondActivity.dateId != day) {
                if (newItem.rowId != goalId) {
                    textChar.append(newItem.type);
                    textChar.append(newItem.iconId);
                    if (newItem.isChecked) textChar.append("1");
                    else textChar.append("0");
                }
            } else {
                textChar.append(newItem.type);
                textChar.append(newItem.iconId);
                if (newItem.isChecked) textChar.append("1");
                else textChar.append("0");
            }
        }

        // getActiveGoals(dateId) must return at least one DayGoal, since get(0) is read here and
        // below. The check is on the stored code having exactly three characters, not on the newly
        // built string.
        final boolean empty = repository.getActiveGoals(SecondActivity.dateId).get(0).categoryCode.length() == 3;
        if (empty) {

            final DayGoal goal = repository.getActiveGoals(SecondActivity.dateId).get(0);
            final int num = repository.getActiveGoals(SecondActivity.dateId).get(0).mood;
            // With mood -1 all day goals for dateId are deleted; otherwise the record is kept with
            // an empty code, so its mood is preserved.
            if (num == -1) {
                NoteRepository.dao.deleteDayGoalsForDate(SecondActivity.dateId);
            } else {

                goal.categoryCode = "";
                repository.updateGoal(goal);
            }
        } else {

            final DayGoal goal = repository.getActiveGoals(SecondActivity.dateId).get(0);
            goal.categoryCode = textChar.toString();
            repository.updateGoal(goal);
        }

        textChar = new StringBuilder();

        // The target day's entries come from SecondActivity.noteViewModel rather than the
        // repository, and no entry is skipped.
        for (NoteItem newItem : SecondActivity.noteViewModel.getEntriesForDate(day)) {
            textChar.append(newItem.type);
            textChar.append(newItem.iconId);
            if (newItem.isChecked) textChar.append("1");
            else textChar.append("0");
        }

        final int listSize = MainActivity.viewModel.getActiveGoals(day).size();

        // If the day has no record, one is inserted with mood -1 and an empty note, but only when
        // there is at least one entry to encode.
        if (listSize == 0) {
            if (textChar.length() > 0) {
                DayGoal goal = new DayGoal(day, (byte) -1, textChar.toString(), "");

                NoteRepository.dao.insertDayGoal(goal);
            }
        } else {
            // An existing record is replaced by a new DayGoal that copies the first record's mood,
            // dayNote and dayGoalId, so updateGoal targets the same row and writes the new code.
            final DayGoal goal = new DayGoal(day, MainActivity.viewModel.getActiveGoals(day).get(0).mood, textChar.toString(), MainActivity.viewModel.getActiveGoals(day).get(0).dayNote);


            goal.dayGoalId = MainActivity.viewModel.getActiveGoals(day).get(0).dayGoalId;

            NoteRepository.dao.updateGoal(goal);
        }
    }
}
