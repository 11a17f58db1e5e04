package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

/**
 * Replacement for Firestore (a database server that can't be had here): documents in memory, by their path
 * "collection/id". Reads and writes answer at once, as completed Tasks.
 */
public class FirebaseFirestore {

    private static final FirebaseFirestore instance = new FirebaseFirestore();

    final Map<String, Map<String, Object>> documents = new HashMap<>();

    public static FirebaseFirestore getInstance() {
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }
}
