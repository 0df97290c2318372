// Stand-in for Cloud Firestore's CollectionReference (see FirebaseFirestore).
package com.google.firebase.firestore;

import java.util.ArrayList;

public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore firestore, String collectionPath) {
        super(firestore, collectionPath, new ArrayList<>(), -1);
    }

    public DocumentReference document(String documentPath) {
        // Takes documentPath as the id unchecked, where Firestore validates it.
        return new DocumentReference(firestore, collectionPath, documentPath);
    }
}
