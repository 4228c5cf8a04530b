package app.listeners;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.landevo.loonar.activities.BackupActivity;
import com.landevo.loonar.receivers.NotificationPublisher;

import app.calendar.AlarmUtils;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;

/**
 * Restores a backup: cancels pending alarms on a separate thread, then lists the stored files and
 * downloads the database, shm and wal copies.
 */
public final class DriveBackupRestoreTask implements Runnable {
    public final BackupActivity activity;

    public DriveBackupRestoreTask(BackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final BackupActivity activity = this.activity;
        activity.getClass();

        Calendar calendar = Calendar.getInstance();
        int day = AlarmUtils.getDateIdAndAdd(calendar, 5, 10, calendar.get(1), calendar.get(2) + 11, 5, 1);
        int month = AlarmUtils.getDateId(calendar, 5, 10, calendar.get(1), calendar.get(2) + 11);

        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        Intent intent = AlarmUtils.newIntent(activity, NotificationPublisher.class, "com.example.motivationtest.NOTIFICATION");

        // Alarm cancelling runs concurrently with the download below, and nothing waits for it to
        // finish.
        new Thread(new CancelAlarmsRunnable(activity, day, intent, alarmManager, month)).start();

        try {
            String fileId = "";
            String fileIdOfShm = "";
            String fileIdOfWal = "";
            int count = 0;

            d.e.b.b.a.a service = activity.driveService;
            d.e.b.b.a.a.b_2.d_2 fileRequest = service.new b_2().b();
            fileRequest.o("appDataFolder");
            fileRequest.n("nextPageToken, files(id, name, createdTime)");
            d.e.b.b.a.c.b_2 fileList = (d.e.b.b.a.c.b_2) fileRequest.e();
            List<d.e.b.b.a.c.a> tempList = fileList.h();

            for (d.e.b.b.a.c.a files : tempList) {
                // substring(0, 3) throws StringIndexOutOfBoundsException for a name shorter than
                // three characters.
                System.out.println(files.i().substring(0, 3));
                // If several names share a prefix, the last one listed wins.
                if (files.i().startsWith("mdb")) {
                    fileId = files.h();
                }

                if (files.i().startsWith("shm")) {
                    fileIdOfShm = files.h();
                }

                if (files.i().startsWith("wal")) {
                    fileIdOfWal = files.h();
                }


                System.out.println("Found file: " + files.i() + "  " + files.h());
                // count covers every listed file, whether or not its name matched a prefix.
                ++count;

            }


            // a complete backup consists of the database, shm and wal files
            if (count == 3) {
                activity.downloadFile(fileId, activity.dbFile);
                activity.downloadFile(fileIdOfShm, activity.dbShmFile);
                activity.downloadFile(fileIdOfWal, activity.dbWalFile);

            } else {
                Toast.makeText(activity, "Error, no backup found :(", Toast.LENGTH_SHORT).show();
            }

        } catch (IOException e) {

            // Only IOException is caught; any other exception from the listing or downloads ends
            // this thread.
            activity.runOnUiThread(new BackupRestoreFailedRunnable(activity));
            activity.failCount = 0;
            e.printStackTrace();
        }

    }
}
