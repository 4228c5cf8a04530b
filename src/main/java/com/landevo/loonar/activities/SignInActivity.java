/*
 * Runs Google sign-in with an email request. When the result comes back with an account, it opens
 * BackupActivity and closes itself. A failed sign-in shows a short toast and stays on this screen.
 * The click listener is given this activity, which exposes the signInClient built in onCreate as a
 * public field.
 */
package com.landevo.loonar.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.landevo.loonar.R;

import app.listeners.SignInClickListener;

public class SignInActivity extends AppCompatActivity {
    public SignInButton signInButton;
    public GoogleSignInClient signInClient;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 is handled; results for other codes go only to super.
        if (requestCode == 0) {
            // read the sign in result from the returned intent
            // With no returned intent there is no account, so the task always fails.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in failed, so the catch branch, not the
                // null check, handles the usual failure.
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

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_sign_in);
        signInButton = findViewById(R.id.backup_button_sign_in);

        // copy the default options, add the requested scope and build the final options
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();

        // build the sign in client with these options
        signInClient = GoogleSignIn.getClient(this,gso);
        signInButton.setOnClickListener(new SignInClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // Back always closes this screen without a sign-in result.
        finish();
        super.onBackPressed();
    }
}
