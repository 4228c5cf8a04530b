package com.landevo.loonar.activities;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.google.android.gms.auth.api.signin.SignInHubActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import googleapis.DriveServer;

import java.io.File;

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
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        Activity hub = Robolectric.buildActivity(SignInHubActivity.class, request.intent).setup().get();
        shadowOf(screen).receiveResult(request.intent, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
        idle();
    }

    protected void goOffline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }
}
