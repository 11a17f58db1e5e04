package com.facebook;

/** Stand-in for Facebook Login (a sign-in service, not rebuilt here): what a login ends in. */
public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
