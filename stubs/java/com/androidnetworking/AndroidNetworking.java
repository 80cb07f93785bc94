/*
 * Stand-in for the Fast Android Networking library, which no registry serves: only the members
 * this app calls. Requests are real HTTP through OkHttp; answers are parsed with org.json and Gson
 * and handed to the listeners on the main thread. When the system property stub.server is set
 * (e.g. http://127.0.0.1:8080), every request goes to that origin instead, keeping path and query.
 */
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class AndroidNetworking {

    private static OkHttpClient client = new OkHttpClient();

    public static void initialize(Context context) {
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    public static OkHttpClient getClient() {
        return client;
    }

    public static ANRequest.Builder get(String url) {
        return new ANRequest.Builder("GET", url);
    }

    public static ANRequest.Builder post(String url) {
        return new ANRequest.Builder("POST", url);
    }

    public static ANRequest.Builder patch(String url) {
        return new ANRequest.Builder("PATCH", url);
    }

    /**
     * The URL to call: the given one, or, with stub.server set, the same path and query on that
     * origin.
     */
    public static String route(String url) {
        String server = System.getProperty("stub.server");
        if (server == null || server.isEmpty()) return url;
        int start = url.indexOf("://");
        int path = start < 0 ? -1 : url.indexOf('/', start + 3);
        String rest = path < 0 ? "/" : url.substring(path);
        return (server.endsWith("/") ? server.substring(0, server.length() - 1) : server) + rest;
    }
}
