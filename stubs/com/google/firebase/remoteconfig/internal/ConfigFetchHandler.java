// Stand-in for Firebase Remote Config internals (see FirebaseRemoteConfig) that app/listeners/CallbackDispatcher,
// an R8-merged class of the SDK's own callbacks, names. Members as it calls them.
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

/** Holds the fetch metadata (h): its preferences (a) and the lock writes take (b). */
public final class ConfigFetchHandler {
    public final MetadataClient h;

    public ConfigFetchHandler(SharedPreferences metadata) {
        this.h = new MetadataClient(metadata);
    }

    public static final class MetadataClient {
        public final SharedPreferences a;
        public final Object b = new Object();

        MetadataClient(SharedPreferences metadata) {
            this.a = metadata;
        }
    }
}
