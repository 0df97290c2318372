// Stand-in for Cloud Firestore's DocumentReference (see FirebaseFirestore): writes into the local store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String collectionPath;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collectionPath, String id) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getPath() {
        return collectionPath + "/" + id;
    }

    /** Replaces the document with the given fields (a Map, or an object whose fields are taken). */
    @SuppressWarnings("unchecked")
    public Task<Void> set(Object data) {
        // Gson makes an object's numbers Double, where Firestore keeps whole numbers Long.
        Map<String, Object> fields = data instanceof Map
                ? new LinkedHashMap<>((Map<String, Object>) data)
                : new Gson().fromJson(new Gson().toJsonTree(data), new TypeToken<LinkedHashMap<String, Object>>() {}.getType());
        synchronized (firestore) {
            firestore.documents(collectionPath).put(id, fields);
        }
        // Completes at once; Firestore's task waits for the server.
        return Tasks.forResult(null);
    }
}
