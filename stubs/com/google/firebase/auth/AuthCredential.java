package com.google.firebase.auth;

/** Stand-in for Firebase Auth (a sign-in service, not rebuilt here): a Facebook token to sign in with. */
public class AuthCredential {

    final String facebookToken;

    AuthCredential(String facebookToken) {
        this.facebookToken = facebookToken;
    }
}
