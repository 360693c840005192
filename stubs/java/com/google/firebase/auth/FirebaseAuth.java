// Stand-in for com.google.firebase.auth.FirebaseAuth (firebase-auth, not served). Sign-in works locally,
// within this process: email/password accounts are kept in memory (created once, then signed in with
// the same password). Each account gets a generated 28-character uid.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class FirebaseAuth {
    private static final String UID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static FirebaseAuth instance;

    private static final class Account {
        final FirebaseUser user;
        final String password;

        Account(FirebaseUser user, String password) {
            this.user = user;
            this.password = password;
        }
    }

    private final Map<String, Account> accountsByEmail = new HashMap<>();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        FirebaseAuthException bad = checkCredentials(email, password);
        if (bad != null) {
            return Tasks.forException(bad);
        }
        String key = email.trim().toLowerCase();
        if (accountsByEmail.containsKey(key)) {
            // Every refusal here is a plain FirebaseAuthException with a code, while the real
            // client throws subclasses such as FirebaseAuthUserCollisionException here and
            // FirebaseAuthWeakPasswordException below, so instanceof checks on those never match.
            return Tasks.forException(new FirebaseAuthException("ERROR_EMAIL_ALREADY_IN_USE",
                    "The email address is already in use by another account."));
        }
        if (password.length() < 6) {
            return Tasks.forException(new FirebaseAuthException("ERROR_WEAK_PASSWORD",
                    "The given password is invalid. [ Password should be at least 6 characters ]"));
        }
        FirebaseUser user = new FirebaseUser(newUid());
        accountsByEmail.put(key, new Account(user, password));
        currentUser = user;
        return signedIn(user);
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        FirebaseAuthException bad = checkCredentials(email, password);
        if (bad != null) {
            return Tasks.forException(bad);
        }
        Account account = accountsByEmail.get(email.trim().toLowerCase());
        if (account == null) {
            return Tasks.forException(new FirebaseAuthException("ERROR_USER_NOT_FOUND",
                    "There is no user record corresponding to this identifier. The user may have been deleted."));
        }
        if (!account.password.equals(password)) {
            return Tasks.forException(new FirebaseAuthException("ERROR_WRONG_PASSWORD",
                    "The password is invalid or the user does not have a password."));
        }
        currentUser = account.user;
        return signedIn(account.user);
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    /**
     * An empty or null email or password gives a failed task in this stub, unlike the real
     * FirebaseAuth, which throws IllegalArgumentException at the call.
     */
    private static FirebaseAuthException checkCredentials(String email, String password) {
        if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return new FirebaseAuthException("ERROR_INVALID_EMAIL", "The email address is badly formatted.");
        }
        if (password == null || password.isEmpty()) {
            return new FirebaseAuthException("ERROR_WRONG_PASSWORD", "The password is invalid.");
        }
        return null;
    }

    private static Task<AuthResult> signedIn(final FirebaseUser user) {
        AuthResult result = () -> user;
        return Tasks.forResult(result);
    }

    private static String newUid() {
        StringBuilder sb = new StringBuilder(28);
        for (int i = 0; i < 28; i++) {
            sb.append(UID_CHARS.charAt(RANDOM.nextInt(UID_CHARS.length())));
        }
        return sb.toString();
    }
}
