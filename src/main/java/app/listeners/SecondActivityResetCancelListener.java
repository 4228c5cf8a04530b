/*
 * When the attached dialog is cancelled, signals the NoteAdapter that its data changed, so the
 * shown entries are rebound from the adapter's data.
 */
package app.listeners;

import android.content.DialogInterface;

import app.data.NoteAdapter;

public final class SecondActivityResetCancelListener implements DialogInterface.OnCancelListener {
    public final NoteAdapter adapter;
    public SecondActivityResetCancelListener(NoteAdapter listAdapter) {
        adapter = listAdapter;
    }
    @Override
    public final void onCancel(DialogInterface dialog) {
        adapter.notifyDataSetChanged();
    }
}
