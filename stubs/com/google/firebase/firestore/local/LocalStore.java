// Stand-in for Cloud Firestore internals (see FirebaseFirestore) that app/listeners/CallbackDispatcher, an
// R8-merged class of the SDK's own callbacks, names. Members as it calls them.
package com.google.firebase.firestore.local;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.model.mutation.MutationBatchResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** The local document store of FirebaseFirestore, seen as the SDK's local store. */
public final class LocalStore {
    private final FirebaseFirestore firestore;

    public LocalStore(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    /** Acknowledging a batch puts its writes into the store; returns the paths written. */
    public static Object d(LocalStore localStore, MutationBatchResult batchResult) {
        List<String> written = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> write : batchResult.writes.entrySet()) {
            String path = write.getKey();
            int slash = path.lastIndexOf('/');
            localStore.firestore.collection(path.substring(0, slash)).document(path.substring(slash + 1))
                    .set(write.getValue());
            written.add(path);
        }
        return written;
    }

    /** Drops the oldest documents of each collection beyond the collector's limit; returns how many. */
    public static Object b(LocalStore localStore, LruGarbageCollector garbageCollector) {
        int removed = 0;
        for (Map<String, Map<String, Object>> documents : localStore.firestore.collections()) {
            synchronized (localStore.firestore) {
                Iterator<String> ids = documents.keySet().iterator();
                int excess = documents.size() - garbageCollector.maxDocuments;
                while (excess-- > 0 && ids.hasNext()) {
                    ids.next();
                    ids.remove();
                    removed++;
                }
            }
        }
        return removed;
    }
}
