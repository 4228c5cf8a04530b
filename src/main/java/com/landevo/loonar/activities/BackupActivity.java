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

import c.b.c.j;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.landevo.loonar.R;

import app.listeners.BackupCancelClickListener;
import app.listeners.BackupCheckRunnable;
import app.listeners.BackupDeleteClickListener;
import app.listeners.BackupDismissClickListener;
import app.listeners.BackupMenuClickListener;
import app.listeners.BackupRestoreClickListener;
import app.listeners.BackupStartClickListener;
import app.listeners.CloseClickListener;
import app.listeners.LocalBackupRunnable;
import app.support.date.util.AlarmUtils;
import d.e.b.a.a.d.d_2;
import d.e.b.a.b.e_2;
import d.e.b.a.b.g;
import d.e.b.a.b.u;
import d.e.b.a.d.l;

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

/**
 * Screen for the Drive backup: it signs in with the appdata scope, shows the stored date of the
 * last backup and wires the backup, restore, delete and sign-out buttons. The activity itself is
 * attached to the upload and download objects in uploadBackup and downloadBackup.
 */
public class BackupActivity extends j implements d_2, d.e.b.a.a.d.b_2 {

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
    public d.e.a.b.b.e.d.a signInClient;


    /**
     * This scope URL is repeated as a literal when the credentials are built in onCreate and in
     * PeopleLoadTask, so all three must stay identical.
     */
    public Scope driveScope = new Scope("https://www.googleapis.com/auth/drive.appdata");
    public Scope emailScope = new Scope("email");

    /**
     * Shared by every PeopleLoadTask. onCreate builds its own transport for driveService.
     */
    public static u httpTransport = d.e.a.c.a.K();
    public static final d.e.b.a.c.c_2 jsonFactory = d.e.b.a.c.k.a.a_2.a;

    public d.e.b.a.a.b.a.a.a.a credential;
    public d.e.b.b.a.a driveService;

    /* Local database stuff*/
    public File dbFile;
    /**
     * SQLite keeps recent commits in the -wal file and shared state in the -shm file, so a copy of
     * the database needs both sidecar files as well.
     */
    public File dbShmFile;
    public File dbWalFile;

    /* Progress Dialog */
    public ProgressDialog progressDialog;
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
        q.b();
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 1 is the scope request started in onCreate and code 0 is the recovery intent from
        // PeopleLoadTask. -1 is Activity.RESULT_OK. && binds tighter than ||, so either code
        // reloads only on success.
        if (requestCode == 1 && resultCode == -1 || requestCode == 0 && resultCode == -1) {
            loadPeople();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup);


        /* Google sign in stuff*/

        account = c.s.a.j(this);




        credential = d.e.b.a.a.b.a.a.a.a.d(this, Collections.singleton("https://www.googleapis.com/auth/drive.appdata"));
        // Needs an account that is already signed in, because account is dereferenced here without
        // a check.
        credential.c(account.d());

        d.e.b.b.a.a.a_2 driveBuilder =
                new d.e.b.b.a.a.a_2(d.e.a.c.a.K(), new d.e.b.a.c.j.a(), credential);
        // Application name sent with the Drive requests.
        driveBuilder.g = "Loonar";
        driveService = new d.e.b.b.a.a(driveBuilder);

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

        if (Build.VERSION.SDK_INT < 21) {
            backupButton.setTextColor(c.h.c.a.b(getApplicationContext(), R.color.GRAY));
            deleteButton.setTextColor(c.h.c.a.b(getApplicationContext(), R.color.GRAY));
            restoreButton.setTextColor(c.h.c.a.b(getApplicationContext(), R.color.GRAY));
            signOutButton.setTextColor(c.h.c.a.b(getApplicationContext(), R.color.GRAY));
        }

        spinnerLayout = findViewById(R.id.backup_layout_spinner);

        backButton = findViewById(R.id.menu_backup_back);

        restoreLayout = findViewById(R.id.backup_linear_restore);




        // On the first visit the backup state is checked on a background thread. After that, the
        // cached preference values are shown directly.
        if (!MainActivity.G.getBoolean("menuBackupFirstCheck", false)) {

            System.out.println("FIRST BACKUP CHECK");

            BackupCheckRunnable r = new BackupCheckRunnable(this);
            new Thread(r).start();
        }

        else {
            // Date and time

            if (!MainActivity.G.getBoolean("menuBackupDateTimeIsThere", false)) {
                deleteButton.setVisibility(View.GONE);
                restoreLayout.setVisibility(View.GONE);
                dateTimeText.setText(R.string.no_backup_present);
            }
            else {
                Calendar backupCal = Calendar.getInstance();
                // Read only when the date flag is set. The string must hold at least 14
                // characters: an 8-digit date key, one separator and a 5-character "HH:mm" time.
                String backupDateString = MainActivity.G.getString("menuBackupDate", "No backup present");

                int backupDate = Integer.parseInt(backupDateString.substring(0,8)); // Date of backup
                // Both keys use the same +11 month offset as the stored key, so they compare to
                // backupDate directly.
                int currentDate = AlarmUtils.shiftedDateKey(backupCal, 5, 10, backupCal.get(1), backupCal.get(2)+11, 5, -1);
                int yesterdayDate = AlarmUtils.shiftedDateKey(backupCal, 5, 10, backupCal.get(1), backupCal.get(2)+11, 5, 1);

                // The stored month is the zero-based Calendar month plus 11, which keeps it two
                // digits. A stored "14" is Calendar month 3, April.
                int backupMonth = Integer.parseInt(backupDateString.substring(4,6)); // Month of backup
                // Setting the month to 0 and then adding turns the stored value into a month
                // index. Only the month name is read from backupCal afterwards.
                backupCal.set(Calendar.MONTH, 0);
                backupCal.add(Calendar.MONTH, backupMonth - 11);

                StringBuilder displayDate = new StringBuilder();
                String time = backupDateString.substring(9,14);

                if (backupDate == currentDate) {
                    displayDate.append("Today");
                }
                else if (backupDate == yesterdayDate) {
                    displayDate.append("Yesterday");
                }
                else {
                    int day = Integer.parseInt(backupDateString.substring(6,8));
                    // The stored day is the day of the month plus 10. A stored "15" shows as 5.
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

                // On 12-hour devices "HH:mm" is reformatted, so "14:05" becomes "2:05 PM". If
                // parsing fails, the time is left out and only the trailing space remains.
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
        GoogleSignInAccount signedInAccount = c.s.a.j(this);
        Scope[] requiredScopes = new Scope[] {driveScope, emailScope};
        boolean hasPermissions;
        // With no signed-in account the scopes are always requested.
        if (signedInAccount == null) {
            hasPermissions = false;
        }
        else {
            HashSet<Scope> requiredSet = new HashSet<>();
            Collections.addAll(requiredSet, requiredScopes);
            List<Scope> grantedScopes = signedInAccount.t;
            // Permission holds only when every required scope is among the granted ones. Extra
            // granted scopes do not matter.
            hasPermissions = new HashSet<>(grantedScopes).containsAll(requiredSet);
        }

        if (!hasPermissions) {
            System.out.println("IF");

            GoogleSignInAccount requestAccount = c.s.a.j(this);
            Scope[] requestScopes = new Scope[] {driveScope, emailScope};
            d.e.a.b.c.a.j(this, "Please provide a non-null Activity");
            d.e.a.b.c.a.j(requestScopes, "Please provide at least one scope");

            HashSet<Scope> scopeSet = new HashSet<>();
            HashMap<Integer, d.e.a.b.b.e.d.c.a> extensions = new HashMap<>();
            // The first scope is added twice, which has no effect because scopeSet is a set.
            scopeSet.add(requestScopes[0]);
            scopeSet.addAll(Arrays.asList(requestScopes));

            Account requestedAccount = null;
            // An Account of type "com.google" is built only for a non-empty value. Otherwise
            // requestedAccount stays null.
            if (requestAccount != null && !TextUtils.isEmpty(requestAccount.n)) {
                String accountEmail = requestAccount.n;
                d.e.a.b.c.a.i(accountEmail);
                d.e.a.b.c.a.f(accountEmail);
                requestedAccount = new Account(accountEmail, "com.google");
            }

            // Drop the scope that is already covered by the other one
            if (scopeSet.contains(GoogleSignInOptions.y)) {
                Scope coveredScope = GoogleSignInOptions.x;
                if (scopeSet.contains(coveredScope)) {
                    scopeSet.remove(coveredScope);
                }
            }

            ArrayList<Scope> scopeList = new ArrayList<>(scopeSet);
            GoogleSignInOptions requestOptions = new GoogleSignInOptions(3, scopeList, requestedAccount, false, false,
                    false, null, null, extensions, null);
            // Request code 1 is handled in onActivityResult, which calls loadPeople on success.
            startActivityForResult(new d.e.a.b.b.e.d.a(this, requestOptions).b(), 1);
        }
        else {
            System.out.println("ELSE");
            loadPeople();
        }


        // Sign in client options derived from the default sign in options
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.z;
        // The default options are required; without them onCreate fails here.
        if (defaultOptions == null) {
            throw new NullPointerException("null reference");
        }
        HashSet<Scope> clientScopes = new HashSet<>(defaultOptions.l);
        boolean requestServerAuthCode = defaultOptions.o;
        boolean forceRefreshToken = defaultOptions.p;
        boolean requestIdToken = defaultOptions.n;
        String serverClientId = defaultOptions.q;
        Account defaultAccount = defaultOptions.m;
        String hostedDomain = defaultOptions.r;
        Map<Integer, d.e.a.b.b.e.d.c.a> extensionMap = GoogleSignInOptions.u(defaultOptions.s);
        String sessionId = defaultOptions.t;
        clientScopes.add(GoogleSignInOptions.v);
        if (clientScopes.contains(GoogleSignInOptions.y)) {
            Scope coveredScope = GoogleSignInOptions.x;
            if (clientScopes.contains(coveredScope)) {
                clientScopes.remove(coveredScope);
            }
        }
        // clientScopes already holds the scope added above, so it is never empty at this point and
        // the check reduces to requestIdToken.
        if (requestIdToken && (defaultAccount == null || !clientScopes.isEmpty())) {
            clientScopes.add(GoogleSignInOptions.w);
        }
        ArrayList<Scope> clientScopeList = new ArrayList<>(clientScopes);
        signInClient = new d.e.a.b.b.e.d.a(this, new GoogleSignInOptions(3, clientScopeList, defaultAccount,
                requestIdToken, requestServerAuthCode, forceRefreshToken, serverClientId, hostedDomain, extensionMap,
                sessionId));


        GoogleSignInAccount emailAccount = c.s.a.j(this);

        // Without a signed-in account, emailText keeps its layout text.
        if (emailAccount != null) {
            String email = emailAccount.n;
            emailText.setText(email);
        }

        // The local backup work runs off the UI thread.
        LocalBackupRunnable runnableThread = new LocalBackupRunnable(this);
        new Thread(runnableThread).start();

        backButton.setOnClickListener(new CloseClickListener(this));


        // Set layout to the spinner's state
        if (MainActivity.G.getInt("menuBackupType", 0) == 0) {
            spinnerText.setTextColor(getResources().getColor(R.color.TEXT2));
            spinnerText.setText(R.string.off);
            infoText.setText("");
            infoText.setVisibility(View.GONE);
        }
        else if (MainActivity.G.getInt("menuBackupType", 0) == 1) {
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

        spinnerLayout.setOnClickListener(new BackupMenuClickListener(this));

        backupButton.setOnClickListener(new BackupStartClickListener(this));
        restoreButton.setOnClickListener(new BackupRestoreClickListener(this));
        deleteButton.setOnClickListener(new BackupDeleteClickListener(this));
        signOutButton.setOnClickListener(new BackupCancelClickListener(this));

    }


    /**
     * Does nothing when no account is signed in.
     */
    public final void loadPeople() {
        GoogleSignInAccount account = c.s.a.j(this);

        if (account != null) {
            new PeopleLoadTask(account.d()).execute();
        }

    }

    /**
     * Builds the progress dialog without showing it, so callers must show progressAlert. Because
     * the dialog cannot be cancelled, it closes only through the dismiss button or from code.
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
        dismissButton.setOnClickListener(new BackupDismissClickListener(this));

        if (Build.VERSION.SDK_INT < 21) {
            dismissButton.setTextColor(c.h.c.a.b(getApplicationContext(), R.color.GRAY));
        }

        dialogBuilder.setView(progressDialogLayout);

        progressAlert = dialogBuilder.create();
        progressAlert.setCancelable(false);
    }


    /**
     * As an inner class the task holds a reference to the activity, which is why the lint warning
     * is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    public class PeopleLoadTask extends AsyncTask<Void, Void, List<d.e.b.b.b.a.c.b_2>> {

        /**
         * The argument is not stored. doInBackground reads the activity's account field instead.
         */
        public PeopleLoadTask(Account account) {

        }

        @Override
        public List<d.e.b.b.b.a.c.b_2> doInBackground(Void... params) {
            List<d.e.b.b.b.a.c.b_2> connections = null;

            try {
                // A new credential is built on each run, with the same appdata scope as onCreate.
                d.e.b.a.a.b.a.a.a.a credential =
                        d.e.b.a.a.b.a.a.a.a.d(BackupActivity.this, Collections.singleton("https://www.googleapis.com/auth/drive.appdata"));
                credential.c(account.d());

                d.e.b.b.b.a.a.a_2 serviceBuilder =
                        new d.e.b.b.b.a.a.a_2(httpTransport, jsonFactory, credential);
                serviceBuilder.g = "REST API sample";
                d.e.b.b.b.a.a driveService = new d.e.b.b.b.a.a(serviceBuilder);

                d.e.b.b.b.a.a.b_2.a_2 connectionsApi = driveService.new b_2().new a_2();
                d.e.b.a.a.e.c_2 request = connectionsApi.new a_3("people/me");

                d.e.b.b.b.a.c.a response = (d.e.b.b.b.a.c.a) request.e();
                connections = response.h();

            } catch (d.e.b.a.a.b.a.a.a.d_2 e) {
                // Let the user resolve the authorization problem
                d.e.a.b.b.d_2 cause = e.getCause();
                // Request code 0 brings the user back to onActivityResult, which retries
                // loadPeople.
                startActivityForResult(cause.k == null ? null : new Intent(cause.k), 0);
            } catch (IOException ex) {
                // the connections stay null
            }
            // Null after an authorization or I/O failure. onPostExecute ignores the result.
            return connections;
        }

        @Override
        public void onPostExecute(List<d.e.b.b.b.a.c.b_2> connections) {
        }

        @Override
        public void onCancelled() {
        }
    }


    /**
     * When backupMade is true, the call takes no title and sets no parent folder. When it is
     * false, the file is created under appDataFolder with the given title. Either way, only "id,
     * name" is requested in the response.
     */
    public final void uploadBackup(String title, d.e.b.b.a.c.a metadata, e_2 mediaContent, boolean backupMade) throws IOException {
        if (backupMade) {
            d.e.b.b.a.a.b_2.a_2 createBackup =
                    driveService.new b_2().a(metadata, mediaContent);
            createBackup.n("id, name");
            createBackup.t.l = this;
            createBackup.t.k = false;
            createBackup.t.g(262144);

            createBackup.e();

        } else {
            d.e.b.b.a.a.b_2.e_2 createBackup =
                    driveService.new b_2().c(title, metadata, mediaContent);
            createBackup.n("id, name");
            createBackup.o("appDataFolder");
            createBackup.t.l = this;
            createBackup.t.k = false;
            createBackup.t.g(262144);

            createBackup.e();
        }
    }

    /**
     * The whole file is buffered in memory first. backupFile is opened, and truncated, only after
     * every chunk has arrived, so a failed download leaves it untouched.
     */
    public final void downloadBackup(String backupId, File backupFile) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        d.e.b.b.a.a.b_2.c_2 scopedBackup =
                driveService.new b_2().new c_2(backupId);
        scopedBackup.u.c = this;
        scopedBackup.u.b = false;
        d.e.a.c.a.h(true);
        // Chunk length in bytes. Each request asks for at most 262144 bytes (256 KiB).
        scopedBackup.u.d_5 = 262144;

        d.e.b.a.a.d.a downloader = scopedBackup.u;
        if (downloader == null) {
            l.a(scopedBackup.o().b(), outputStream, true);
        } else {
            g requestUrl = scopedBackup.d();
            d.e.b.a.b.l requestHeaders = scopedBackup.r;
            d.e.b.a.a.d.a.a_2 mediaComplete = d.e.b.a.a.d.a.a_2.MEDIA_COMPLETE;
            d.e.b.a.a.d.a.a_2 mediaInProgress = d.e.b.a.a.d.a.a_2.MEDIA_IN_PROGRESS;
            // The downloader must not have started yet, so a fresh request object is needed for
            // every download.
            d.e.a.c.a.h(downloader.f == d.e.b.a.a.d.a.a_2.NOT_STARTED);
            // "alt=media" asks Drive for the file content rather than its metadata.
            requestUrl.put("alt", "media");

            if (downloader.b) {
                // Whole file in a single request
                downloader.c(mediaInProgress);
                downloader.g = downloader.e = downloader.a(-1L, requestUrl, requestHeaders, outputStream).h.c.f();
                downloader.c(mediaComplete);
            } else {
                // Download in chunks until the total size has been reached
                while (true) {
                    // The range end is inclusive. With g = 0 this requests bytes 0-262143.
                    String contentRange = downloader.a(downloader.g + downloader.d_5 - 1L, requestUrl, requestHeaders, outputStream).h.c.g();
                    long nextByte;
                    if (contentRange == null) {
                        nextByte = 0L;
                    } else {
                        // From "bytes 0-262143/1000000", nextByte becomes 262144.
                        nextByte = Long.parseLong(contentRange.substring(contentRange.indexOf('-') + 1, contentRange.indexOf('/'))) + 1L;
                    }
                    if (contentRange != null && downloader.e == 0L) {
                        // The total size is parsed once, from the text after '/'. In the example
                        // above it is 1000000.
                        downloader.e = Long.parseLong(contentRange.substring(contentRange.indexOf('/') + 1));
                    }
                    long totalBytes = downloader.e;
                    // With no Content-Range header, both values stay 0 and the loop ends after one
                    // request.
                    if (totalBytes <= nextByte) {
                        downloader.g = totalBytes;
                        downloader.c(mediaComplete);
                        break;
                    }
                    downloader.g = nextByte;
                    downloader.c(mediaInProgress);
                }
            }
        }

        FileOutputStream fileOutputStream =
                new FileOutputStream(backupFile);


        outputStream.writeTo(fileOutputStream);

        fileOutputStream.close();
        outputStream.close();
    }




}
