/*
 * Plain stand-in for Google sign-in (a sign-in service: Google Play services can't run here).
 * Only the members this app calls. The sign-in screen is Google's, so getSignInIntent only names
 * it; whoever plays that service returns the account in the result Intent's extras
 * (id, displayName, email, photoUrl), and getSignInResultFromIntent reads it from there.
 */
package com.google.android.gms.auth.api;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;

public class Auth {

    public static final String GOOGLE_SIGN_IN_API = "Auth.GOOGLE_SIGN_IN_API";
    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();

    public static class GoogleSignInApi {
        public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.api.signin.SIGN_IN";

        public Intent getSignInIntent(GoogleApiClient client) {
            return new Intent(ACTION_SIGN_IN);
        }

        /**
         * A result without an account id is a cancelled or failed sign-in: it holds no account.
         */
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            String id = data.getStringExtra("id");
            if (id == null) return new GoogleSignInResult(null);
            String photoUrl = data.getStringExtra("photoUrl");
            return new GoogleSignInResult(new GoogleSignInAccount(id, data.getStringExtra("displayName"),
                    data.getStringExtra("email"), photoUrl == null ? null : Uri.parse(photoUrl)));
        }

        public void signOut(GoogleApiClient client) {
        }
    }
}
