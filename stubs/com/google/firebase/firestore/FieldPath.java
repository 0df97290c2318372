// Stand-in for Cloud Firestore's FieldPath (see FirebaseFirestore): a path to a (nested) field.
package com.google.firebase.firestore;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class FieldPath {
    private final List<String> segments;

    private FieldPath(List<String> segments) {
        this.segments = segments;
    }

    public static FieldPath of(String... fieldNames) {
        if (fieldNames.length == 0) {
            throw new IllegalArgumentException("Invalid field path. Provided path must not be empty.");
        }
        // Null or empty field names pass here; Firestore rejects them.
        return new FieldPath(Arrays.asList(fieldNames));
    }

    Object valueIn(Map<String, Object> data) {
        Object value = data;
        for (String segment : segments) {
            if (!(value instanceof Map)) {
                return null;
            }
            value = ((Map<?, ?>) value).get(segment);
        }
        return value;
    }

    @Override
    public String toString() {
        return String.join(".", segments);
    }
}
