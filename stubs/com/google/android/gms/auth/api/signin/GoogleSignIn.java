// Stand-in for Google Play services' com.google.android.gms.auth.api.signin.GoogleSignIn. The signed-in account and its
// granted scopes are kept in the SharedPreferences file "com.google.android.gms.signin"; SignInHubActivity writes them
// and GoogleSignInClient.signOut clears them.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;
import java.util.LinkedHashSet;

public final class GoogleSignIn {
    /** Status codes of a failed sign-in: no result at all, or the user signed in no account. */
    static final int INTERNAL_ERROR = 8;
    static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    static SharedPreferences storage(Context context) {
        return context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences storage = storage(context);
        String email = storage.getString("email", null);
        return email == null ? null : new GoogleSignInAccount(email, storage.getString("scopes", ""));
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null) {
            return Tasks.forException(new ApiException(INTERNAL_ERROR));
        }
        String email = data.getStringExtra(SignInHubActivity.EXTRA_ACCOUNT);
        if (email == null) {
            return Tasks.forException(new ApiException(SIGN_IN_CANCELLED));
        }
        return Tasks.forResult(new GoogleSignInAccount(email, data.getStringExtra(SignInHubActivity.EXTRA_SCOPES)));
    }

    /** Asks for more scopes for the account; the result comes back to the activity with requestCode. */
    public static void requestPermissions(Activity activity, int requestCode, GoogleSignInAccount account, Scope... scopes) {
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(new LinkedHashSet<>(Arrays.asList(scopes)),
                account == null ? null : account.getEmail()).requestEmail().build();
        activity.startActivityForResult(getClient(activity, options).getSignInIntent(), requestCode);
    }
}
