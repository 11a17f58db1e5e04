package com.google.firebase.auth;

/** Stand-in for Firebase Auth (a sign-in service, not rebuilt here): turns a Facebook token into a credential. */
public class FacebookAuthProvider {

    public static AuthCredential getCredential(String accessToken) {
        return new AuthCredential(accessToken);
    }
}
