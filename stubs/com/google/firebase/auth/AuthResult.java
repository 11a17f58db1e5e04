package com.google.firebase.auth;

/** Stand-in for Firebase Auth (a sign-in service, not rebuilt here): the account a sign-in ends in. */
public interface AuthResult {

    FirebaseUser getUser();
}
