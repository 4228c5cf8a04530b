package app.data;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final DayGoalAdapter.ViewHolder holder;

    public ItemClickListener(DayGoalAdapter.ViewHolder viewHolder) { holder = viewHolder; }

    @Override
    public final void onClick(View view) {
        int adapterPosition = holder.e();
        // Does nothing when no item listener is set or when holder.e() returns -1.
        if (holder.adapter.itemListener != null && adapterPosition != -1) {
            holder.adapter.itemListener.onItemClick(holder.adapter.d_5.f.get(adapterPosition));
        }
    }
}
