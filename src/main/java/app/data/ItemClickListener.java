/*
 * Passes the item at the clicked row of a DayGoalAdapter to that adapter's
 * deleteListener.onItemClick. The position is read at click time, so it matches the row's current
 * place in the list.
 */
package app.data;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final DayGoalAdapter.ViewHolder holder;

    public ItemClickListener(DayGoalAdapter.ViewHolder viewHolder) { holder = viewHolder; }

    @Override
    public final void onClick(View view) {
        int adapterPosition = holder.getAdapterPosition();
        // Does nothing when no delete listener is set or when holder.getAdapterPosition() returns -1.
        if (holder.adapter.deleteListener != null && adapterPosition != -1) {
            holder.adapter.deleteListener.onItemClick(holder.adapter.getCurrentList().get(adapterPosition));
        }
    }
}
