// Stand-in for Cloud Firestore internals (see FirebaseFirestore) that app/listeners/CallbackDispatcher, an
// R8-merged class of the SDK's own callbacks, names. Members as it calls them.
package com.google.firebase.firestore.util;

public interface Supplier<T> {
    T get();
}
