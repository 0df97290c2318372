// Stand-in for Cloud Firestore's QueryDocumentSnapshot (see FirebaseFirestore): a document a query returned.
package com.google.firebase.firestore;

import java.util.Map;

public class QueryDocumentSnapshot extends DocumentSnapshot {
    QueryDocumentSnapshot(FirebaseFirestore firestore, String collectionPath, String id, Map<String, Object> data) {
        super(firestore, collectionPath, id, data);
    }
}
