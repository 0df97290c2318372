// Stand-in for Cloud Firestore internals (see FirebaseFirestore) that app/listeners/CallbackDispatcher, an
// R8-merged class of the SDK's own callbacks, names. Members as it calls them.
package com.google.firebase.firestore.local;

/** Keeps at most maxDocuments documents per collection, dropping the oldest first. */
public final class LruGarbageCollector {
    public final int maxDocuments;

    public LruGarbageCollector(int maxDocuments) {
        this.maxDocuments = maxDocuments;
    }
}
