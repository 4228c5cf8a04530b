/*
 * Backs up the note database to the Drive app-data folder for a scheduled receiver. The three
 * SQLite files, main, -shm and -wal, are read from the database directory after the repository's
 * checkpoint call. Existing backups are found by name prefix, and each file is then either updated
 * in place or created. File names carry the date id and an HH:mm time. One preferences editor
 * collects the backup date and two flags and applies them only after every upload succeeds.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;

import app.data.NoteRepository;
import app.common.CommonCalls;
import com.google.api.client.http.FileContent;
import com.google.api.services.drive.Drive;
import com.landevo.loonar.activities.MainActivity;
import app.util.TimeFormatUtils;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;

public final class ScheduledBackupTask implements Runnable
{
    public final MainActivity.ScheduledBackupReceiver owner;
    public final Context context;
    public final Drive driveClient;


    @Override
    public final void run() {
        MainActivity.ScheduledBackupReceiver receiver = owner;
        final Context context = this.context;
        final Drive driveClient = this.driveClient;
        NoteRepository noteRepository = new NoteRepository(context);
        // The -shm and -wal files sit next to the database, so their paths are built from its
        // parent directory.
        File databasePath = context.getDatabasePath("note_database");
        File shmFile = new File(databasePath.getParent(), "note_database-shm");
        File walFile = new File(databasePath.getParent(), "note_database-wal");
        // The checkpoint runs before any upload, and FileContent reads the files only when a
        // request executes, so the checkpoint's effect on the files is what gets sent.
        noteRepository.walCheckpoint();
        // All edits go to one editor over the owner's activity preferences; none of them is stored
        // until apply at the end.
        SharedPreferences.Editor edit = receiver.activity.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE).edit();
        FileContent dbFileContents = new FileContent("application/x-sqlite3", databasePath);
        FileContent shmFileContents = new FileContent("application/x-sqlite3", shmFile);
        FileContent walFileContents = new FileContent("application/x-sqlite3", walFile);
        com.google.api.services.drive.model.File dbDriveFile = new com.google.api.services.drive.model.File();
        com.google.api.services.drive.model.File shmDriveFile = new com.google.api.services.drive.model.File();
        com.google.api.services.drive.model.File walDriveFile = new com.google.api.services.drive.model.File();
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 11;
        int dateId = CommonCalls.dateIdFromField(calendar, Calendar.DAY_OF_MONTH, 10, year, month);
        // timeText is a zero-padded 24-hour time such as "07:05", and it is reused in all three
        // file names.
        String timeText = TimeFormatUtils.twoDigits(calendar.get(Calendar.HOUR_OF_DAY)) + ":" + TimeFormatUtils.twoDigits(calendar.get(Calendar.MINUTE));
        String dbFileId = "";
        String shmFileId = "";
        String walFileId = "";
        int foundFiles = 0;
        try {
            // Only the appDataFolder space is listed, with id and name requested for each file.
            Iterator<com.google.api.services.drive.model.File> it = driveClient.new Files().list().setSpaces("appDataFolder").setFields("nextPageToken, files(id, name)").execute().getFiles().iterator();
            while (it.hasNext()) {
                com.google.api.services.drive.model.File file = it.next();
                // The first three characters pick the role; if several files share a prefix, the
                // last one listed keeps the id.
                if (file.getName().substring(0, 3).equals("mdb")) {
                    dbFileId = file.getId();
                }
                if (file.getName().substring(0, 3).equals("shm")) {
                    shmFileId = file.getId();
                }
                if (file.getName().substring(0, 3).equals("wal")) {
                    walFileId = file.getId();
                }
                System.out.println("Found file: " + file.getName() + "  " + file.getId());
                ++foundFiles;
            }
        }
        catch (IOException ex) {
            ex.printStackTrace();
            // Without the listing the existing files are unknown, so no upload is tried.
            return;
        }
        // In 12-hour locales the time is reparsed as HH:mm and formatted as h:mm aa, so "15:05"
        // becomes "3:05 PM" after "Today "; on a parse error only the prefix remains.
        StringBuilder sb = CommonCalls.joinToBuilder("Today", " ");
        SimpleDateFormat sdf = new SimpleDateFormat("h:mm aa", receiver.activity.getResources().getConfiguration().locale);
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm", receiver.activity.getResources().getConfiguration().locale);
        if (!android.text.format.DateFormat.is24HourFormat(context)) {
            try {
                sb.append(sdf.format(sdf2.parse(timeText)));
            }
            catch (ParseException pe) {
                pe.printStackTrace();
            }
        }
        else {
            sb.append(timeText);
        }
        // The name is "mdb_", then the date id, "_" and timeText.
        StringBuilder nameBuilder = new StringBuilder();
        nameBuilder.append("mdb_");
        nameBuilder.append(dateId);
        nameBuilder.append("_");
        nameBuilder.append(timeText);
        String backupName = nameBuilder.toString();
        dbDriveFile.setName(backupName);
        // Indexes 4 to 18 skip the four-character "mdb_" prefix and keep the next 14 characters,
        // which are the date id, underscore and five-character time when those total 14; a name
        // shorter than 18 characters throws StringIndexOutOfBoundsException.
        edit.putString("menuBackupDate", backupName.substring(4, 18));
        System.out.println(CommonCalls.newBuilder("BUILDER: ").append(backupName.substring(4, 18)).toString());
        // The shm and wal names use the same date id and time, so all three uploads share one
        // stamp.
        shmDriveFile.setName("shm_" + dateId + "_" + timeText);
        walDriveFile.setName("wal_" + dateId + "_" + timeText);
        // In either branch the requests run in the order db, shm, wal; an exception in any of them
        // skips the rest and, through the catch, the preference writes.
        try {
            // All three backup files already exist, so they are updated in place instead of created
            if (!dbFileId.isEmpty() && !shmFileId.isEmpty() && !walFileId.isEmpty()) {
                System.out.println("UPDATE TRIGGERED");
                // An update replaces the content and name of the existing file id, so the backup
                // stays at three files instead of growing with each run.
                Drive.Files.Update dbUpdate = driveClient.new Files().update(dbFileId, dbDriveFile, dbFileContents);
                dbUpdate.setFields("id, name");
                dbUpdate.setAddParents("appDataFolder");
                com.google.api.services.drive.model.File updatedDb = dbUpdate.execute();
                Drive.Files.Update shmUpdate = driveClient.new Files().update(shmFileId, shmDriveFile, shmFileContents);
                shmUpdate.setFields("id, name");
                shmUpdate.setAddParents("appDataFolder");
                com.google.api.services.drive.model.File updatedShm = shmUpdate.execute();
                Drive.Files.Update walUpdate = driveClient.new Files().update(walFileId, walDriveFile, walFileContents);
                walUpdate.setFields("id, name");
                walUpdate.setAddParents("appDataFolder");
                com.google.api.services.drive.model.File updatedWal = walUpdate.execute();
                System.out.println("DB ID: " + updatedDb.getName() + "----" + updatedDb.getId());
                System.out.println("SHM ID: " + updatedShm.getName() + "----" + updatedShm.getId());
                System.out.println("WAL ID: " + updatedWal.getName() + "----" + updatedWal.getId());
            }
            else {
                System.out.println("CREATE TRIGGERED");
                // New files name appDataFolder as parent, so they land in the space that the
                // listing above searches.
                dbDriveFile.setParents(Collections.singletonList("appDataFolder"));
                shmDriveFile.setParents(Collections.singletonList("appDataFolder"));
                walDriveFile.setParents(Collections.singletonList("appDataFolder"));
                Drive.Files.Create dbFileToSend = driveClient.new Files().create(dbDriveFile, dbFileContents);
                dbFileToSend.setFields("id, name");
                com.google.api.services.drive.model.File createdDb = dbFileToSend.execute();
                Drive.Files.Create shmFileToSend = driveClient.new Files().create(shmDriveFile, shmFileContents);
                shmFileToSend.setFields("id, name");
                com.google.api.services.drive.model.File createdShm = shmFileToSend.execute();
                Drive.Files.Create walToSend = driveClient.new Files().create(walDriveFile, walFileContents);
                walToSend.setFields("id, name");
                com.google.api.services.drive.model.File createdWal = walToSend.execute();
                System.out.println("DB ID: " + createdDb.getName() + "----" + createdDb.getId());
                System.out.println("SHM ID: " + createdShm.getName() + "----" + createdShm.getId());
                System.out.println("WAL ID: " + createdWal.getName() + "----" + createdWal.getId());
            }
        }
        catch (Exception ex2) {
            ex2.printStackTrace();
            // A failed upload records no backup.
            return;
        }
        System.out.println("BACKUP FROM SCHEDULE FINISHED");
        // This is reached only after all three uploads: the flag marks a stored backup date,
        // backupWifiCheck is cleared, and apply writes both together with the date put earlier.
        edit.putBoolean("menuBackupDateTimeIsThere", true);
        edit.putBoolean("backupWifiCheck", false);
        edit.apply();
    }

    public ScheduledBackupTask(final MainActivity.ScheduledBackupReceiver owner, final Context context, final Drive driveClient) {
        this.owner = owner;
        this.context = context;
        this.driveClient = driveClient;
    }

}
