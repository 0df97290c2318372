// Stand-in for Firebase Remote Config internals (see FirebaseRemoteConfig) that app/listeners/CallbackDispatcher,
// an R8-merged class of the SDK's own callbacks, names. Members as it calls them.
package com.google.firebase.remoteconfig;

import com.google.firebase.FirebaseException;

public class FirebaseRemoteConfigFetchThrottledException extends FirebaseException {
    public FirebaseRemoteConfigFetchThrottledException(String message) {
        super(message);
    }
}
