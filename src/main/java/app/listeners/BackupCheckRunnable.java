/*
 * Checks the app's Google Drive appDataFolder for backup files and reports the result to shared
 * preferences and to the backup screen. run() makes a blocking Drive request, so it belongs on a
 * worker thread. Every view change is posted through activity.runOnUiThread: to
 * HideBackupViewsTask when the folder does not hold exactly three files, or to BackupStatusUpdater
 * with a built status string otherwise. The backup name comes from the last file listed, and fixed
 * character positions in that name hold a date id and an HH:mm time. The menuBackupDate and
 * menuBackupFirstCheck keys are written even after an IOException.
 */
package app.listeners;

import android.content.SharedPreferences;

import app.common.CommonCalls;
import com.landevo.loonar.activities.BackupActivity;
import com.landevo.loonar.activities.MainActivity;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

public final class BackupCheckRunnable implements Runnable {
    public final BackupActivity activity;

    @Override
    public final void run() {
        BackupActivity activity = BackupCheckRunnable.this.activity;

        SharedPreferences.Editor _editor = MainActivity.prefs.edit();
        int fileCount = 0;
        Calendar c = Calendar.getInstance();
        String lastBackup = "";
        String lastBackupTime = "";
        int lastBackupDate = 0;

        // Both ids come from CommonCalls.dateIdAfterAdd on the current calendar. A backup date id
        // equal to the first is shown as "Today", one equal to the second as "Yesterday", and any
        // other falls through to the day-month-year form.
        int todayDate = CommonCalls.dateIdAfterAdd(c, 5, 10, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 11, 5, -1);
        int yesterday = CommonCalls.dateIdAfterAdd(c, 5, 10, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 11, 5, 1);

        try {
            Drive.Files.List request = activity.driveService.files().list();
            request.setSpaces("appDataFolder");

            request.setFields("nextPageToken, files(id, name)");
            FileList thisRequest = request.execute();
            // Each file overwrites the previous values, so only the last file in the listing is
            // kept. Name characters 4–11 are the eight-digit date id and characters 13–17 are the
            // HH:mm time.
            for (File file : thisRequest.getFiles()) {
                lastBackup = file.getName();
                lastBackupTime = file.getName().substring(13, 18);
                lastBackupDate = Integer.parseInt(lastBackup.substring(4, 12));
                System.out.println("Found file: " + file.getName() + "  " + file.getId());
                fileCount += 1;
            }

            // Any count other than three, including zero, hides the backup views and clears the
            // flag. The last file name, if there was one, still feeds menuBackupDate below.
            if (fileCount != 3) {
                Runnable _disableBackupMenu = new HideBackupViewsTask(activity);
                activity.runOnUiThread(_disableBackupMenu);
                _editor.putBoolean("menuBackupDateTimeIsThere", false);
                _editor.apply();
            } else {
                _editor.putBoolean("menuBackupDateTimeIsThere", true);
                _editor.apply();

                // Resetting to January first makes the add absolute: month code characters 8–9
                // minus 11 give the zero-based month, so code 13 lands on March. The calendar is
                // only used for the short month name.
                c.set(Calendar.MONTH, 0);
                int calMonthReset = Integer.parseInt(lastBackup.substring(8, 10));
                c.add(Calendar.MONTH, (calMonthReset - 11));
                c.set(Calendar.YEAR, Integer.parseInt(lastBackup.substring(4, 8)));

                StringBuilder finalStatus = new StringBuilder();
                if(lastBackupDate == todayDate) finalStatus.append("Today");
                else if(lastBackupDate == yesterday) finalStatus.append("Yesterday");
                else {
                    // Day code characters 10–11 carry an offset of 10, so "15" is shown as 5,
                    // followed by the month name and the year from characters 4–7.
                    int conversionValue = Integer.parseInt(lastBackup.substring(10, 12)) - 10;
                    finalStatus.append(conversionValue);
                    finalStatus.append(" ");
                    finalStatus.append(c.getDisplayName(Calendar.MONTH, Calendar.SHORT, activity.getResources().getConfiguration().locale));
                    finalStatus.append(" ");
                    finalStatus.append(lastBackup.substring(4, 8));
                }
                finalStatus.append(" ");

                Date date;
                SimpleDateFormat inputFormat = new SimpleDateFormat("HH:mm", activity.getResources().getConfiguration().locale);
                SimpleDateFormat outputFormat = new SimpleDateFormat("h:mm aa", activity.getResources().getConfiguration().locale);

                // On a 12-hour device the stored time is reformatted, so 14:05 becomes 2:05 PM. If
                // parsing fails, the time is left out and only the trailing space remains.
                if (!android.text.format.DateFormat.is24HourFormat(activity)) {
                    try {
                        date = inputFormat.parse(lastBackupTime);
                        if (date != null) {
                            finalStatus.append(outputFormat.format(date));
                        }
                    } catch (final ParseException e) {
                        e.printStackTrace();
                    }
                } else
                    finalStatus.append(lastBackupTime);

                Runnable _updateBackupStatus = new BackupStatusUpdater(activity, finalStatus);
                activity.runOnUiThread(_updateBackupStatus);

            }
        } catch (final IOException e) {
            e.printStackTrace();
        }
        // Runs whether or not the request threw. lastBackup stays empty when the request failed or
        // no files were listed. Characters 4–17 keep the date id, separator and time together.
        if (lastBackup.equals("")) _editor.putString("menuBackupDate", "No backup present");
        else {
            _editor.putString("menuBackupDate", lastBackup.substring(4, 18));
            System.out.println(CommonCalls.newBuilder("BACKUP DATE CHECK FINAL BOSSS: ").append(lastBackup.substring(4, 18)).toString());
        }
        _editor.putBoolean("menuBackupFirstCheck", true);
        _editor.apply();
    }

    public BackupCheckRunnable(BackupActivity activity) {
        this.activity = activity;
    }
}
