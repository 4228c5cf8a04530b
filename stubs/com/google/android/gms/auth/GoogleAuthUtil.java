// Stand-in for Google Play services' com.google.android.gms.auth.GoogleAuthUtil, called by google-api-client-android's
// GoogleAccountCredential: the token of an account is the one the sign-in stand-in issued to it
// (com.google.android.gms.auth.api.signin.GoogleSignIn keeps it).
package com.google.android.gms.auth;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;

public final class GoogleAuthUtil {
    private GoogleAuthUtil() {
    }

    public static String getToken(Context context, String accountName, String scope) throws IOException, GoogleAuthException {
        SharedPreferences storage = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
        if (!accountName.equals(storage.getString("email", null))) {
            throw new GoogleAuthException("BadUsername");
        }
        return storage.getString("token", null);
    }

    /** Tokens of the local sign-in do not expire, so there is nothing to clear. */
    public static void clearToken(Context context, String token) {
    }
}
