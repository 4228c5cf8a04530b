// Stand-in for Google Play services' com.google.android.gms.auth.api.signin.GoogleSignInOptions: the scopes a sign-in
// asks for, and the account it is for when one is named.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public final class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN =
            new GoogleSignInOptions(new LinkedHashSet<>(Arrays.asList(new Scope("openid"), new Scope("profile"))), null);

    final Set<Scope> scopes;
    final String accountName;

    GoogleSignInOptions(Set<Scope> scopes, String accountName) {
        this.scopes = scopes;
        this.accountName = accountName;
    }

    /**
     * Play services also offers a public no-argument Builder, but this stub does not: a builder
     * here starts only from existing options or from the package's own constructor.
     */
    public static final class Builder {
        private final Set<Scope> scopes;
        private final String accountName;

        public Builder(GoogleSignInOptions options) {
            this(options.scopes, options.accountName);
        }

        Builder(Set<Scope> scopes, String accountName) {
            this.scopes = new LinkedHashSet<>(scopes);
            this.accountName = accountName;
        }

        public Builder requestEmail() {
            scopes.add(new Scope("email"));
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(scopes, accountName);
        }
    }
}
