/*
 * Screen for backing up the note database to the Drive app-data folder and restoring it from
 * there, using a Google account. onCreate builds an OAuth credential and a Drive client, shows the
 * last backup time from shared preferences, and requests the drive.appdata and email scopes when
 * they are missing. It hands its buttons to listener objects that receive this activity and work
 * through its public fields. Upload and download calls block their thread and report each chunk
 * back to this class, which forwards every handled state to the UI thread. A granted permission or
 * a resolved authorization returns through onActivityResult, which selects the account and loads
 * People connections.
 */
package com.landevo.loonar.activities;

import android.accounts.Account;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.people.v1.PeopleService;
import com.google.api.services.people.v1.model.ListConnectionsResponse;
import com.google.api.services.people.v1.model.Person;
import com.landevo.loonar.R;

import app.listeners.BackupCancelClickListener;
import app.listeners.BackupCheckRunnable;
import app.listeners.BackupDeleteClickListener;
import app.listeners.BackupDismissClickListener;
import app.listeners.BackupMenuClickListener;
import app.listeners.BackupProgressRunnable;
import app.listeners.BackupProgressTask;
import app.listeners.BackupProgressUpdater;
import app.listeners.RestoreDownloadProgressRunnable;
import app.listeners.BackupRestoreClickListener;
import app.listeners.BackupStartClickListener;
import app.listeners.CloseClickListener;
import app.listeners.LocalBackupRunnable;
import app.listeners.RestoreProgressUpdater;
import app.common.CommonCalls;
import com.google.api.client.googleapis.media.MediaHttpUploaderProgressListener;
import com.google.api.client.http.FileContent;
import com.google.api.client.googleapis.media.MediaHttpDownloader;
import com.google.api.client.googleapis.media.MediaHttpDownloaderProgressListener;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.googleapis.media.MediaHttpUploader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The activity is the progress listener for both uploads and downloads, so uploadBackup and
 * downloadBackup pass this to the media uploader and downloader.
 */
public class BackupActivity extends AppCompatActivity implements MediaHttpUploaderProgressListener, MediaHttpDownloaderProgressListener {

    public ImageButton backButton;

    public TextView spinnerText;
    public TextView infoText;
    public TextView dateTimeText;
    public TextView sizeText;
    public TextView emailText;

    public Button backupButton;
    public Button restoreButton;
    public Button deleteButton;
    public Button signOutButton;

    public LinearLayout spinnerLayout;
    public LinearLayout restoreLayout;



    public GoogleSignInAccount account;
    public GoogleSignInClient signInClient;


    /**
     * Both scopes must be granted before onCreate skips the permission request; drive.appdata
     * limits Drive access to the app's hidden app-data folder.
     */
    public Scope driveScope = new Scope("https://www.googleapis.com/auth/drive.appdata");
    public Scope emailScope = new Scope("email");

    /**
     * These static instances are shared by every PeopleLoadTask, while the Drive client built in
     * onCreate creates its own transport and a Gson factory.
     */
    public static HttpTransport httpTransport = AndroidHttp.newCompatibleTransport();
    public static final com.google.api.client.json.JsonFactory jsonFactory = JacksonFactory.getDefaultInstance();

    public GoogleAccountCredential credential;
    public Drive driveService;

    /* Local database stuff*/
    public File dbFile;
    /**
     * SQLite in write-ahead-log mode keeps these -shm and -wal companions next to the database, so
     * their paths are built from the database's parent directory.
     */
    public File dbShmFile;
    public File dbWalFile;

    /* Progress Dialog */
    public ProgressDialog progressDialog;
    /**
     * These fields are reassigned to the views of the newest dialog each time showProgressDialog
     * runs.
     */
    public ProgressBar progressBar;
    public TextView titleText;
    public TextView detailsText;
    public TextView fileCountText;
    public TextView progressText;
    public LinearLayout failedButtonLayout;
    public AlertDialog errorDialog;
    public AlertDialog progressAlert;

    public int failCount = 0;
    public int successCount = 0;
    public Thread backupThread;

    public String pendingBackupName;




    @Override
    public void onBackPressed() {
        // finish() closes the screen even when a callback registered with the dispatcher consumed
        // the press.
        getOnBackPressedDispatcher().onBackPressed();
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // && binds tighter than ||, so this accepts RESULT_OK from request code 1 (the scope
        // request in onCreate) or code 0 (the recovery intent from PeopleLoadTask).
        if (requestCode == 1 && resultCode == RESULT_OK || requestCode == 0 && resultCode == RESULT_OK) {
            // The account signed in by the request is the one the Drive and People requests use.
            account = GoogleSignIn.getLastSignedInAccount(this);
            credential.setSelectedAccount(account.getAccount());
            loadPeople();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup);


        /* Google sign in stuff*/

        account = GoogleSignIn.getLastSignedInAccount(this);




        // Requests sent through driveService are authorized for whichever account is selected on
        // this credential.
        credential = GoogleAccountCredential.usingOAuth2(this, Collections.singleton("https://www.googleapis.com/auth/drive.appdata"));
        // An account is selected only when one is signed in. Without one, the scope request below
        // signs the user in, and onActivityResult selects that account.
        if (account != null) {
            credential.setSelectedAccount(account.getAccount());
        }

        Drive.Builder driveBuilder =
                new Drive.Builder(AndroidHttp.newCompatibleTransport(), new GsonFactory(), credential);
        driveBuilder.setApplicationName("Loonar");
        // The system property "googleapis.rootUrl", when set, replaces the default Drive endpoint;
        // otherwise the default root URL is used.
        driveBuilder.setRootUrl(System.getProperty("googleapis.rootUrl", Drive.DEFAULT_ROOT_URL));
        driveService = driveBuilder.build();

        /* Local database*/

        dbFile = getDatabasePath("note_database");
        dbShmFile = new File(dbFile.getParent(), "note_database-shm");
        dbWalFile= new File(dbFile.getParent(), "note_database-wal");


        /* Linking views*/
        dateTimeText = findViewById(R.id.backup_date_time);
        sizeText = findViewById(R.id.backup_size);
        emailText = findViewById(R.id.backup_email);

        spinnerText = findViewById(R.id.backup_text_spinner);
        infoText = findViewById(R.id.backup_text_info);

        backupButton = findViewById(R.id.backup_button_now);
        deleteButton = findViewById(R.id.backup_button_delete);
        restoreButton = findViewById(R.id.backup_button_restore);
        signOutButton = findViewById(R.id.backup_button_sign_out);

        // Before Lollipop the button text is forced to gray.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            backupButton.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.GRAY));
            deleteButton.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.GRAY));
            restoreButton.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.GRAY));
            signOutButton.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.GRAY));
        }

        spinnerLayout = findViewById(R.id.backup_layout_spinner);

        backButton = findViewById(R.id.menu_backup_back);

        restoreLayout = findViewById(R.id.backup_linear_restore);




        // Until the "menuBackupFirstCheck" preference is true, the check runs on a new thread and
        // the stored backup date is not shown here.
        if (!MainActivity.prefs.getBoolean("menuBackupFirstCheck", false)) {

            System.out.println("FIRST BACKUP CHECK");

            BackupCheckRunnable r = new BackupCheckRunnable(this);
            new Thread(r).start();
        }

        else {
            // Date and time

            if (!MainActivity.prefs.getBoolean("menuBackupDateTimeIsThere", false)) {
                // With no backup recorded, delete and restore are hidden because there is nothing
                // to act on.
                deleteButton.setVisibility(View.GONE);
                restoreLayout.setVisibility(View.GONE);
                dateTimeText.setText(R.string.no_backup_present);
            }
            else {
                Calendar backupCal = Calendar.getInstance();
                // This branch needs "menuBackupDate" to hold digits at positions 0 to 8 and a
                // HH:mm time at 9 to 14 whenever the date flag is true; Integer.parseInt throws
                // NumberFormatException on anything else, such as the default text.
                String backupDateString = MainActivity.prefs.getString("menuBackupDate", "No backup present");

                int backupDate = Integer.parseInt(backupDateString.substring(0,8)); // Date of backup
                // Both comparison keys are computed from the unchanged current calendar, so they
                // must come before backupCal is changed for the month name below.
                int currentDate = CommonCalls.dateIdAfterAdd(backupCal, Calendar.DAY_OF_MONTH, 10, backupCal.get(Calendar.YEAR), backupCal.get(Calendar.MONTH)+11, Calendar.DAY_OF_MONTH, -1);
                int yesterdayDate = CommonCalls.dateIdAfterAdd(backupCal, Calendar.DAY_OF_MONTH, 10, backupCal.get(Calendar.YEAR), backupCal.get(Calendar.MONTH)+11, Calendar.DAY_OF_MONTH, 1);

                int backupMonth = Integer.parseInt(backupDateString.substring(4,6)); // Month of backup
                // Setting the month to 0 and then adding turns the stored value into a month
                // index. The year is then taken from the stored key's first four digits.
                backupCal.set(Calendar.MONTH, 0);
                // Example: a stored month of 13 gives set to 0 then add 2, which is March. A
                // stored value below 11 moves into the previous year, but the year set on the next
                // line overwrites that.
                backupCal.add(Calendar.MONTH, backupMonth - 11);
                backupCal.set(Calendar.YEAR, Integer.parseInt(backupDateString.substring(0, 4)));

                StringBuilder displayDate = new StringBuilder();
                // Characters 9 to 14 are the HH:mm time, as the "HH:mm" parser below expects.
                String time = backupDateString.substring(9,14);

                if (backupDate == currentDate) {
                    displayDate.append("Today");
                }
                else if (backupDate == yesterdayDate) {
                    displayDate.append("Yesterday");
                }
                else {
                    int day = Integer.parseInt(backupDateString.substring(6,8));
                    // The displayed day is the two stored day digits minus 10, so a stored "15"
                    // shows as 5.
                    displayDate.append(day-10);
                    displayDate.append(' ');
                    displayDate.append(backupCal.getDisplayName(Calendar.MONTH, Calendar.SHORT, getResources().getConfiguration().locale));
                    displayDate.append(' ');
                    displayDate.append(backupCal.get(Calendar.YEAR));
                }

                displayDate.append(' ');


                // Time
                final DateFormat easierTime12 = new SimpleDateFormat("h:mm aa", getResources().getConfiguration().locale);
                DateFormat systemTime12 = new SimpleDateFormat("HH:mm", getResources().getConfiguration().locale);

                // On a 12-hour device, "14:05" is parsed and reformatted as "2:05 PM", with the
                // AM/PM marker taken from the locale. If parsing fails, only the trailing space is
                // left after the date.
                if (!android.text.format.DateFormat.is24HourFormat(this)) {
                    try {
                        Date parseTime = systemTime12.parse(time);
                        if (parseTime != null) {
                            displayDate.append(easierTime12.format(parseTime));
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                else {
                    displayDate.append(time);
                }

                dateTimeText.setText(displayDate.toString());
            }

        }



        // Check whether the signed in account already granted both scopes
        GoogleSignInAccount signedInAccount = GoogleSignIn.getLastSignedInAccount(this);
        Scope[] requiredScopes = new Scope[] {driveScope, emailScope};
        boolean hasPermissions;
        if (signedInAccount == null) {
            hasPermissions = false;
        }
        else {
            HashSet<Scope> requiredSet = new HashSet<>();
            Collections.addAll(requiredSet, requiredScopes);
            Set<Scope> grantedScopes = signedInAccount.getGrantedScopes();
            // The granted scopes are copied into a HashSet so containsAll runs on a hash lookup;
            // both required scopes must be present.
            hasPermissions = new HashSet<>(grantedScopes).containsAll(requiredSet);
        }

        if (!hasPermissions) {
            System.out.println("IF");

            GoogleSignInAccount requestAccount = GoogleSignIn.getLastSignedInAccount(this);
            Scope[] requestScopes = new Scope[] {driveScope, emailScope};
            // Request code 1 is the code onActivityResult accepts, so a successful grant leads to
            // loadPeople there.
            GoogleSignIn.requestPermissions(this, 1, requestAccount, requestScopes);
        }
        else {
            System.out.println("ELSE");
            loadPeople();
        }


        // Sign in client options derived from the default sign in options
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.DEFAULT_SIGN_IN;
        // The client asks for the email address on top of the default sign-in options.
        signInClient = GoogleSignIn.getClient(this, new GoogleSignInOptions.Builder(defaultOptions).requestEmail().build());


        GoogleSignInAccount emailAccount = GoogleSignIn.getLastSignedInAccount(this);

        if (emailAccount != null) {
            String email = emailAccount.getEmail();
            // The email shown is that of the last signed-in account; with no account, the text is
            // left unchanged.
            emailText.setText(email);
        }

        LocalBackupRunnable runnableThread = new LocalBackupRunnable(this);
        // A new thread is started for this runnable every time the activity is created.
        new Thread(runnableThread).start();

        backButton.setOnClickListener(new CloseClickListener(this));


        // Set layout to the spinner's state
        if (MainActivity.prefs.getInt("menuBackupType", 0) == 0) {
            spinnerText.setTextColor(getResources().getColor(R.color.TEXT2));
            spinnerText.setText(R.string.off);
            infoText.setText("");
            infoText.setVisibility(View.GONE);
        }
        else if (MainActivity.prefs.getInt("menuBackupType", 0) == 1) {
            spinnerText.setTextColor(getResources().getColor(R.color.TEXT));
            spinnerText.setText(R.string.daily);
            infoText.setText(R.string.automatic_backups_daily);
            infoText.setVisibility(View.VISIBLE);
        }
        else {
            spinnerText.setTextColor(getResources().getColor(R.color.TEXT));
            spinnerText.setText(R.string.weekly);
            infoText.setText(R.string.automatic_backups_weekly);
            infoText.setVisibility(View.VISIBLE);
        }

        // Each listener gets the activity itself and works on its public views and fields.
        spinnerLayout.setOnClickListener(new BackupMenuClickListener(this));

        backupButton.setOnClickListener(new BackupStartClickListener(this));
        restoreButton.setOnClickListener(new BackupRestoreClickListener(this));
        deleteButton.setOnClickListener(new BackupDeleteClickListener(this));
        signOutButton.setOnClickListener(new BackupCancelClickListener(this));

    }


    /**
     * Nothing is loaded when no account is signed in.
     */
    public final void loadPeople() {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);

        if (account != null) {
            new PeopleLoadTask(account.getAccount()).execute();
        }

    }

    /**
     * The dialog is built and stored in progressAlert but is not shown here.
     */
    public final void showProgressDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(BackupActivity.this);

        /* Inflating progress dialog layout */
        View progressDialogLayout = getLayoutInflater().inflate(R.layout.dialog_backup_progress, null);

        /* linking dialog views */
        progressBar = progressDialogLayout.findViewById(R.id.pb_backup_progress_bar);
        titleText = progressDialogLayout.findViewById(R.id.tv_backup_title);
        detailsText = progressDialogLayout.findViewById(R.id.tv_backup_details);
        fileCountText = progressDialogLayout.findViewById(R.id.tv_backup_file_count);
        progressText = progressDialogLayout.findViewById(R.id.tv_backup_progress);
        failedButtonLayout = progressDialogLayout.findViewById(R.id.ll_backup_failed_button);

        Button dismissButton = progressDialogLayout.findViewById(R.id.btn_backup_failed_okay);
        // setCancelable(false) below stops back presses and outside taps from closing the dialog,
        // so this button is the dialog's own way to react.
        dismissButton.setOnClickListener(new BackupDismissClickListener(this));

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            dismissButton.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.GRAY));
        }

        dialogBuilder.setView(progressDialogLayout);

        progressAlert = dialogBuilder.create();
        progressAlert.setCancelable(false);
    }


    @SuppressLint("StaticFieldLeak")
    public class PeopleLoadTask extends AsyncTask<Void, Void, List<Person>> {

        /**
         * The Account argument is not stored; doInBackground reads the activity's account field,
         * set by onCreate or onActivityResult.
         */
        public PeopleLoadTask(Account account) {

        }

        @Override
        public List<Person> doInBackground(Void... params) {
            List<Person> connections = null;

            try {
                GoogleAccountCredential credential =
                        GoogleAccountCredential.usingOAuth2(BackupActivity.this, Collections.singleton("https://www.googleapis.com/auth/drive.appdata"));
                // The outer account field is read on the background thread, so it must be non-null
                // by the time the task runs.
                credential.setSelectedAccount(account.getAccount());

                PeopleService.Builder serviceBuilder =
                        new PeopleService.Builder(httpTransport, jsonFactory, credential);
                serviceBuilder.setApplicationName("REST API sample");
                serviceBuilder.setRootUrl(System.getProperty("googleapis.rootUrl", PeopleService.DEFAULT_ROOT_URL));
                PeopleService peopleService = serviceBuilder.build();

                PeopleService.People.Connections connectionsApi = peopleService.people().connections();
                // This request returns only the first page of connections, since no page token or
                // page size is set.
                PeopleService.People.Connections.List request = connectionsApi.list("people/me");

                ListConnectionsResponse response = (ListConnectionsResponse) request.execute();
                connections = response.getConnections();

            } catch (UserRecoverableAuthIOException e) {
                // Let the user resolve the authorization problem
                UserRecoverableAuthException cause = e.getCause();
                // Request code 0 brings the user's consent back to onActivityResult, which runs
                // loadPeople again.
                startActivityForResult(cause.getIntent(), 0);
            } catch (IOException ex) {
                // the connections stay null
            }
            // The result is null when any IOException other than the recoverable one occurred.
            return connections;
        }

        @Override
        public void onPostExecute(List<Person> connections) {
        }

        @Override
        public void onCancelled() {
        }
    }


    /**
     * When createNew is true, a new file is made from the metadata, whose parents the caller
     * sets. When it is false, the file with id fileId is updated and added to appDataFolder.
     * Either way, only "id, name" is requested in the response.
     */
    public final void uploadBackup(String fileId, com.google.api.services.drive.model.File metadata, FileContent mediaContent, boolean createNew) throws IOException {
        if (createNew) {
            Drive.Files.Create createBackup =
                    driveService.files().create(metadata, mediaContent);
            // setFields limits the response body and does not change what is uploaded.
            createBackup.setFields("id, name");
            createBackup.getMediaHttpUploader().setProgressListener(this);
            // With direct upload off, the uploader sends the file in chunks, and progressChanged
            // receives MEDIA_IN_PROGRESS after each one.
            createBackup.getMediaHttpUploader().setDirectUploadEnabled(false);
            // MINIMUM_CHUNK_SIZE is 256 KiB, so a 1 MiB backup is sent in four chunks.
            createBackup.getMediaHttpUploader().setChunkSize(MediaHttpUploader.MINIMUM_CHUNK_SIZE);

            // execute() blocks until the whole file is sent and throws IOException on failure, so
            // this method must run off the main thread.
            createBackup.execute();

        } else {
            Drive.Files.Update updateBackup =
                    driveService.files().update(fileId, metadata, mediaContent);
            updateBackup.setFields("id, name");
            // An update does not carry the create path's parents from metadata, so the file is
            // attached to appDataFolder here.
            updateBackup.setAddParents("appDataFolder");
            updateBackup.getMediaHttpUploader().setProgressListener(this);
            updateBackup.getMediaHttpUploader().setDirectUploadEnabled(false);
            updateBackup.getMediaHttpUploader().setChunkSize(MediaHttpUploader.MINIMUM_CHUNK_SIZE);

            updateBackup.execute();
        }
    }

    public final void downloadBackup(String backupId, File backupFile) throws IOException {
        // The whole backup is held in memory and written to disk only after the download finishes.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        Drive.Files.Get getBackup =
                driveService.files().get(backupId);
        getBackup.getMediaHttpDownloader().setProgressListener(this);
        getBackup.getMediaHttpDownloader().setDirectDownloadEnabled(false);
        // 262144 bytes is 256 KiB, the same chunk size used for uploads.
        getBackup.getMediaHttpDownloader().setChunkSize(262144);

        // The downloader must not have started yet, so a fresh request object is needed for
        // every download. "alt=media" asks Drive for the file content rather than its metadata,
        // downloaded in chunks until the total size has been reached.
        getBackup.executeMediaAndDownloadTo(outputStream);

        // FileOutputStream truncates an existing backupFile, and the finally block closes it even
        // if the write throws.
        FileOutputStream fileOutputStream =
                new FileOutputStream(backupFile);

        try {
            outputStream.writeTo(fileOutputStream);
        } finally {
            fileOutputStream.close();
        }
        outputStream.close();
    }

    /**
     * Upload progress of each backup file: the display is reset when a file starts, shows the
     * share sent after each chunk and moves on to the next file once one is complete.
     */
    @Override
    public void progressChanged(MediaHttpUploader uploader) throws IOException {
        // This is called on the uploading thread, so every UI change is posted with runOnUiThread;
        // states not listed here cause no update.
        switch (uploader.getUploadState()) {
            case INITIATION_STARTED:
                runOnUiThread(new BackupProgressUpdater(this));
                break;
            case MEDIA_IN_PROGRESS:
                runOnUiThread(new BackupProgressTask(this, uploader));
                break;
            case MEDIA_COMPLETE:
                runOnUiThread(new BackupProgressRunnable(this));
                break;
        }
    }

    /** Download progress of each restored file; a complete file advances the restore display. */
    @Override
    public void progressChanged(MediaHttpDownloader downloader) {
        // As with uploads, this runs on the download thread, and the NOT_STARTED state is ignored.
        switch (downloader.getDownloadState()) {
            case MEDIA_IN_PROGRESS:
                runOnUiThread(new RestoreDownloadProgressRunnable(this, downloader));
                break;
            case MEDIA_COMPLETE:
                runOnUiThread(new RestoreProgressUpdater(this));
                break;
        }
    }
}
