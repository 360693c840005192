/*
 * Receives the outcome of one Firebase sign-in: success with the auth instance, or failure with
 * its exception.
 */
package com.fenlaza.uberapps.utils;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Result of the Firebase sign-in that Controller.checkFirebaseLogin runs.
 */
public interface FirebaseLoginResponseListener {
    /**
     * isRegisterNewUser is true when the sign-in had to create the Firebase user first.
     */
    void onResponseSuccess(FirebaseAuth mAuth, boolean isRegisterNewUser);

    void onResponseFailure(Exception e);
}
