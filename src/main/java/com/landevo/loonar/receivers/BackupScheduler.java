/*
 * Runs a scheduled backup of the app's data to the Google Drive app-data folder when its alarm
 * broadcast arrives. onReceive first requires an account from the last Google sign-in, then checks
 * whether the active network is Wi-Fi, and only then builds a Drive client. It hands that client,
 * with the shared preferences, to a DatabaseBackupTask on a new thread. Without Wi-Fi it records
 * the skipped backup in the "backupWifiCheck" preference instead; without an account it only shows
 * a failure toast.
 */
package com.landevo.loonar.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;
import com.landevo.loonar.R;

import app.alarm.tasks.DatabaseBackupTask;

import java.util.Collections;

public class BackupScheduler extends BroadcastReceiver {
   public static final int DEFAULT_VALUE = 0;
   /**
    * Set at the start of each onReceive, before the connectivity service is looked up through this
    * field.
    */
   public Context context;

   @Override
   public void onReceive(Context context, Intent intent) {
      this.context = context;
      SharedPreferences sharedPreferences = context.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);

      // Other actions are ignored; BootAlarms sets its repeating alarm with this action.
      if ("com.example.motivationtest.BACKUP_SCHEDULER".equals(intent.getAction())) {
         GoogleSignInAccount signedInAccount = GoogleSignIn.getLastSignedInAccount(context);
         if (signedInAccount != null) {
            boolean onWifi = false;
            ConnectivityManager cm = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // From API 23 the active network's capabilities are checked for a Wi-Fi transport;
            // older versions compare the legacy network type. A null at any step (no service, no
            // active network, no capabilities) leaves onWifi false, which takes the no-Wi-Fi
            // branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
               if (cm != null) {
                  NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
                  if (networkCapabilities != null) {
                     onWifi = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
                  }
               }
            } else {
               if (cm != null) {
                  NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
                  if (activeNetInfo != null) {
                     onWifi = activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI;
                  }
               }
            }

            if (onWifi) {
               Toast.makeText(context, "SCHEDULED BACKUP STARTED", Toast.LENGTH_SHORT).show();

               GoogleSignInAccount googleAccount = GoogleSignIn.getLastSignedInAccount(context);
               GoogleAccountCredential credential =
                       GoogleAccountCredential.usingOAuth2(context, Collections.singleton(DriveScopes.DRIVE_APPDATA));
               // An account is attached only when one is found; the credential's scope is limited
               // to the Drive app-data folder.
               if (googleAccount != null) {
                  credential.setSelectedAccount(googleAccount.getAccount());
               }
               Drive.Builder driveBuilder =
                       new Drive.Builder(
                               AndroidHttp.newCompatibleTransport(),
                               new GsonFactory(),
                               credential);
               driveBuilder.setApplicationName("Loonar");
               // A googleapis.rootUrl system property overrides the endpoint; when it is absent
               // the standard Drive root URL is used.
               driveBuilder.setRootUrl(System.getProperty("googleapis.rootUrl", Drive.DEFAULT_ROOT_URL));
               Drive googleDriveService = driveBuilder.build();

               // The upload runs off the broadcast thread; onReceive returns right after starting
               // it.
               Thread backUpDatabaseTask = new Thread(new DatabaseBackupTask(context, sharedPreferences, googleDriveService));
               backUpDatabaseTask.start();
            } else {
               //Let User Know
               Toast.makeText(context, R.string.no_internet_rescheduled, Toast.LENGTH_SHORT).show();
               SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
               // Marks that this scheduled backup was skipped for lack of Wi-Fi; apply writes the
               // change asynchronously.
               prefsEditor.putBoolean("backupWifiCheck", true);
               prefsEditor.apply();
            }
         } else {
            Toast.makeText(context, R.string.backup_failed, Toast.LENGTH_SHORT).show();
         }
      }
   }
}
