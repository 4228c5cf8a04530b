/*
 * Wraps a progress bar in a Runnable that hides it when run, so the hiding can be posted or
 * scheduled.
 */
package app.calendar;

import android.view.View;
import android.widget.ProgressBar;

public final class HideProgressTask implements Runnable {
    public final ProgressBar progressBar;

    @Override
    public final void run() {
        // GONE also frees the bar's layout space, unlike INVISIBLE.
        progressBar.setVisibility(View.GONE);
    }

    public HideProgressTask(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }
}
