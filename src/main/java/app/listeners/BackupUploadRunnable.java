/*
 * Backs up the note database to the Drive app data folder, and must run off the UI thread because
 * the Drive calls block on the network. It lists the folder to pick up the ids of earlier backups
 * by name prefix, then builds the on-screen label and the three file names from the current date
 * and time, and uploads through activity.uploadBackup. pendingBackupName is written for
 * BackupDoneRunnable before any upload starts, so it is set even when uploading fails; failures
 * post BackupFailedRunnable to the UI thread.
 */
package app.listeners;

import android.content.SharedPreferences;

import app.data.NoteRepository;
import com.landevo.loonar.activities.BackupActivity;
import com.landevo.loonar.activities.MainActivity;
import app.common.CommonCalls;
import app.util.TimeFormatUtils;
import com.google.api.client.http.FileContent;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.FileList;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Uploads the database file and its shm and wal companions to the app data folder. When all
 * three files are listed there, each is updated in place by id; otherwise new files are created.
 */
public final class BackupUploadRunnable implements Runnable {
    public final BackupActivity activity;

    public BackupUploadRunnable(BackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Runs before the folder is listed and anything is uploaded, so all three uploads start
        // only after this repository call has returned.
        new NoteRepository(activity).walCheckpoint();
        SharedPreferences.Editor prefsEditor = MainActivity.prefs.edit();
        FileContent dbContent = new FileContent("application/x-sqlite3", activity.dbFile);
        FileContent shmContent = new FileContent("application/x-sqlite3", activity.dbShmFile);
        FileContent walContent = new FileContent("application/x-sqlite3", activity.dbWalFile);
        com.google.api.services.drive.model.File body = new com.google.api.services.drive.model.File();
        com.google.api.services.drive.model.File body2 = new com.google.api.services.drive.model.File();
        com.google.api.services.drive.model.File body3 = new com.google.api.services.drive.model.File();
        Calendar calendar = Calendar.getInstance();
        // Calendar field 1 is YEAR, 2 is MONTH, 11 is HOUR_OF_DAY and 12 is MINUTE; the same day
        // id and time string go into all three file names, so the names share one suffix.
        int dayId = CommonCalls.dateIdFromField(calendar, 5, 10, calendar.get(1), calendar.get(2) + 11);
        String time = TimeFormatUtils.twoDigits(calendar.get(11)) + ":" + TimeFormatUtils.twoDigits(calendar.get(12));
        int fileCount = 0;
        String dbId = ""; // used to store db file's id
        String shmId = "";
        String walId = "";
        try {
            // List the backup files stored in the app data folder
            Drive.Files.List fileList = activity.driveService.files().list();
            fileList.setSpaces("appDataFolder");
            fileList.setFields("nextPageToken, files(id, name)");
            FileList result = fileList.execute();
            List<com.google.api.services.drive.model.File> files = result.getFiles();
            // When several listed files share a prefix, the one listed last wins, so at most one
            // id per kind is kept.
            for (com.google.api.services.drive.model.File file : files) {
                if (file.getName().startsWith("mdb")) {
                    dbId = file.getId();
                }
                if (file.getName().startsWith("shm")) {
                    shmId = file.getId();
                }
                if (file.getName().startsWith("wal")) {
                    walId = file.getId();
                }
                System.out.println("Found file: " + file.getName() + "  " + file.getId());
                fileCount++;
            }

        } catch (IOException e) {
            e.printStackTrace();
            // Without the listing the existing files are unknown, so no upload is tried.
            activity.runOnUiThread(new BackupFailedRunnable(activity));
            return;
        }
        StringBuilder builder = CommonCalls.joinToBuilder("Today", " ");
        // In 12-hour mode, a time of "14:05" is parsed with HH:mm and reformatted with h:mm aa,
        // giving something like "2:05 PM" after the starting text. In 24-hour mode "14:05" is
        // appended unchanged. If parsing fails, the label keeps only the text joinToBuilder
        // produced.
        DateFormat formatter = new SimpleDateFormat("h:mm aa", activity.getResources().getConfiguration().locale);
        DateFormat formatter2 = new SimpleDateFormat("HH:mm", activity.getResources().getConfiguration().locale);
        if (!android.text.format.DateFormat.is24HourFormat(activity)) {
            try {
                Date date = formatter2.parse(time);
                if (date != null) {
                    builder.append(formatter.format(date));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            builder.append(time);
        }
        activity.pendingBackupName = builder.toString();
        // create new file metadata
        builder.setLength(0);
        // Names take the form prefix_dayId_HH:mm, and their prefixes are the ones the listing loop
        // above matches when the next backup runs.
        builder.append("mdb_").append(dayId).append("_").append(time);
        body.setName(builder.toString());
        // substring(4, 18) drops the four-character "mdb_" prefix and keeps the next 14
        // characters, so the name must be at least 18 characters long; this line sits outside any
        // try block.
        prefsEditor.putString("menuBackupDate", builder.substring(4, 18));
        System.out.println(CommonCalls.newBuilder("BUILDER: ").append(builder.substring(4, 18)).toString());
        builder.setLength(0);
        builder.append("shm_").append(dayId).append("_").append(time);
        body2.setName(builder.toString());
        builder.setLength(0);
        builder.append("wal_").append(dayId).append("_").append(time);
        body3.setName(builder.toString());
        // create an update request if a backup file exists
        try {
            // Updating by id needs all three ids. If any one kind is missing, all three files are
            // created again instead, and only on that create path is the app data folder set as
            // their parent.
            if (!dbId.isEmpty() && !shmId.isEmpty() && !walId.isEmpty()) {
                activity.uploadBackup(dbId, body, dbContent, false);
                activity.uploadBackup(shmId, body2, shmContent, false);
                activity.uploadBackup(walId, body3, walContent, false);
            } else {
                body.setParents(Collections.singletonList("appDataFolder"));
                body2.setParents(Collections.singletonList("appDataFolder"));
                body3.setParents(Collections.singletonList("appDataFolder"));
                activity.uploadBackup("", body, dbContent, true);
                activity.uploadBackup("", body2, shmContent, true);
                activity.uploadBackup("", body3, walContent, true);
            }
            // The date is stored only once all three uploads went through.
            prefsEditor.apply();
        } catch (Exception e) {
            activity.runOnUiThread(new BackupFailedRunnable(activity));
            activity.failCount = 0;
            e.printStackTrace();
        }
    }
}
