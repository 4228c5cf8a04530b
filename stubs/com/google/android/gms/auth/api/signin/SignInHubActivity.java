// Stand-in for Google Play services' sign-in screen (com.google.android.gms.auth.api.signin.internal.SignInHubActivity):
// it signs in the account named in the intent, else the device's first "com.google" account (AccountManager), grants
// the requested scopes, keeps them in GoogleSignIn's storage and returns them; with no such account the result is
// RESULT_CANCELED.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.UUID;

public class SignInHubActivity extends Activity {
    static final String EXTRA_ACCOUNT = "googleSignInAccount";
    static final String EXTRA_SCOPES = "googleSignInScopes";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String email = getIntent().getStringExtra(EXTRA_ACCOUNT);
        if (email == null) {
            Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
            email = accounts.length > 0 ? accounts[0].name : null;
        }
        if (email == null) {
            setResult(RESULT_CANCELED);
        } else {
            SharedPreferences storage = GoogleSignIn.storage(this);
            String scopes = getIntent().getStringExtra(EXTRA_SCOPES);
            // Scopes granted before to the same account stay granted.
            if (email.equals(storage.getString("email", null))) {
                scopes = storage.getString("scopes", "") + " " + scopes;
            }
            storage.edit().putString("email", email).putString("scopes", scopes.trim())
                    .putString("token", UUID.randomUUID().toString()).commit();
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_ACCOUNT, email).putExtra(EXTRA_SCOPES, scopes.trim()));
        }
        finish();
    }
}
