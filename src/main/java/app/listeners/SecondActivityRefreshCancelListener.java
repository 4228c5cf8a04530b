/*
 * When its dialog is cancelled, calls notifyDataSetChanged on the NoteAdapter, so the entry list
 * is drawn again from its current data.
 */
package app.listeners;

import android.content.DialogInterface;

import app.data.NoteAdapter;

public final class SecondActivityRefreshCancelListener implements DialogInterface.OnCancelListener {
    public final NoteAdapter adapter;
    public SecondActivityRefreshCancelListener(NoteAdapter listAdapter) {
        adapter = listAdapter;
    }
    @Override
    public final void onCancel(DialogInterface dialog) {
        adapter.notifyDataSetChanged();
    }
}
