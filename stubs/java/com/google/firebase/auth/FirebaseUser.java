/*
 * Stand-in for Firebase Authentication's signed-in user (see FirebaseAuth). Its ID token is an
 * unsigned JWT whose payload carries the phone number, which the backend stand-in reads.
 */
package com.google.firebase.auth;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

public class FirebaseUser {

    private final String phoneNumber;

    FirebaseUser(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        JsonObject payload = new JsonObject();
        payload.addProperty("phone_number", phoneNumber);
        payload.addProperty("iat", System.currentTimeMillis() / 1000);
        String token = encode("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + encode(payload.toString()) + ".";
        return Tasks.forResult(new GetTokenResult(token));
    }

    private static String encode(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
