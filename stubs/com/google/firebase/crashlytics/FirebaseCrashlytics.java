// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics, not used here): only the one
// call the app makes, FirebaseCrashlytics.getInstance().log(message). The message goes to the
// Android log under the tag "FirebaseCrashlytics" instead of a crash report.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.i("FirebaseCrashlytics", message);
    }
}
