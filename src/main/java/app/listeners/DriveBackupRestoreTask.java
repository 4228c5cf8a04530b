/*
 * Restores a database backup from the app's Drive data folder. It first starts a separate thread
 * that cancels alarms, giving it two date ids and a NotificationPublisher intent. It then lists
 * the files in the appDataFolder space and picks the ids whose names start with "mdb", "shm" and
 * "wal". Only when all three are found does it download each one into the matching file on
 * BackupActivity. An IOException posts a failure runnable to the UI thread and resets the
 * activity's failCount.
 */
package app.listeners;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.landevo.loonar.activities.BackupActivity;
import com.landevo.loonar.receivers.NotificationPublisher;

import app.common.CommonCalls;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;

public final class DriveBackupRestoreTask implements Runnable {
    public final BackupActivity activity;

    public DriveBackupRestoreTask(BackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final BackupActivity activity = this.activity;
        // Throws NullPointerException at once if activity is null.
        activity.getClass();

        Calendar calendar = Calendar.getInstance();
        // Both date ids come from CommonCalls helpers applied to the current calendar, and both
        // are handed only to the alarm-cancelling runnable below.
        int todayDateId = CommonCalls.dateIdAfterAdd(calendar, Calendar.DAY_OF_MONTH, 10, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 11, Calendar.DAY_OF_MONTH, 1);
        int tomorrowDateId = CommonCalls.dateIdFromField(calendar, Calendar.DAY_OF_MONTH, 10, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 11);

        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        Intent intent = CommonCalls.createIntent(activity, NotificationPublisher.class, "com.example.motivationtest.NOTIFICATION");

        // This thread is started before the Drive lookup and is never joined, so cancelling alarms
        // and restoring run at the same time.
        new Thread(new CancelAlarmsRunnable(activity, todayDateId, intent, alarmManager, tomorrowDateId)).start();

        try {
            // An empty string means that part of the backup has not been found yet; the
            // completeness check after the loop tests for exactly this with isEmpty.
            String fileId = "";
            String fileIdOfShm = "";
            String fileIdOfWal = "";
            int count = 0;

            Drive service = activity.driveService;
            Drive.Files.List fileRequest = service.files().list();
            // Only the application data space is listed, not the user's visible Drive files.
            fileRequest.setSpaces("appDataFolder");
            // The field mask limits the response to the page token plus id, name and createdTime
            // for each file.
            fileRequest.setFields("nextPageToken, files(id, name, createdTime)");
            FileList fileList = (FileList) fileRequest.execute();
            List<File> tempList = fileList.getFiles();

            for (File files : tempList) {
                System.out.println(files.getName().substring(0, 3));
                // If several files share a prefix, each match overwrites the id, so the one listed
                // last wins.
                if (files.getName().startsWith("mdb")) {
                    fileId = files.getId();
                }

                if (files.getName().startsWith("shm")) {
                    fileIdOfShm = files.getId();
                }

                if (files.getName().startsWith("wal")) {
                    fileIdOfWal = files.getId();
                }


                System.out.println("Found file: " + files.getName() + "  " + files.getId());
                ++count;

            }


            // a complete backup consists of the database, shm and wal files
            if (!fileId.isEmpty() && !fileIdOfShm.isEmpty() && !fileIdOfWal.isEmpty()) {
                // The three downloads run one after another on this thread. An IOException in any
                // of them skips the rest and goes to the catch below.
                activity.downloadBackup(fileId, activity.dbFile);
                activity.downloadBackup(fileIdOfShm, activity.dbShmFile);
                activity.downloadBackup(fileIdOfWal, activity.dbWalFile);

            } else {
                // A toast needs the UI thread; this task runs on its own thread.
                activity.runOnUiThread(() -> Toast.makeText(activity, "Error, no backup found :(", Toast.LENGTH_SHORT).show());
            }

        } catch (IOException e) {

            // The failure notice goes through runOnUiThread because this method runs off the UI
            // thread.
            activity.runOnUiThread(new BackupRestoreFailedRunnable(activity));
            activity.failCount = 0;
            e.printStackTrace();
        }

    }
}
