// Stand-in for Firebase Auth's FirebaseAuthInvalidCredentialsException: a wrong code or phone number.
package com.google.firebase.auth;

public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {
    public FirebaseAuthInvalidCredentialsException(String message) {
        super(message);
    }
}
