/*
 * Stand-in for Fast Android Networking's request and its builder (see AndroidNetworking). Body
 * parameters are sent form-encoded; an object given as body parameter is sent as its Gson fields.
 */
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Builds an OkHttp request from the builder's method, routed URL, headers and form-encoded body,
 * sends it asynchronously, and on the main thread gives the listener either the body parsed with
 * org.json or Gson, or an ANError with the status or the cause. Unlike the library, which has a
 * separate builder for each method, one Builder serves every method.
 */
public class ANRequest {


    private final Request request;

    private ANRequest(Request request) {
        this.request = request;
    }

    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        execute(new Parser() {
            @Override
            public void deliver(String body) throws Exception {
                final JSONObject object = new JSONObject(body);
                onMain(() -> listener.onResponse(object));
            }

            @Override
            public void fail(ANError error) {
                listener.onError(error);
            }
        });
    }

    public void getAsJSONArray(final JSONArrayRequestListener listener) {
        execute(new Parser() {
            @Override
            public void deliver(String body) throws Exception {
                final JSONArray array = new JSONArray(body);
                onMain(() -> listener.onResponse(array));
            }

            @Override
            public void fail(ANError error) {
                listener.onError(error);
            }
        });
    }

    public <T> void getAsObject(Class<T> type, ParsedRequestListener<T> listener) {
        parse(type, listener);
    }

    public <T> void getAsObjectList(Class<T> type, ParsedRequestListener<List<T>> listener) {
        parse(TypeToken.getParameterized(List.class, type).getType(), listener);
    }

    private <T> void parse(final Type type, final ParsedRequestListener<T> listener) {
        execute(new Parser() {
            @Override
            public void deliver(String body) {
                final T value = new Gson().fromJson(body, type);
                onMain(() -> listener.onResponse(value));
            }

            @Override
            public void fail(ANError error) {
                listener.onError(error);
            }
        });
    }

    private interface Parser {
        void deliver(String body) throws Exception;

        void fail(ANError error);
    }

    private void execute(final Parser parser) {
        AndroidNetworking.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(parser, new ANError(0, null, e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                if (!response.isSuccessful()) {
                    fail(parser, new ANError(response.code(), body, null));
                    return;
                }
                try {
                    parser.deliver(body);
                } catch (Exception e) {
                    fail(parser, new ANError(0, body, e));
                }
            }
        });
    }

    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static void fail(final Parser parser, final ANError error) {
        onMain(() -> parser.fail(error));
    }

    public static class Builder {
        private final String method;
        private final String url;
        private final Map<String, String> headers = new LinkedHashMap<>();
        private final Map<String, String> bodyParameters = new LinkedHashMap<>();

        public Builder(String method, String url) {
            this.method = method;
            this.url = url;
        }

        /**
         * The tag is dropped here, so a request can't be cancelled by tag as it can in the
         * library.
         */
        public Builder setTag(Object tag) {
            return this;
        }

        /**
         * The priority is ignored here, while the library uses it to order its request queue.
         */
        public Builder setPriority(Priority priority) {
            return this;
        }

        /**
         * A header without a value is left out, as if it had not been added.
         */
        public Builder addHeaders(String name, String value) {
            if (value != null) headers.put(name, value);
            return this;
        }

        public Builder addBodyParameter(String key, String value) {
            bodyParameters.put(key, value);
            return this;
        }

        public Builder addBodyParameter(Object object) {
            for (Map.Entry<String, JsonElement> field : new Gson().toJsonTree(object).getAsJsonObject().entrySet()) {
                JsonElement value = field.getValue();
                bodyParameters.put(field.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
            return this;
        }

        public ANRequest build() {
            Request.Builder builder = new Request.Builder().url(AndroidNetworking.route(url));
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
            RequestBody body = null;
            if (!method.equals("GET")) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> parameter : bodyParameters.entrySet()) {
                    form.add(parameter.getKey(), parameter.getValue() == null ? "" : parameter.getValue());
                }
                body = form.build();
            }
            return new ANRequest(builder.method(method, body).build());
        }
    }
}
