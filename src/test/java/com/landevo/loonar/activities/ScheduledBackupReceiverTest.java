/*
 * Sends MainActivity's Wi-Fi receiver a WIFI_STATE_ENABLED broadcast once the backupWifiCheck
 * preference marks a backup as due, then checks the drive folder and the prefs. Each test signs
 * in, clears firstRun and opens MainActivity before broadcasting. The drive folder, its server,
 * signIn, putOnDrive and filesOnDrive are inherited from BackupTestBase.
 */
package com.landevo.loonar.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.wifi.WifiManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Properties;

/** MainActivity's Wi-Fi receiver runs the backup that the scheduler left for Wi-Fi (J9). */
public class ScheduledBackupReceiverTest extends BackupTestBase {

    @Test
    public void wifiComingBackRunsTheMissedBackup() throws Exception {
        signIn(open(SignInActivity.class));
        // backupWifiCheck marks the backup as waiting for Wi-Fi, and firstRun false takes
        // MainActivity past its first run.
        prefs.edit().putBoolean("backupWifiCheck", true).putBoolean("firstRun", false).commit();
        open(MainActivity.class);

        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
        // Runs the main looper for 50 ms so the toast is posted before it is read.
        idle();
        assertEquals("Reconnected, backup started.", ShadowToast.getTextOfLatestToast());
        // The backup runs off the main thread, so the test polls until it clears backupWifiCheck
        // and takes that as the end of the run.
        waitFor(() -> !prefs.getBoolean("backupWifiCheck", true));

        // Keys ending in .name hold each upload's name, and the same key without its
        // five-character suffix names the stored file: "x.name" points at the file "x".
        Properties index = new Properties();
        try (InputStream in = new FileInputStream(new File(driveFolder, "index.properties"))) {
            index.load(in);
        }
        File database = app.getDatabasePath("note_database");
        int names = 0;
        for (String key : index.stringPropertyNames()) {
            if (!key.endsWith(".name")) continue;
            String name = index.getProperty(key);
            // Each name is a prefix, today's date id and an hh:mm time; on 20 Dec 2030 a name
            // looks like mdb_20302230_10:00.
            assertTrue(name, name.matches("(mdb|shm|wal)_" + dateId(0) + "_\\d\\d:\\d\\d"));
            // Only the mdb copy is compared byte for byte with the app's note_database file.
            if (name.startsWith("mdb"))
                assertArrayEquals(Files.readAllBytes(database.toPath()),
                        Files.readAllBytes(new File(driveFolder, key.substring(0, key.length() - 5)).toPath()));
            names++;
        }
        assertEquals(3, names);
        assertTrue(prefs.getBoolean("menuBackupDateTimeIsThere", false));
    }

    @Test
    public void aFileLeftByAFailedBackupIsNotCopiedAgainOnEachBackup() throws Exception {
        signIn(open(SignInActivity.class));
        // Places yesterday's database file in the folder, as a failed backup leaves one.
        putOnDrive("mdb_" + dateId(-1) + "_10:00");
        prefs.edit().putBoolean("firstRun", false).commit();
        open(MainActivity.class);
        for (int i = 0; i < 2; i++) {
            // Each finished backup clears backupWifiCheck, so it is set again before every
            // broadcast.
            prefs.edit().putBoolean("backupWifiCheck", true).commit();
            wifiOn();
            waitFor(() -> !prefs.getBoolean("backupWifiCheck", true));
        }
        // Two backups leave four files: the leftover one and three more.
        assertEquals(4, filesOnDrive());
    }

    @Test
    public void aBackupThatCannotReachDriveRecordsNoneAndStaysDue() throws Exception {
        signIn(open(SignInActivity.class));
        prefs.edit().putBoolean("backupWifiCheck", true).putBoolean("firstRun", false).commit();
        open(MainActivity.class);
        // With the drive server stopped, the upload cannot succeed.
        drive.stop();
        wifiOn();
        // A fixed sleep, since no preference changes to signal that the failed run is over.
        Thread.sleep(2000);
        assertFalse(prefs.getBoolean("menuBackupDateTimeIsThere", false));
        assertFalse(prefs.contains("menuBackupDate"));
        // The flag stays set, so the next Wi-Fi broadcast tries again.
        assertTrue(prefs.getBoolean("backupWifiCheck", false));
    }

    /**
     * Broadcasts the enabled state as the system would, then idles the main looper so the receiver
     * runs.
     */
    private void wifiOn() {
        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
        idle();
    }
}
