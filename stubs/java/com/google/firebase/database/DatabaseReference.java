/*
 * Stand-in for a Firebase Realtime Database location (see FirebaseDatabase).
 */
package com.google.firebase.database;

import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A reference that holds only a path and whose setValue sends one REST PUT and only logs the
 * outcome. Unlike the SDK, setValue returns no Task, and child checks only for null, not for
 * forbidden characters.
 */
public class DatabaseReference {

    private static final String TAG = "FirebaseDatabase";
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        if (pathString == null) throw new NullPointerException("Can't pass null for argument 'pathString' in child()");
        return new DatabaseReference(path + "/" + pathString);
    }

    /**
     * Replaces the value at this location, in the background.
     */
    public void setValue(Object value) {
        Request request = new Request.Builder()
                .url(AndroidNetworking.route(FirebaseDatabase.DATABASE_URL + path + ".json"))
                .put(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(value)))
                .build();
        AndroidNetworking.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w(TAG, "setValue " + path + " failed: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                Log.d(TAG, "setValue " + path + ": " + response.code());
                response.close();
            }
        });
    }
}
