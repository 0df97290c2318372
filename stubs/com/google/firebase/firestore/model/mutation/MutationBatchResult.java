// Stand-in for Cloud Firestore internals (see FirebaseFirestore) that app/listeners/CallbackDispatcher, an
// R8-merged class of the SDK's own callbacks, names. Members as it calls them.
package com.google.firebase.firestore.model.mutation;

import java.util.Map;

/** Writes the backend acknowledged: document path ("collection/id") to its fields. */
public final class MutationBatchResult {
    public final Map<String, Map<String, Object>> writes;

    public MutationBatchResult(Map<String, Map<String, Object>> writes) {
        this.writes = writes;
    }
}
