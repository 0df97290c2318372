// Stand-in for Cloud Firestore internals (see FirebaseFirestore) that app/listeners/CallbackDispatcher, an
// R8-merged class of the SDK's own callbacks, names. Members as it calls them.
package com.google.firebase.firestore.remote;

import io.grpc.CallOptions;

/** The stand-in store talks to no server; this only carries the call options a call would use. */
public final class GrpcCallProvider {
    public final CallOptions c;

    public GrpcCallProvider(CallOptions callOptions) {
        this.c = callOptions;
    }
}
