// Stand-in for Google Play services' com.google.android.gms.auth.api.signin.GoogleSignInAccount: a signed-in account of
// the device (type "com.google") and the scopes granted to the app.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.LinkedHashSet;
import java.util.Set;

public final class GoogleSignInAccount {
    private final String email;
    private final Set<Scope> grantedScopes = new LinkedHashSet<>();

    GoogleSignInAccount(String email, String scopes) {
        this.email = email;
        for (String scope : scopes.split(" ")) {
            if (!scope.isEmpty()) {
                grantedScopes.add(new Scope(scope));
            }
        }
    }

    public String getEmail() {
        return email;
    }

    public Account getAccount() {
        return new Account(email, "com.google");
    }

    public Set<Scope> getGrantedScopes() {
        return grantedScopes;
    }
}
