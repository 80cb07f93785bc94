/*
 * Stand-in for Firebase Authentication's phone credential: a verification id and the code the
 * user typed (see PhoneAuthProvider).
 */
package com.google.firebase.auth;

public class PhoneAuthCredential {

    final String verificationId;
    final String smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }
}
