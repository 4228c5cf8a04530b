package app.listeners;

import android.content.SharedPreferences;
import android.os.Build;

import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.landevo.loonar.activities.BackupActivity;
import com.landevo.loonar.activities.MainActivity;

public final class BackupDeleteRunnable implements Runnable
{
	public final BackupActivity activity;

	@Override
	public final void run()
	{
		BackupActivity activity = this.activity;
		// Listing or deletion failures are only printed; the preference and screen below are still
		// updated.
		try
		{
			// List the files in the appDataFolder space, then delete each of them
			Drive driveService = activity.driveService;
			Drive.Files.List req = driveService.files().list();
			req.setSpaces("appDataFolder");
			// The response is limited to the page token and file ids and names; deletion needs
			// only the id.
			req.setFields("nextPageToken, files(id, name)");
			FileList files = (FileList) req.execute();
			for (File file : files.getFiles())
			{
				Drive deleteService = activity.driveService;
				Drive.Files deleteReq = deleteService.files();
				String fileId = file.getId();
				Drive.Files.Delete delReq = deleteReq.delete(fileId);
				delReq.execute();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// Set the backup key indicating that menu item backup time is there to be false
		SharedPreferences.Editor editor = MainActivity.prefs.edit();
		// apply() changes the in-memory value at once and writes it to disk in the background.
		editor.putBoolean("menuBackupDateTimeIsThere", false);
		editor.apply();

		activity.runOnUiThread(new BackupNoBackupUpdater(activity));

		// Dismiss the dialog used on this API level
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			activity.errorDialog.dismiss();
		else
			activity.progressDialog.dismiss();
	}

	public BackupDeleteRunnable(final BackupActivity activity)
	{
		this.activity = activity;
	}
}
