/*
 * Click listener for a goal row that passes the clicked item, taken from the adapter's current
 * list, to the adapter's onItemClickListener.
 */
package app.data;

import android.view.View;

public final class ItemClickHandler implements View.OnClickListener{
    public final GoalAdapter.GoalViewHolder holder;

    @Override
    public final void onClick(View view) {
        int position = holder.getAdapterPosition();
        GoalAdapter adapter = holder.adapter;
        GoalAdapter.GoalClickListener listener = adapter.onItemClickListener;
        // -1 is RecyclerView.NO_POSITION, returned while the holder has no bound position, for
        // example during removal; such clicks are dropped.
        if (listener != null && position != -1) {
            listener.onAction(adapter.getCurrentList().get(position));
        }
    }

    public ItemClickHandler(GoalAdapter.GoalViewHolder holder) {
        super();
        this.holder = holder;
    }
}
