package app.data;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Passes the tapped row's item from the adapter's current list to deleteListener, if one is set.
 */
final class NoteDeleteClickListener implements View.OnClickListener {

    private final NoteAdapter.NoteViewHolder holder;

    NoteDeleteClickListener(NoteAdapter.NoteViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(final View v) {
        final int position = holder.getAdapterPosition();
        // NO_POSITION means the holder has no place in the adapter right now, so the tap is
        // ignored.
        if (holder.adapter.deleteListener != null && position != RecyclerView.NO_POSITION) {
            holder.adapter.deleteListener.onEntryClick(holder.adapter.getCurrentList().get(position));
        }
    }

}
