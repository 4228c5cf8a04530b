package app.calendar;

import android.view.View;
import android.widget.ProgressBar;

public final class ShowProgressTask implements Runnable {
    public final ProgressBar progressBar;

    @Override
    public final void run() {
        // Posted to the UI thread, the twin of HideProgressTask.
        progressBar.setVisibility(View.VISIBLE);
    }

    public ShowProgressTask(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }
}
