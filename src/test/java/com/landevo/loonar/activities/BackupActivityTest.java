/*
 * Drives BackupActivity against the Drive server that BackupTestBase runs on loopback. The tests
 * cover sign-in, backup, restore, a repeated backup, delete, the schedule menu and sign-out, plus
 * failures: a stopped server, no network, a backup missing on Drive, and a download that fails.
 * Helpers read the server's index.properties to see which files it holds. waitFor polls until the
 * screen's background work ends, which is usually when progressAlert is no longer showing. Some
 * tests write the menuBackup preferences before opening the screen to stand for earlier use on the
 * device.
 */
package com.landevo.loonar.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.landevo.loonar.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import app.data.DayGoal;
import app.data.NoteItem;
import app.data.NoteRepository;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class BackupActivityTest extends BackupTestBase {

    /** Signs in and opens the backup screen, as SignInActivity does, and waits for its first check. */
    private BackupActivity openSignedIn() {
        // Signing in through SignInActivity first means the backup screen finds an account when it
        // opens.
        signIn(open(SignInActivity.class));
        BackupActivity screen = open(BackupActivity.class);
        // The screen sets menuBackupFirstCheck and fills sizeText once its first check has
        // finished. Waiting for both keeps tests from acting during that check.
        waitFor(() -> prefs.getBoolean("menuBackupFirstCheck", false) && screen.sizeText.length() > 0);
        idle();
        return screen;
    }

    private static void backUp(BackupActivity screen) {
        // A backup counts as done once its progress dialog has closed.
        screen.backupButton.performClick();
        waitFor(() -> !screen.progressAlert.isShowing());
    }

    /** Tomorrow's dentist at 09:00 with a reminder, and tomorrow's mood. */
    private NoteItem fill() {
        NoteItem note = new NoteItem(dateId(1), 0, "Dentist", "", false, "09:00", "10:00", (byte) 0, false, true,
                (short) 0, false, (byte) 0, false, "1", "", "");
        // The row id is kept so that, after a restore, the reminder alarm can be matched by its
        // "id" extra.
        note.rowId = (int) (long) db(() -> NoteRepository.dao.insertEntry(note));
        db(() -> {
            // A mood of 3 on the same day, checked again after the restore.
            NoteRepository.dao.insertDayGoal(new DayGoal(dateId(1), (byte) 3, "01", ""));
            return null;
        });
        return note;
    }

    /** The replacement server's files: the index (id -> name) and each content by the name's prefix. */
    private Properties index() throws Exception {
        Properties index = new Properties();
        try (InputStream in = new FileInputStream(new File(driveFolder, "index.properties"))) {
            // In the index, each stored file has a key made of its id followed by ".name", and
            // that key holds the file's name.
            index.load(in);
        }
        return index;
    }

    private Map<String, File> stored() throws Exception {
        Map<String, File> files = new HashMap<>();
        Properties index = index();
        // The key minus its five-character ".name" suffix is the id, which is also the content
        // file's name in driveFolder. The map key is the first three letters of the stored name.
        // For example, an index entry "abc.name=mdb_..." gives "mdb" mapped to driveFolder/abc. If
        // two stored names share a prefix, only one of them is kept.
        for (String key : index.stringPropertyNames())
            if (key.endsWith(".name"))
                files.put(index.getProperty(key).substring(0, 3), new File(driveFolder, key.substring(0, key.length() - 5)));
        return files;
    }

    private ScheduledAlarm backupAlarm() {
        // Matches the backup alarm by the action of the intent saved in its PendingIntent.
        // Returning null lets the tests assert that the schedule was cancelled.
        for (ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms())
            if ("com.example.motivationtest.BACKUP_SCHEDULER".equals(shadowOf(alarm.operation).getSavedIntent().getAction()))
                return alarm;
        return null;
    }

    private static void choose(BackupActivity screen, int item) {
        // Tapping the layout shows a PopupMenu. The item's click is then delivered straight to its
        // listener, as a tap on the menu would.
        screen.spinnerLayout.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
    }

    @Test
    public void theScreenShowsTheAccountTheSizeAndTheLastBackup() {
        BackupActivity screen = openSignedIn();
        assertEquals("me@example.com", screen.emailText.getText().toString());
        // The size is digits, a dot or a comma depending on the locale, and two decimals.
        assertTrue(screen.sizeText.getText().toString().matches("\\d+[.,]\\d\\d"));
        assertEquals(app.getString(R.string.no_backup_present), screen.dateTimeText.getText().toString());
        assertEquals(View.GONE, screen.deleteButton.getVisibility());
        assertEquals(View.GONE, screen.restoreLayout.getVisibility());

        backUp(screen);
        // The reopened screen is only awaited once this flag is true again. Clearing it makes the
        // wait observe a fresh check, one that finds the new backup.
        prefs.edit().putBoolean("menuBackupFirstCheck", false).commit();
        BackupActivity again = openSignedIn();
        assertTrue(again.dateTimeText.getText().toString().matches("Today \\d\\d?:\\d\\d.*"));
        assertEquals(View.VISIBLE, again.deleteButton.getVisibility());
    }

    @Test
    public void signedOutTheScreenOpensAndBacksUpOnceTheUserSignsIn() throws Exception {
        // A returning user whose account was signed out meanwhile.
        prefs.edit().putBoolean("menuBackupFirstCheck", true).commit();
        // The flag is already set and nobody has signed in, so the screen asks for a sign-in
        // itself. answerSignIn answers that request.
        BackupActivity screen = open(BackupActivity.class);
        answerSignIn(screen);
        backUp(screen);
        // A single backup leaves three files on Drive.
        assertEquals(3, stored().size());
    }

    @Test
    public void aBackupRestoresTheSameDataIntoAnEmptiedDatabase() throws Exception {
        NoteItem note = fill();
        // Today's early reminder falls on yesterday; the dentist's stays on tomorrow.
        db(() -> NoteRepository.dao.insertEntry(new NoteItem(dateId(0), 0, "Early", "", false, "00:10", "00:40",
                (byte) 0, false, true, (short) -30, false, (byte) 0, false, "1", "", "")));
        BackupActivity screen = openSignedIn();
        backUp(screen);
        Map<String, File> stored = stored();
        // The stored database and WAL must match the local files byte for byte.
        assertArrayEquals(Files.readAllBytes(screen.dbFile.toPath()), Files.readAllBytes(stored.get("mdb").toPath()));
        assertArrayEquals(Files.readAllBytes(screen.dbWalFile.toPath()), Files.readAllBytes(stored.get("wal").toPath()));
        assertEquals(3, stored.size());
        assertTrue(screen.dateTimeText.getText().toString().startsWith("Today "));
        assertEquals(View.VISIBLE, screen.restoreLayout.getVisibility());

        // Deleting the rows locally means the restore has to bring them back.
        db(() -> {
            NoteRepository.dao.deleteEntry(note);
            NoteRepository.dao.deleteDayGoalsForDate(dateId(1));
            return null;
        });
        screen.restoreButton.performClick();
        waitFor(() -> !screen.progressAlert.isShowing());
        assertArrayEquals(Files.readAllBytes(stored.get("mdb").toPath()), Files.readAllBytes(screen.dbFile.toPath()));
        List<NoteItem> notes = db(() -> NoteRepository.dao.getEntriesForDate(dateId(1)));
        assertEquals("Dentist", notes.get(0).title);
        assertEquals(3, (int) db(() -> NoteRepository.dao.getActiveGoals(dateId(1))).get(0).mood);
        // The restored reminder is armed again, tomorrow at 09:00.
        Calendar nine = Calendar.getInstance();
        nine.add(Calendar.DATE, 1);
        nine.set(Calendar.HOUR_OF_DAY, 9);
        nine.set(Calendar.MINUTE, 0);
        nine.set(Calendar.SECOND, 0);
        waitFor(() -> {
            // The -1 default keeps alarms whose intent has no "id" extra from matching the note.
            for (ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms())
                if (shadowOf(alarm.operation).getSavedIntent().getIntExtra("id", -1) == note.rowId)
                    return Math.abs(alarm.triggerAtTime - nine.getTimeInMillis()) < 1000;
            return false;
        });
    }

    @Test
    public void aSecondBackupUpdatesTheFilesAndDeleteRemovesThem() throws Exception {
        BackupActivity screen = openSignedIn();
        backUp(screen);
        Properties first = index();
        backUp(screen);
        // A second backup keeps the same file ids, so it overwrites the first backup's files
        // instead of adding new ones.
        assertEquals(first.stringPropertyNames(), index().stringPropertyNames());

        screen.deleteButton.performClick();
        waitFor(() -> !screen.errorDialog.isShowing());
        // An empty index means that delete removed every stored file.
        assertTrue(index().isEmpty());
        assertEquals(app.getString(R.string.no_backup_present), screen.dateTimeText.getText().toString());
        assertEquals(View.GONE, screen.deleteButton.getVisibility());
    }

    @Test
    public void aFileLeftByAFailedBackupNeitherMultipliesNorBlocksTheRestore() throws Exception {
        BackupActivity screen = openSignedIn();
        // A database file dated yesterday stands for a backup that stopped partway through.
        putOnDrive("mdb_" + dateId(-1) + "_10:00");
        backUp(screen);
        backUp(screen);
        // After two backups Drive holds four files: the three a backup keeps plus the older file,
        // and no more.
        assertEquals(4, filesOnDrive());
        byte[] backedUp = Files.readAllBytes(screen.dbFile.toPath());

        screen.restoreButton.performClick();
        waitFor(() -> !screen.progressAlert.isShowing());
        // The restore brings back the current backup, not the three bytes of the older file.
        assertArrayEquals(backedUp, Files.readAllBytes(screen.dbFile.toPath()));
    }

    @Test
    public void aBackupThatCannotReachDriveKeepsTheLastBackupsDate() {
        // These preferences stand for a backup made three days earlier.
        prefs.edit().putBoolean("menuBackupFirstCheck", true).putBoolean("menuBackupDateTimeIsThere", true)
                .putString("menuBackupDate", dateId(-3) + "_10:00").commit();
        BackupActivity screen = openSignedIn();
        // The server stops only after the screen has loaded, so it is the backup itself that
        // cannot reach Drive.
        drive.stop();
        screen.backupButton.performClick();
        waitFor(() -> screen.failedButtonLayout.getVisibility() == View.VISIBLE);
        // The failed backup must not overwrite the stored date of the earlier one.
        assertEquals(dateId(-3) + "_10:00", prefs.getString("menuBackupDate", null));
    }

    @Test
    public void theScheduleMenuSetsAndCancelsTheBackupAlarm() {
        BackupActivity screen = openSignedIn();
        choose(screen, R.id.menu_daily);
        // Daily backups are expected tomorrow at 00:02:00, within one second, and then every day.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        tomorrow.set(Calendar.HOUR_OF_DAY, 0);
        tomorrow.set(Calendar.MINUTE, 2);
        tomorrow.set(Calendar.SECOND, 0);
        assertEquals(tomorrow.getTimeInMillis(), backupAlarm().triggerAtTime, 1000);
        assertEquals(AlarmManager.INTERVAL_DAY, backupAlarm().interval);
        assertEquals(app.getString(R.string.daily), screen.spinnerText.getText().toString());
        assertEquals(app.getString(R.string.automatic_backups_daily), screen.infoText.getText().toString());

        choose(screen, R.id.menu_weekly);
        // The weekly trigger must fall on a future Sunday at minute 2, repeat every seven days,
        // and store type 2.
        Calendar sunday = Calendar.getInstance();
        sunday.setTimeInMillis(backupAlarm().triggerAtTime);
        assertEquals(Calendar.SUNDAY, sunday.get(Calendar.DAY_OF_WEEK));
        assertEquals(2, sunday.get(Calendar.MINUTE));
        assertTrue(sunday.getTimeInMillis() > System.currentTimeMillis());
        assertEquals(7 * AlarmManager.INTERVAL_DAY, backupAlarm().interval);
        assertEquals(2, prefs.getInt("menuBackupType", 0));

        // Off removes the alarm and stores type 0.
        choose(screen, R.id.menu_off);
        assertNull(backupAlarm());
        assertEquals(0, prefs.getInt("menuBackupType", -1));
        assertEquals(app.getString(R.string.off), screen.spinnerText.getText().toString());
    }

    @Test
    public void signingOutCancelsTheScheduleAndReturnsToSignIn() {
        BackupActivity screen = openSignedIn();
        choose(screen, R.id.menu_daily);
        // Clearing earlier starts makes the next started activity the one opened by sign-out.
        shadowOf(screen).clearNextStartedActivities();
        screen.signOutButton.performClick();
        idle();

        assertNull(backupAlarm());
        assertEquals(0, prefs.getInt("menuBackupType", -1));
        assertNull(GoogleSignIn.getLastSignedInAccount(app));
        assertEquals(SignInActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutNetworkBackupRestoreAndDeleteOnlyTellTheUser() {
        BackupActivity screen = openSignedIn();
        goOffline();
        // The toast is reset before each click, so the text checked comes from that button. No
        // dialog may open at all while offline.
        for (View button : new View[] {screen.backupButton, screen.restoreButton, screen.deleteButton}) {
            ShadowToast.reset();
            button.performClick();
            assertEquals("No internet connection :(", ShadowToast.getTextOfLatestToast());
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aRestoreWithNoBackupLeftOnDriveSaysSo() {
        // An earlier backup from this device, since deleted elsewhere.
        prefs.edit().putBoolean("menuBackupFirstCheck", true).putBoolean("menuBackupDateTimeIsThere", true)
                .putString("menuBackupDate", dateId(-3) + "_10:00").commit();
        // The restore row shows because of the stored preferences alone, although Drive holds
        // nothing.
        BackupActivity screen = openSignedIn();
        assertEquals(View.VISIBLE, screen.restoreLayout.getVisibility());

        screen.restoreButton.performClick();
        waitFor(() -> "Error, no backup found :(".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aDownloadThatFailsShowsItAndKeepsTheLocalDatabase() throws Exception {
        BackupActivity screen = openSignedIn();
        backUp(screen);
        byte[] local = Files.readAllBytes(screen.dbFile.toPath());
        // Deleting the database content on the server makes its download fail while the index
        // still lists it.
        stored().get("mdb").delete();

        screen.restoreButton.performClick();
        waitFor(() -> screen.failedButtonLayout.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.restore_failed), screen.fileCountText.getText().toString());
        assertArrayEquals(local, Files.readAllBytes(screen.dbFile.toPath()));
    }
}
