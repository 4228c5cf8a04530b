// Stand-in for Google Play services' com.google.android.gms.auth.api.signin.GoogleSignInClient: its sign-in intent opens
// the stand-in's SignInHubActivity; sign-out forgets the signed-in account.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final Activity activity;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this.activity = activity;
        this.options = options;
    }

    public Intent getSignInIntent() {
        StringBuilder scopes = new StringBuilder();
        for (Scope scope : options.scopes) {
            scopes.append(scope.getScopeUri()).append(' ');
        }
        return new Intent(activity, SignInHubActivity.class)
                .putExtra(SignInHubActivity.EXTRA_SCOPES, scopes.toString().trim())
                .putExtra(SignInHubActivity.EXTRA_ACCOUNT, options.accountName);
    }

    public Task<Void> signOut() {
        // Clears the stored account, scopes and token at once and returns an already completed
        // task, whereas Play services signs out asynchronously.
        GoogleSignIn.storage(activity).edit().clear().commit();
        return Tasks.forResult(null);
    }
}
