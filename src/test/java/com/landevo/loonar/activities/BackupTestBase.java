package com.landevo.loonar.activities;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.google.android.gms.auth.api.signin.SignInHubActivity;
import com.google.api.client.http.FileContent;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import googleapis.DriveServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Properties;

/** A device with a Google account and a network, and the Drive replacement server on loopback. */
public abstract class BackupTestBase extends ScreenTestBase {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    protected DriveServer drive;
    protected File driveFolder;

    @Before
    public void startDrive() throws Exception {
        driveFolder = folder.newFolder("appDataFolder");
        drive = new DriveServer(driveFolder);
        drive.start();
        System.setProperty("googleapis.rootUrl", drive.getRootUrl());
        shadowOf(AccountManager.get(app)).addAccount(new Account("me@example.com", "com.google"));
        prefs.edit().putInt("showSmallEvents", 2).commit();
    }

    @After
    public void stopDrive() {
        drive.stop();
    }

    /** Taps "Sign in" and lets the sign-in screen it opens answer, as the user picking the account does. */
    protected static void signIn(SignInActivity screen) {
        screen.signInButton.performClick();
        answerSignIn(screen);
    }

    /** Lets the sign-in screen that this screen opened answer, as the user picking the account does. */
    protected static void answerSignIn(Activity screen) {
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        Activity hub = Robolectric.buildActivity(SignInHubActivity.class, request.intent).setup().get();
        shadowOf(screen).receiveResult(request.intent, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
        idle();
    }

    /** Stores a file in the app data folder through Drive's API, as an earlier backup left it. */
    protected void putOnDrive(String name) throws IOException {
        File content = folder.newFile();
        Files.write(content.toPath(), new byte[] {1, 2, 3});
        com.google.api.services.drive.model.File metadata = new com.google.api.services.drive.model.File()
                .setName(name).setParents(Collections.singletonList("appDataFolder"));
        new Drive.Builder(new NetHttpTransport(), GsonFactory.getDefaultInstance(), null).setRootUrl(drive.getRootUrl())
                .build().files().create(metadata, new FileContent("application/x-sqlite3", content)).execute();
    }

    /** The number of files the replacement server keeps. */
    protected int filesOnDrive() throws IOException {
        Properties index = new Properties();
        try (InputStream in = new FileInputStream(new File(driveFolder, "index.properties"))) {
            index.load(in);
        }
        return (int) index.stringPropertyNames().stream().filter(key -> key.endsWith(".name")).count();
    }

    protected void goOffline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }
}
