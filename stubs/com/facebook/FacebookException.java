package com.facebook;

/** Stand-in for Facebook Login (a sign-in service, not rebuilt here): a failed login. */
public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
