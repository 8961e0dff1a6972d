// Stand-in for Firebase Authentication (not served): signed out until the app signs in; then a local user.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** No server checks the token here: the sign-in succeeds with a new local user. */
    public Task<Object> signInWithCustomToken(String token) {
        currentUser = new FirebaseUser(UUID.randomUUID().toString());
        return Tasks.forResult(currentUser);
    }

    public void signOut() {
        currentUser = null;
    }
}
