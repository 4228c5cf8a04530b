/*
 * Forwards the clicked DayGoalAdapter row's item, looked up in the current list at click time, to
 * the adapter's noteListener.
 */
package app.data;

import android.view.View;

public final class ItemSecondaryClickListener implements View.OnClickListener {
    public final DayGoalAdapter.ViewHolder holder;

    public ItemSecondaryClickListener(DayGoalAdapter.ViewHolder viewHolder) { holder = viewHolder; }

    @Override
    public final void onClick(View view) {
        int adapterPosition = holder.getAdapterPosition();
        // Skips the call while noteListener is null or the position is -1, so get is never called
        // with -1.
        if (holder.adapter.noteListener != null && adapterPosition != -1) {
            holder.adapter.noteListener.onItemClick(holder.adapter.getCurrentList().get(adapterPosition));
        }
    }
}
