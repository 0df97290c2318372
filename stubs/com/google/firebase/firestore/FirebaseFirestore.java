// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore, served by no registry here): a local
// document store kept in the app. It holds only what is put in (DocumentReference.set), empty at start;
// queries really filter and return what it holds. Members as the app calls them.
package com.google.firebase.firestore;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    /** collection path -> (document id -> fields), in insertion order */
    final Map<String, Map<String, Map<String, Object>>> collections = new LinkedHashMap<>();

    FirebaseFirestore() {
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            // Needs no initialized FirebaseApp here; Firestore throws without one.
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        // The path is unchecked here; Firestore rejects null and document paths.
        return new CollectionReference(this, collectionPath);
    }

    /** Every collection's documents, for the local store (see local.LocalStore). */
    public synchronized java.util.List<Map<String, Map<String, Object>>> collections() {
        return new java.util.ArrayList<>(collections.values());
    }

    synchronized Map<String, Map<String, Object>> documents(String collectionPath) {
        Map<String, Map<String, Object>> docs = collections.get(collectionPath);
        if (docs == null) {
            docs = new LinkedHashMap<>();
            collections.put(collectionPath, docs);
        }
        return docs;
    }
}
