package app.listeners;

import android.content.SharedPreferences;

import app.data.NoteRepository;
import com.landevo.loonar.activities.BackupActivity;
import com.landevo.loonar.activities.MainActivity;
import helpers.AlarmUtils;
import utils.TimeFormatUtils;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Uploads the database file and its shm and wal companions to the app data folder. When exactly
 * three files are listed there, each is updated in place by id; otherwise new files are created.
 */
public final class BackupRunnable implements Runnable {
    public final BackupActivity activity;

    public BackupRunnable(BackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Runs before any file content is built, so all three uploads reflect the checkpointed
        // state.
        new NoteRepository(activity).checkpoint();
        SharedPreferences.Editor prefsEditor = MainActivity.prefs.edit();
        d.e.b.a.b.e_2 dbContent = new d.e.b.a.b.e_2("application/x-sqlite3", activity.dbFile);
        d.e.b.a.b.e_2 shmContent = new d.e.b.a.b.e_2("application/x-sqlite3", activity.dbShmFile);
        d.e.b.a.b.e_2 walContent = new d.e.b.a.b.e_2("application/x-sqlite3", activity.dbWalFile);
        d.e.b.b.a.c.a body = new d.e.b.b.a.c.a();
        d.e.b.b.a.c.a body2 = new d.e.b.b.a.c.a();
        d.e.b.b.a.c.a body3 = new d.e.b.b.a.c.a();
        Calendar calendar = Calendar.getInstance();
        int dayId = AlarmUtils.toDateId(calendar, 5, 10, calendar.get(1), calendar.get(2) + 11);
        // Fields 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE, so this is 24-hour time,
        // e.g. "21:05". formatter2 parses exactly this form below.
        String time = TimeFormatUtils.padTwoDigits(calendar.get(11)) + ":" + TimeFormatUtils.padTwoDigits(calendar.get(12));
        // fileCount counts every listed file, not only prefix matches. An id stays "" when no file
        // name has its prefix.
        int fileCount = 0;
        String dbId = ""; // used to store db file's id
        String shmId = "";
        String walId = "";
        try {
            // List the backup files stored in the app data folder
            d.e.b.b.a.a.b_2.d_2 fileList = activity.driveService.new b_2().b();
            fileList.o("appDataFolder");
            fileList.n("nextPageToken, files(id, name)");
            d.e.b.b.a.c.b_2 result = fileList.e();
            List<d.e.b.b.a.c.a> files = result.h();
            for (d.e.b.b.a.c.a file : files) {
                // Names are matched by prefix, so when several files share one, the last one
                // listed wins.
                if (file.i().startsWith("mdb")) {
                    dbId = file.h();
                }
                if (file.i().startsWith("shm")) {
                    shmId = file.h();
                }
                if (file.i().startsWith("wal")) {
                    walId = file.h();
                }
                System.out.println("Found file: " + file.i() + "  " + file.h());
                fileCount++;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        StringBuilder builder = AlarmUtils.joinToBuilder("Today", " ");
        DateFormat formatter = new SimpleDateFormat("h:mm aa", activity.getResources().getConfiguration().locale);
        DateFormat formatter2 = new SimpleDateFormat("HH:mm", activity.getResources().getConfiguration().locale);
        // In 12-hour locales the time is reformatted, e.g. "21:05" becomes "9:05 PM". A parse
        // failure leaves only "Today ".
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
        builder.append("mdb_").append(dayId).append("_").append(time);
        body.j(builder.toString());
        // Indices 4 to 18 take the 14 characters after "mdb_". That is the whole "<dayId>_HH:mm"
        // only when dayId has eight digits, and a name shorter than 18 characters throws.
        prefsEditor.putString("menuBackupDate", builder.substring(4, 18));
        prefsEditor.apply();
        System.out.println(AlarmUtils.startBuilder("BUILDER: ").append(builder.substring(4, 18)).toString());
        builder.setLength(0);
        builder.append("shm_").append(dayId).append("_").append(time);
        body2.j(builder.toString());
        builder.setLength(0);
        builder.append("wal_").append(dayId).append("_").append(time);
        body3.j(builder.toString());
        // create an update request if a backup file exists
        try {
            if (fileCount == 3) {
                activity.uploadBackup(dbId, body, dbContent, false);
                activity.uploadBackup(shmId, body2, shmContent, false);
                activity.uploadBackup(walId, body3, walContent, false);
            } else {
                // Parents are set only on new files; updates keep the existing placement.
                body.k(Collections.singletonList("appDataFolder"));
                body2.k(Collections.singletonList("appDataFolder"));
                body3.k(Collections.singletonList("appDataFolder"));
                activity.uploadBackup("", body, dbContent, true);
                activity.uploadBackup("", body2, shmContent, true);
                activity.uploadBackup("", body3, walContent, true);
            }
        } catch (Exception e) {
            // Any failing upload stops the rest. Earlier uploads in the sequence are not undone.
            activity.runOnUiThread(new BackupFailedRunnable(activity));
            activity.failCount = 0;
            e.printStackTrace();
        }
    }
}
