// Stand-in for Firebase Auth's FirebaseAuth: signs in with a phone credential when its code is the one
// PhoneAuthProvider "sent" for its verification id.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        TaskCompletionSource<AuthResult> result = new TaskCompletionSource<>();
        if (PhoneAuthProvider.isSentCode(credential)) {
            result.setResult(new AuthResult());
        } else {
            result.setException(new FirebaseAuthInvalidCredentialsException(
                    "The SMS code does not match the code sent for this verification id."));
        }
        return result.getTask();
    }
}
