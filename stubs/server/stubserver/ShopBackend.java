/*
 * Part of the stub server (see StubServer): stands in for the Nutrafit shop backend under /v1/,
 * kept in memory. POST auth/phone_login/ takes a Firebase ID token (form field "token") and
 * answers an access token and the user; PATCH user/ updates the user's name and email;
 * GET and POST user/addresses/ list and add the user's delivery addresses, kept by phone number.
 * The user is the one whose access token is in the Authorization header; a missing or unknown
 * token gets 401.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

class ShopBackend {

    /* State numbers as the backend knows them: Indian states and union territories, from 1. */
    private static final String[] STATES = {"Andaman and Nicobar Islands", "Andhra Pradesh", "Arunachal Pradesh", "Assam",
            "Bihar", "Chandigarh", "Chhattisgarh", "Dadra and Nagar Haveli and Daman and Diu", "Delhi", "Goa", "Gujarat",
            "Haryana", "Himachal Pradesh", "Jammu and Kashmir", "Jharkhand", "Karnataka", "Kerala", "Ladakh", "Lakshadweep",
            "Madhya Pradesh", "Maharashtra", "Manipur", "Meghalaya", "Mizoram", "Nagaland", "Odisha", "Puducherry", "Punjab",
            "Rajasthan", "Sikkim", "Tamil Nadu", "Telangana", "Tripura", "Uttar Pradesh", "Uttarakhand", "West Bengal"};

    private final Map<String, JsonObject> usersByPhone = new HashMap<>();
    private final Map<String, JsonObject> usersByToken = new HashMap<>();
    private final Map<String, JsonArray> addresses = new HashMap<>();

    synchronized void handle(HttpExchange exchange, String method, String path) throws IOException {
        Map<String, String> form = form(exchange);
        if (method.equals("POST") && path.equals("/v1/auth/phone_login/")) {
            String phoneNumber = phoneNumberOf(form.get("token"));
            if (phoneNumber == null) {
                StubServer.send(exchange, 400, StubServer.error("Invalid token"));
                return;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("access_token", signIn(phoneNumber));
            answer.add("user", usersByPhone.get(phoneNumber));
            StubServer.send(exchange, 200, answer);
            return;
        }
        JsonObject user = usersByToken.get(String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")));
        JsonArray userAddresses = user == null ? null : addresses.get(user.get("phone_number").getAsString());
        if (user == null) {
            StubServer.send(exchange, 401, StubServer.error("Authentication credentials were not provided or are invalid"));
        } else if (method.equals("PATCH") && path.equals("/v1/user/")) {
            for (Map.Entry<String, String> field : form.entrySet()) {
                if (field.getKey().matches("first_name|last_name|email_id")) user.addProperty(field.getKey(), field.getValue());
            }
            StubServer.send(exchange, 200, user);
        } else if (method.equals("GET") && path.equals("/v1/user/addresses/")) {
            StubServer.send(exchange, 200, userAddresses);
        } else if (method.equals("POST") && path.equals("/v1/user/addresses/")) {
            JsonObject address = new JsonObject();
            address.addProperty("id", userAddresses.size() + 1);
            for (Map.Entry<String, String> field : form.entrySet()) {
                address.addProperty(field.getKey(), field.getValue());
            }
            int state = Integer.parseInt(form.getOrDefault("state", "0"));
            address.addProperty("state", state);
            address.addProperty("state_name", state >= 1 && state <= STATES.length ? STATES[state - 1] : null);
            userAddresses.add(address);
            StubServer.send(exchange, 201, address);
        } else {
            StubServer.send(exchange, 404, StubServer.error("Not found"));
        }
    }

    /** Signs the phone number's user in, registering it the first time; answers a new access token. */
    synchronized String signIn(String phoneNumber) {
        JsonObject user = usersByPhone.get(phoneNumber);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("id", usersByPhone.size() + 1);
            user.addProperty("phone_number", phoneNumber);
            user.addProperty("first_name", "");
            user.addProperty("last_name", "");
            user.addProperty("email_id", "");
            usersByPhone.put(phoneNumber, user);
            addresses.put(phoneNumber, new JsonArray());
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        usersByToken.put(token, user);
        return token;
    }

    /* The phone number a Firebase ID token (an unsigned JWT from the stand-in) was issued for. */
    private static String phoneNumberOf(String idToken) {
        try {
            String payload = new String(Base64.getUrlDecoder().decode(idToken.split("\\.")[1]), StandardCharsets.UTF_8);
            JsonObject claims = JsonParser.parseString(payload).getAsJsonObject();
            return claims.has("phone_number") ? claims.get("phone_number").getAsString() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /* The request's form-encoded body fields. */
    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new LinkedHashMap<>();
        String body = new String(StubServer.readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            String[] parts = pair.split("=", 2);
            fields.put(decode(parts[0]), parts.length > 1 ? decode(parts[1]) : "");
        }
        return fields;
    }

    private static String decode(String text) throws UnsupportedEncodingException {
        return URLDecoder.decode(text, "UTF-8");
    }
}
