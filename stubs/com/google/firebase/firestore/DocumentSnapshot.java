package com.google.firebase.firestore;

import java.util.Map;

/** Replacement for Firestore (a database server that can't be had here): a document as read, or none. */
public class DocumentSnapshot {

    private final Map<String, Object> data;

    DocumentSnapshot(Map<String, Object> data) {
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    public String getString(String field) {
        return data == null ? null : (String) data.get(field);
    }
}
