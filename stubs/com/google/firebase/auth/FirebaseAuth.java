package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Firebase Auth (a sign-in service, not rebuilt here), with its accounts in memory. Email accounts
 * are made by createUserWithEmailAndPassword; Facebook accounts are registered by the host's side with
 * addFacebookAccount, as Facebook would know them. A successful sign-in makes the account the current user.
 */
public class FirebaseAuth {

    private static final FirebaseAuth instance = new FirebaseAuth();

    private final Map<String, FirebaseUser> emailUsers = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, FirebaseUser> facebookUsers = new HashMap<>();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** The host's side: a Facebook account whose login answers with this token. */
    public FirebaseUser addFacebookAccount(String token, String name, String email, String photoUrl) {
        FirebaseUser user = new FirebaseUser(UUID.randomUUID().toString(), name, email, Uri.parse(photoUrl));
        facebookUsers.put(token, user);
        return user;
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (emailUsers.containsKey(email)) {
            return Tasks.forException(new IllegalStateException("The email address is already in use"));
        }
        emailUsers.put(email, new FirebaseUser(UUID.randomUUID().toString(), null, email, null));
        passwords.put(email, password);
        return signIn(emailUsers.get(email));
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (!emailUsers.containsKey(email) || !passwords.get(email).equals(password)) {
            return Tasks.forException(new IllegalArgumentException("The email or the password is wrong"));
        }
        return signIn(emailUsers.get(email));
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        FirebaseUser user = facebookUsers.get(credential.facebookToken);
        if (user == null) {
            return Tasks.forException(new IllegalArgumentException("The Facebook token is not valid"));
        }
        return signIn(user);
    }

    private Task<AuthResult> signIn(FirebaseUser user) {
        currentUser = user;
        return Tasks.forResult(() -> user);
    }
}
