/*
 * Smoothly scrolls a RecyclerView to a given adapter position when run. It holds both as fields so
 * the scroll can be posted and run later.
 */
package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollToPositionRunnable implements Runnable {
    private final int position;
    private final RecyclerView recyclerView;

    public ScrollToPositionRunnable(RecyclerView recyclerView, int position) {
        this.recyclerView = recyclerView;
        this.position = position;
    }

    @Override
    public final void run() {
        RecyclerView recyclerView = this.recyclerView;
        int position = this.position;
        recyclerView.smoothScrollToPosition(position);
    }
}
