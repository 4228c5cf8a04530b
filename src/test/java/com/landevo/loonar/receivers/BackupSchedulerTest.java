/*
 * Fires the backup alarm receiver directly, with the active network set to one transport. It then
 * checks the files written to driveFolder and the backup flags in the preferences. On Wi-Fi, a
 * signed-in backup uploads three database files named with today's date id. A leftover file from
 * yesterday does not multiply across two runs, and an unreachable drive records no backup. On
 * cellular, the backup is deferred and a Wi-Fi check flag is set, and a run while signed out
 * reports failure.
 */
package com.landevo.loonar.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.landevo.loonar.R;
import com.landevo.loonar.activities.BackupTestBase;
import com.landevo.loonar.activities.SignInActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

/** The scheduled backup alarm (J39), as BootAlarms and the backup menu arm it. */
public class BackupSchedulerTest extends BackupTestBase {

    /**
     * Gives the active network the single transport, then calls onReceive synchronously with the
     * alarm's action, as the alarm manager would deliver it.
     */
    private void fire(int transport) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(transport);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
        Intent alarm = new Intent(app, BackupScheduler.class).setAction("com.example.motivationtest.BACKUP_SCHEDULER");
        new BackupScheduler().onReceive(app, alarm);
    }

    @Test
    public void onWifiUploadsTheDatabaseToDrive() throws Exception {
        signIn(open(SignInActivity.class));

        fire(NetworkCapabilities.TRANSPORT_WIFI);
        assertEquals("SCHEDULED BACKUP STARTED", ShadowToast.getTextOfLatestToast());
        // The upload finishes later; this flag is only seen set once a backup has completed, so
        // waiting on it keeps the index from being read too early.
        waitFor(() -> prefs.getBoolean("menuBackupDateTimeIsThere", false));

        // Each .name entry in index.properties must be mdb, shm or wal, then today's date id, then
        // an HH:mm time, for example mdb_ followed by the date id and _07:45.
        Properties index = new Properties();
        try (InputStream in = new FileInputStream(new File(driveFolder, "index.properties"))) {
            index.load(in);
        }
        int names = 0;
        for (String key : index.stringPropertyNames()) {
            if (key.endsWith(".name")) {
                assertTrue(index.getProperty(key).matches("(mdb|shm|wal)_" + dateId(0) + "_\\d\\d:\\d\\d"));
                names++;
            }
        }
        assertEquals(3, names);
    }

    @Test
    public void aFileLeftByAFailedBackupIsNotCopiedAgainOnEachBackup() throws Exception {
        signIn(open(SignInActivity.class));
        // A file named as yesterday's backup at 10:00 is on the drive before any run.
        putOnDrive("mdb_" + dateId(-1) + "_10:00");
        for (int i = 0; i < 2; i++) {
            // The flag is cleared each round, so waitFor tracks this run rather than the previous
            // one.
            prefs.edit().putBoolean("menuBackupDateTimeIsThere", false).commit();
            fire(NetworkCapabilities.TRANSPORT_WIFI);
            waitFor(() -> prefs.getBoolean("menuBackupDateTimeIsThere", false));
        }
        // Four files in all; two full sets beside the leftover would make seven.
        assertEquals(4, filesOnDrive());
    }

    @Test
    public void aBackupThatCannotReachDriveRecordsNone() throws Exception {
        signIn(open(SignInActivity.class));
        // With the drive stopped, there is no completion to wait on, so a fixed two-second sleep
        // gives the run time before checking that nothing was recorded.
        drive.stop();
        fire(NetworkCapabilities.TRANSPORT_WIFI);
        Thread.sleep(2000);
        assertFalse(prefs.getBoolean("menuBackupDateTimeIsThere", false));
        assertFalse(prefs.contains("menuBackupDate"));
    }

    @Test
    public void offWifiWaitsForWifiAndSignedOutFails() {
        // Before sign-in, even Wi-Fi ends in the failure toast.
        fire(NetworkCapabilities.TRANSPORT_WIFI);
        assertEquals(app.getString(R.string.backup_failed), ShadowToast.getTextOfLatestToast());

        signIn(open(SignInActivity.class));
        // Signed in but on cellular, the run is deferred with the no-internet toast and the Wi-Fi
        // flag is set.
        fire(NetworkCapabilities.TRANSPORT_CELLULAR);
        assertEquals(app.getString(R.string.no_internet_rescheduled), ShadowToast.getTextOfLatestToast());
        assertTrue(prefs.getBoolean("backupWifiCheck", false));
    }
}
