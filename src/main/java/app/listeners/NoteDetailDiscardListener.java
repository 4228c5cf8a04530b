/*
 * Routes the discard click through the activity's back-press dispatcher, so any registered back
 * callbacks run, and closing the activity is the fallback when none handles it.
 */
package app.listeners;

import android.view.View;

import com.landevo.loonar.activities.NoteDetailActivity;

/**
 * Click handler that only delegates to the activity's back-press dispatcher.
 */
public final class NoteDetailDiscardListener implements View.OnClickListener
{
    public final NoteDetailActivity activity;

    @Override
    public final void onClick(View v) {
        activity.getOnBackPressedDispatcher().onBackPressed();
    }

    public NoteDetailDiscardListener(NoteDetailActivity paramNoteDetailActivity) {
        this.activity = paramNoteDetailActivity;
    }
}
