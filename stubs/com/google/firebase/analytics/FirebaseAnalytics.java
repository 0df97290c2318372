// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics: served, but it brings the whole
// Google measurement SDK, which needs Google Play services and Google's servers): events are checked as the
// SDK checks them and written to the log instead of being sent. Members as the app calls them.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final String TAG = "FA";
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** Event names are 1 to 40 word characters starting with a letter, as the SDK accepts them. */
    public void logEvent(String name, Bundle params) {
        if (name == null || !name.matches("[a-zA-Z][a-zA-Z0-9_]{0,39}")) {
            Log.e(TAG, "Invalid event name. Event will not be logged: " + name);
            return;
        }
        Log.i(TAG, "Logging event: " + name + ", " + params);
    }
}
