package app.data;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Passes the tapped row's item from the adapter's current list to clickListener, if one is set.
 */
final class NoteRowClickListener implements View.OnClickListener {

    private final NoteAdapter.NoteViewHolder holder;

    NoteRowClickListener(NoteAdapter.NoteViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(final View v) {
        final int position = holder.getAdapterPosition();
        // A tap is ignored with no listener or while the holder has no adapter position.
        if (holder.adapter.clickListener != null && position != RecyclerView.NO_POSITION) {
            holder.adapter.clickListener.onEntryClick(holder.adapter.getCurrentList().get(position));
        }
    }

}
