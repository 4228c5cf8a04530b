package app.listeners;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.BackupActivity;

/**
 * Shows the download progress of a restored file in both the bar and the text, from the same
 * getProgress() value.
 */
public final class RestoreDownloadProgressRunnable implements Runnable {
    private final BackupActivity activity;
    private final com.google.api.client.googleapis.media.MediaHttpDownloader downloader;

    public RestoreDownloadProgressRunnable(BackupActivity activity, com.google.api.client.googleapis.media.MediaHttpDownloader downloader) {
        this.activity = activity;
        this.downloader = downloader;
    }

    @Override
    public final void run() {
        BackupActivity activity = this.activity;
        com.google.api.client.googleapis.media.MediaHttpDownloader downloader = this.downloader;
        // The value is scaled by 100 and the int cast truncates it, e.g. 0.456 becomes 45.
        activity.progressBar.setProgress(((int) (downloader.getProgress() * ((double) 100))));
        activity.progressText.setText(activity.getString(R.string.progress_indicator_restore, Integer.valueOf(((int) (100 * downloader.getProgress())))));
    }
}
