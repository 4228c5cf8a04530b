/*
 * Backs up the note database to the Drive app data folder. It first calls walCheckpoint, then
 * lists the folder and keeps the ids of files whose names start with "mdb", "shm" and "wal". If
 * all three ids were found, the three existing files get new content and new names; otherwise
 * three new files are created. Each name is a prefix, the date code and the HH:mm time, for
 * example mdb_<code>_14:05. Only when the listing and every upload succeed are menuBackupDate and
 * menuBackupDateTimeIsThere committed to the given preferences.
 */
package app.alarm.tasks;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.api.client.http.FileContent;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.FileList;
import app.data.NoteRepository;
import app.util.TimeFormatUtils;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;

public final class DatabaseBackupTask implements Runnable {

    public final Context context;
    public final Drive driveService;
    public final SharedPreferences prefs;

    public DatabaseBackupTask(Context context, SharedPreferences prefs, Drive driveService) {
        this.context = context;
        this.prefs = prefs;
        this.driveService = driveService;
    }

    @Override
    public final void run() {
        Context context = this.context;
        SharedPreferences prefs = this.prefs;
        Drive driveService = this.driveService;
        // An empty id means no file with that prefix was listed. The branch before the upload
        // tests exactly this.
        String mdbId = "";
        String shmId = "";
        String walId = "";
        int fileCounter = 0;

        NoteRepository repository = new NoteRepository(context);
        File database = context.getDatabasePath("note_database");
        // The -shm and -wal companion files are taken from the same folder as the main database
        // file. All three are uploaded, whatever walCheckpoint leaves in them.
        File shm = new File(database.getParent(), "note_database-shm");
        File wal = new File(database.getParent(), "note_database-wal");
        // The checkpoint runs before any upload, so its writes to the database files are part of
        // what gets sent.
        repository.walCheckpoint();

        SharedPreferences.Editor editor = prefs.edit();

        // All three files are uploaded with the same SQLite MIME type.
        FileContent mediaContent = new FileContent("application/x-sqlite3", database);
        FileContent mediaContentS = new FileContent("application/x-sqlite3", shm);
        FileContent mediaContentW = new FileContent("application/x-sqlite3", wal);
        com.google.api.services.drive.model.File fileMetadata = new com.google.api.services.drive.model.File();
        com.google.api.services.drive.model.File fileMetadataS = new com.google.api.services.drive.model.File();
        com.google.api.services.drive.model.File fileMetadataW = new com.google.api.services.drive.model.File();


        Calendar calendar = Calendar.getInstance();
        int currentDateId = TimeFormatUtils.toDateCode(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 11, calendar.get(Calendar.DAY_OF_MONTH) + 10);
        // The hour and minute each pass through TimeFormatUtils.twoDigits and are joined with ":".
        // The file names and the stored backup date both end with this string.
        String currentTimeString = new StringBuilder().append(TimeFormatUtils.twoDigits(calendar.get(Calendar.HOUR_OF_DAY))).append(":").append(TimeFormatUtils.twoDigits(calendar.get(Calendar.MINUTE))).toString();


        // Collect the ids of the backup files already stored in the app data folder
        try {
            Drive.Files.List listRequest = driveService.files().list();
            listRequest.setSpaces("appDataFolder");
            // Only the id and name of each file are requested, which is all the prefix matching
            // below reads.
            listRequest.setFields("nextPageToken, files(id, name)");

            FileList fileList = listRequest.execute();
            Iterator<com.google.api.services.drive.model.File> iterator = fileList.getFiles().iterator();

            while (iterator.hasNext()) {
                com.google.api.services.drive.model.File file = iterator.next();
                // A name shorter than three characters makes substring throw
                // StringIndexOutOfBoundsException. The IOException catch does not take it, so
                // run() ends there. When several files share a prefix, the last one listed sets
                // the id.
                if (file.getName().substring(0, 3).equals("mdb")) {
                    mdbId = file.getId();
                }
                if (file.getName().substring(0, 3).equals("shm")) {
                    shmId = file.getId();
                }
                if (file.getName().substring(0, 3).equals("wal")) {
                    walId = file.getId();
                }
                System.out.println(new StringBuilder().append("Found file: ").append(file.getName()).append("  ").append(file.getId()).toString());
                // Counts every listed file, whatever its prefix. The choice between update and
                // create below rests on the three ids, not on this total.
                fileCounter++;
            }
        }
        catch (IOException e) {
            // A failed listing ends the backup here: with the ids empty, the upload would go down
            // the create path.
            e.printStackTrace();
            return;
        }

        StringBuilder dateId = new StringBuilder().append("Today").append(" ");


        DateFormat dateFormat12 = new SimpleDateFormat("h:mm aa", context.getResources().getConfiguration().locale);
        DateFormat dateFormat24 = new SimpleDateFormat("HH:mm", context.getResources().getConfiguration().locale);

        if(!android.text.format.DateFormat.is24HourFormat(context)) {

            try {
                dateId.append(dateFormat12.format(dateFormat24.parse(currentTimeString)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }else {
            dateId.append(currentTimeString);
        }



        StringBuilder stringBuilder = new StringBuilder().append("mdb_").append(currentDateId).append ("_").append (currentTimeString);

        fileMetadata.setName(stringBuilder.toString());
        // This stores characters 4 to 17 of the name, the part after "mdb_". The name must be at
        // least 18 characters long, so the date code needs at least eight characters, or substring
        // throws. The value waits in the editor and is only committed by apply() at the end, so an
        // early return discards it.
        editor.putString("menuBackupDate", stringBuilder.substring(4, 18));


        System.out.println(new StringBuilder().append("BUILDER: ").append(stringBuilder.substring(4, 18)).toString());
        fileMetadataS.setName(new StringBuilder().append("shm_").append(currentDateId).append("_").append(currentTimeString).toString());
        fileMetadataW.setName(new StringBuilder().append("wal_").append(currentDateId).append("_").append(currentTimeString).toString());

        try {
            // All three backup files exist: overwrite them, otherwise upload new ones
            if (!mdbId.isEmpty() && !shmId.isEmpty() && !walId.isEmpty()) {

                System.out.println("UPDATE TRIGGERED");
                // Each update sends new content and the new timestamped name under an existing
                // file id. The three requests run one after another, so a failure after the first
                // leaves the earlier files already replaced.
                Drive.Files.Update updateRequestM = driveService.files().update(mdbId, fileMetadata, mediaContent);

                updateRequestM.setFields("id, name");

                // Updates take the folder through addParents, while the create branch puts it in
                // the metadata's parents list.
                updateRequestM.setAddParents("appDataFolder");
                com.google.api.services.drive.model.File fileM = updateRequestM.execute();

                Drive.Files.Update updateRequestS = driveService.files().update(shmId, fileMetadataS, mediaContentS);

                updateRequestS.setFields("id, name");
                updateRequestS.setAddParents("appDataFolder");

                com.google.api.services.drive.model.File fileS = updateRequestS.execute();

                Drive.Files.Update updateRequestW = driveService.files().update(walId, fileMetadataW, mediaContentW);
                updateRequestW.setFields("id, name");
                updateRequestW.setAddParents("appDataFolder");
                com.google.api.services.drive.model.File fileW = updateRequestW.execute();


                System.out.println(new StringBuilder().append("DB ID: ").append(fileM.getName()).append("----").append(fileM.getId()).toString());
                System.out.println(new StringBuilder().append("SHM ID: ").append(fileS.getName()).append("----").append(fileS.getId()).toString());
                System.out.println(new StringBuilder().append("WAL ID: ").append(fileW.getName()).append("----").append(fileW.getId()).toString());

            } else {

                System.out.println("CREATE TRIGGERED");

                fileMetadata.setParents(Collections.singletonList("appDataFolder"));
                fileMetadataS.setParents(Collections.singletonList("appDataFolder"));
                fileMetadataW.setParents(Collections.singletonList("appDataFolder"));

                // Creating does not remove files already in the folder. If only some prefixes were
                // found, three new files join them, and on the next listing the last match for
                // each prefix decides which ids get updated.
                Drive.Files.Create createRequestM = driveService.files().create(fileMetadata, mediaContent);
                createRequestM.setFields("id, name");
                com.google.api.services.drive.model.File fileM = createRequestM.execute();


                Drive.Files.Create createRequestS = driveService.files().create(fileMetadataS, mediaContentS);
                createRequestS.setFields("id, name");
                com.google.api.services.drive.model.File fileS = createRequestS.execute();


                Drive.Files.Create createRequestW = driveService.files().create(fileMetadataW, mediaContentW);
                createRequestW.setFields("id, name");
                com.google.api.services.drive.model.File fileW = createRequestW.execute();


                System.out.println(new StringBuilder().append("DB ID: ").append(fileM.getName()).append("----").append(fileM.getId()).toString());
                System.out.println(new StringBuilder().append("SHM ID: ").append(fileS.getName()).append("----").append(fileS.getId()).toString());
                System.out.println(new StringBuilder().append("WAL ID: ").append(fileW.getName()).append("----").append(fileW.getId()).toString());
            }

        }catch (Exception e) {

            // Upload errors are only logged, and the preference writes below are skipped.
            e.printStackTrace();
            return;
        }



        // Set only when the listing and uploads went through. apply() commits both keys together,
        // asynchronously.
        editor.putBoolean("menuBackupDateTimeIsThere", true);
        editor.apply();
    }
}
