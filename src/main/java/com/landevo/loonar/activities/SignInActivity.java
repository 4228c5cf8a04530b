package com.landevo.loonar.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.landevo.loonar.R;

import app.listeners.SignInClickListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;

/**
 * Builds a GoogleSignInClient from the default options plus an extra scope. Opens BackupActivity
 * once a sign-in result carries an account.
 */
public class SignInActivity extends AppCompatActivity {
    public SignInButton signInButton;
    public GoogleSignInClient googleApiClient;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 is handled here; results for other codes reach super only.
        if (requestCode == 0) {
            // read the sign in result from the returned intent
            GoogleSignInResult result;
            // With no returned intent there is no account, so handleSignInResult always takes its
            // failure branch.
            if (data == null) {
                result = new GoogleSignInResult(null, Status.q);
            } else {
                Status status = data.getParcelableExtra("googleSignInStatus");
                GoogleSignInAccount account = data.getParcelableExtra("googleSignInAccount");
                if (account == null) {
                    result = new GoogleSignInResult(null, status == null ? Status.q : status);
                } else {
                    // When an account is present, the status extra is ignored and success is used.
                    result = new GoogleSignInResult(account, Status.RESULT_SUCCESS);
                }
            }
            Task<GoogleSignInAccount> task = handleSignInResult(result);
            try {
                // getResult(ApiException.class) rethrows an ApiException held by a failed task. A
                // non-null account opens BackupActivity and closes this screen.
                if (task.getResult(ApiException.class) != null) {
                    startActivity(new Intent(SignInActivity.this, BackupActivity.class));
                    finish();
                }
            } catch (ApiException e) {
                e.printStackTrace();
                Toast.makeText(SignInActivity.this, R.string.sign_in_failed, Toast.LENGTH_SHORT).show();
            }
        }
    }

    // turns the google sign in result into a task
    private Task<GoogleSignInAccount> handleSignInResult(GoogleSignInResult signInResult) {
        Task<GoogleSignInAccount> task;
        // A non-success status and a missing account both lead to the first branch. A success
        // status alone never yields the account task.
        GoogleSignInAccount acct = signInResult.getSignInAccount();

        // if google sign in result failed
        if (!signInResult.getStatus().isSuccess() || acct == null) {
            task = d.e.a.b.c.a.u(d.e.a.b.c.a.w(signInResult.getStatus()));
        } else {
            task = d.e.a.b.c.a.v(signInResult.getSignInAccount());
        }

        return task;
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_sign_in);
        signInButton = findViewById(R.id.backup_button_sign_in);

        // copy the default options, add the requested scope and build the final options
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.z;
        // Fails with a fixed message before any field of defaultOptions is read.
        if (defaultOptions == null) {
            throw new NullPointerException("null reference");
        }
        // The new HashSet is a copy, so the add and remove calls below leave defaultOptions
        // unchanged. A scope added twice is kept once.
        HashSet<Scope> scopes = new HashSet<>(defaultOptions.l);
        Map<Integer, d.e.a.b.b.e.d.c.a> optionMap = GoogleSignInOptions.u(defaultOptions.s);
        scopes.add(GoogleSignInOptions.v);
        if (scopes.contains(GoogleSignInOptions.y)) {
            if (scopes.contains(GoogleSignInOptions.x)) {
                scopes.remove(GoogleSignInOptions.x);
            }
        }
        if (defaultOptions.n && (defaultOptions.m == null || !scopes.isEmpty())) {
            scopes.add(GoogleSignInOptions.w);
        }
        GoogleSignInOptions gso = new GoogleSignInOptions(3, new ArrayList<>(scopes), defaultOptions.m,
                defaultOptions.n, defaultOptions.o, defaultOptions.p, defaultOptions.q, defaultOptions.r,
                optionMap, defaultOptions.t);

        // build the sign in client with these options
        googleApiClient = new GoogleSignInClient(this,gso);
        signInButton.setOnClickListener(new SignInClickListener(this));
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }
}
