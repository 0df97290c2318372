// Stand-in for Cloud Firestore's Query (see FirebaseFirestore): filters the local store's documents.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Query {
    final FirebaseFirestore firestore;
    final String collectionPath;
    private final List<Object[]> equalities;
    private final long limit;

    Query(FirebaseFirestore firestore, String collectionPath, List<Object[]> equalities, long limit) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.equalities = equalities;
        this.limit = limit;
    }

    public Query whereEqualTo(String field, Object value) {
        // Empty segments such as "a..b" pass here; Firestore rejects them.
        return whereEqualTo(FieldPath.of(field.split("\\.")), value);
    }

    public Query whereEqualTo(FieldPath fieldPath, Object value) {
        List<Object[]> list = new ArrayList<>(equalities);
        list.add(new Object[]{fieldPath, value});
        return new Query(firestore, collectionPath, list, limit);
    }

    public Query limit(long limit) {
        if (limit <= 0) {
            throw new IllegalArgumentException("Invalid Query. Query limit (" + limit + ") is invalid. Limit must be positive.");
        }
        return new Query(firestore, collectionPath, equalities, limit);
    }

    /** Every source reads the same local store; the snapshot reports it as from cache for Source.CACHE. */
    public Task<QuerySnapshot> get(Source source) {
        List<QueryDocumentSnapshot> result = new ArrayList<>();
        synchronized (firestore) {
            // Results come in insertion order here; Firestore orders them by document id when no
            // order is given.
            for (Map.Entry<String, Map<String, Object>> doc : firestore.documents(collectionPath).entrySet()) {
                if (limit > 0 && result.size() >= limit) {
                    break;
                }
                if (matches(doc.getValue())) {
                    result.add(new QueryDocumentSnapshot(firestore, collectionPath, doc.getKey(),
                            Collections.unmodifiableMap(doc.getValue())));
                }
            }
        }
        return Tasks.forResult(new QuerySnapshot(result, new SnapshotMetadata(source == Source.CACHE)));
    }

    private boolean matches(Map<String, Object> data) {
        for (Object[] equality : equalities) {
            // A missing field reads as null, so whereEqualTo(field, null) matches it here;
            // Firestore matches only fields stored as null.
            Object actual = ((FieldPath) equality[0]).valueIn(data);
            if (!valuesEqual(actual, equality[1])) {
                return false;
            }
        }
        return true;
    }

    /** Firestore compares numbers by value, whatever their Java type. */
    static boolean valuesEqual(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return ((Number) a).doubleValue() == ((Number) b).doubleValue();
            }
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        return a == null ? b == null : a.equals(b);
    }
}
