/*
 * Checks the sign-in screen's three outcomes. A successful sign-in starts the backup screen and
 * finishes this one. A sign-in with no accounts on the device only shows the failure toast. A
 * click while offline shows the no-internet toast and starts nothing.
 */
package com.landevo.loonar.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;

import com.landevo.loonar.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SignInActivityTest extends BackupTestBase {

    @Test
    public void signingInOpensTheBackupScreen() {
        SignInActivity screen = open(SignInActivity.class);
        signIn(screen);

        assertEquals(BackupActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aFailedSignInAndNoNetworkOnlyTellTheUser() {
        // With every account removed from the shadow account manager, the sign-in cannot succeed.
        shadowOf(AccountManager.get(app)).removeAllAccounts();
        SignInActivity screen = open(SignInActivity.class);
        signIn(screen);
        assertEquals(app.getString(R.string.sign_in_failed), ShadowToast.getTextOfLatestToast());

        // Earlier starts are cleared, so the null check below covers only the offline click.
        shadowOf(screen).clearNextStartedActivities();
        goOffline();
        screen.signInButton.performClick();
        assertEquals(app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
