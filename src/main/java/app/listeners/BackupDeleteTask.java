package app.listeners;

import android.content.SharedPreferences;
import android.os.Build;

import com.landevo.loonar.activities.BackupActivity;
import com.landevo.loonar.activities.MainActivity;

public final class BackupDeleteTask implements Runnable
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
			d.e.b.b.a.a driveService = activity.driveService;
			d.e.b.b.a.a.b_2.d_2 req = driveService.new b_2().b();
			req.o("appDataFolder");
			// The response is limited to the page token and file ids and names; deletion needs
			// only the id.
			req.n("nextPageToken, files(id, name)");
			d.e.b.b.a.c.b_2 files = (d.e.b.b.a.c.b_2) req.e();
			for (d.e.b.b.a.c.a file : files.h())
			{
				d.e.b.b.a.a deleteService = activity.driveService;
				d.e.b.b.a.a.b_2 deleteReq = deleteService.new b_2();
				String fileId = file.h();
				d.e.b.b.a.a.b_2.b_3 delReq = deleteReq.new b_3(fileId);
				delReq.e();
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

	public BackupDeleteTask(final BackupActivity activity)
	{
		this.activity = activity;
	}
}
