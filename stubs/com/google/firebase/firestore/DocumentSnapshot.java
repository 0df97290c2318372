// Stand-in for Cloud Firestore's DocumentSnapshot (see FirebaseFirestore): a document read from the local store.
package com.google.firebase.firestore;

import com.google.gson.Gson;

import java.util.Map;

public class DocumentSnapshot {
    public enum ServerTimestampBehavior { NONE, ESTIMATE, PREVIOUS }

    private final FirebaseFirestore firestore;
    private final String collectionPath;
    private final String id;
    private final Map<String, Object> data;

    DocumentSnapshot(FirebaseFirestore firestore, String collectionPath, String id, Map<String, Object> data) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public DocumentReference getReference() {
        return new DocumentReference(firestore, collectionPath, id);
    }

    public Map<String, Object> getData() {
        return data;
    }

    public Object get(FieldPath fieldPath, ServerTimestampBehavior serverTimestampBehavior) {
        // Ignores serverTimestampBehavior, which in Firestore sets how a pending server timestamp
        // reads.
        return data == null ? null : fieldPath.valueIn(data);
    }

    /** Maps the fields onto a new object of the class by field name (handed on to Gson). */
    public <T> T toObject(Class<T> valueType) {
        if (data == null) {
            return null;
        }
        Gson gson = new Gson();
        // Gson fills fields by name, ignoring Firestore's mapping annotations.
        return gson.fromJson(gson.toJsonTree(data), valueType);
    }
}
