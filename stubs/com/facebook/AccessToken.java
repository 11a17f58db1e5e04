package com.facebook;

/** Stand-in for Facebook Login (a sign-in service, not rebuilt here): the token that Facebook's login screen answers. */
public class AccessToken {

    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
