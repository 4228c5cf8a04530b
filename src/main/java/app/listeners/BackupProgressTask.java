/*
 * Updates the backup screen's progress bar and progress text from the uploader's progress
 * fraction. The activity's failCount picks which file's size the text reports: 1 for dbFile, 2 for
 * dbShmFile and 3 for dbWalFile. Any other value only moves the bar. It changes views, so it must
 * run on the UI thread.
 */
package app.listeners;

import android.widget.TextView;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.BackupActivity;

import java.io.IOException;
import java.util.Locale;

import com.google.api.client.googleapis.media.MediaHttpUploader;

public final class BackupProgressTask implements Runnable
{
	public final BackupActivity activity;
	public final MediaHttpUploader progress;

	// Shows the progress of the file being uploaded
	public final void run()
	{
		BackupActivity activity = null;
		MediaHttpUploader progress = null;
		try
		{
			activity = this.activity;
			progress = this.progress;

			// getProgress gives a fraction from 0 to 1, so multiplying by 100 and truncating to
			// int gives a whole percent; 0.4567 becomes 45.
			activity.progressBar.setProgress((int) (progress.getProgress() * 100));

			// The three branches differ only in which file's length they read.
			if (activity.failCount == 1)
			{
				// Uploaded megabytes are the file length in MiB (bytes / 1048576) times the
				// truncated percent / 100. A 5242880-byte file at 0.456 shows 2.25 of 5.00 at 45,
				// both figures with two decimals in the device locale.
				activity.progressText.setText(activity.getString(
						R.string.progress_indicator,
						String.format(activity.getResources().getConfiguration().locale, "%.2f",
								(activity.dbFile.length() / 1048576.0 / 100.0 * (int) (progress.getProgress() * 100))),
						String.format(activity.getResources().getConfiguration().locale, "%.2f",
								(activity.dbFile.length() / 1048576.0)),
						(int) (progress.getProgress() * 100)));
			}
			else if (activity.failCount == 2)
			{
				activity.progressText.setText(activity.getString(
						R.string.progress_indicator,
						String.format(activity.getResources().getConfiguration().locale, "%.2f",
								(activity.dbShmFile.length() / 1048576.0 / 100.0 * (int) (progress.getProgress() * 100))),
						String.format(activity.getResources().getConfiguration().locale, "%.2f",
								(activity.dbShmFile.length() / 1048576.0)),
						(int) (progress.getProgress() * 100)));
			}
			else if (activity.failCount == 3)
			{
				activity.progressText.setText(activity.getString(
						R.string.progress_indicator,
						String.format(activity.getResources().getConfiguration().locale, "%.2f",
								(activity.dbWalFile.length() / 1048576.0 / 100.0 * (int) (progress.getProgress() * 100))),
						String.format(activity.getResources().getConfiguration().locale, "%.2f",
								(activity.dbWalFile.length() / 1048576.0)),
						(int) (progress.getProgress() * 100)));
			}
		}
		catch (final IOException e)
		{
			// The IOException declared by getProgress is only printed, and any view already
			// updated keeps its new value.
			e.printStackTrace();
		}
	}

	public BackupProgressTask(final BackupActivity activity, final MediaHttpUploader progress)
	{
		this.activity = activity;
		this.progress = progress;
	}
}
