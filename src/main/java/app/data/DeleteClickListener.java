package app.data;

import android.view.View;

public final class DeleteClickListener implements View.OnClickListener {
    public final GoalAdapter.GoalViewHolder holder;

    public DeleteClickListener(GoalAdapter.GoalViewHolder goalViewHolder) { holder = goalViewHolder; }

    @Override
    public final void onClick(View view) {
        int i = this.holder.getAdapterPosition();
        // Ignored when no delete listener is set, or when the holder's getAdapterPosition() gives -1.
        if (this.holder.adapter.onDeleteClickListener != null && i != -1) {
            this.holder.adapter.onDeleteClickListener.onAction(this.holder.adapter.getCurrentList().get(i));
        }
    }
}
