package com.google.firebase;

/** Stand-in for Firebase's Timestamp (part of the Firestore replacement): a moment, to the millisecond. */
public class Timestamp {

    private final long millis;

    private Timestamp(long millis) {
        this.millis = millis;
    }

    public static Timestamp now() {
        return new Timestamp(System.currentTimeMillis());
    }
}
