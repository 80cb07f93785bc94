/*
 * Stub server: one small HTTP server (the JDK's com.sun.net.httpserver) that stands in for the
 * services the app calls and that can't be had here. It is compiled for the tests and the start,
 * not into the app, and they start it in-process on a free loopback port and point the app at it
 * with the system property stub.server. It serves:
 *  - the Firebase Realtime Database, REST style: GET /<path>.json answers that node of a JSON tree
 *    (null when absent), PUT /<path>.json replaces it; the tree starts as stubs/data/database.json;
 *  - GeoIP: GET /json answers the country of the caller's address, from the table in
 *    stubs/data/geoip.json (the most specific matching network wins);
 *  - the shop backend under /v1/ (see ShopBackend).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {

    private final HttpServer server;
    private final JsonObject database;
    private final ShopBackend backend = new ShopBackend();
    /** GeoIP table: network in CIDR form -> country name. */
    public final Map<String, String> geoIp;
    /** Every request served, as "METHOD path". */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private StubServer(String dataDir) throws IOException {
        database = JsonParser.parseString(read(dataDir + "/database.json")).getAsJsonObject();
        geoIp = new Gson().fromJson(read(dataDir + "/geoip.json"), new TypeToken<java.util.LinkedHashMap<String, String>>() {}.getType());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::handle);
    }

    /** Starts a server with the data in stubs/data, on a free loopback port. */
    public static StubServer start() throws IOException {
        StubServer stubServer = new StubServer("stubs/data");
        stubServer.server.start();
        return stubServer;
    }

    /** The origin to give the app as stub.server. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The database node at a path such as "suppliments_store/users", or JSON null. */
    public JsonElement get(String path) {
        synchronized (database) {
            JsonElement node = database;
            for (String key : segments(path)) {
                node = node.isJsonObject() && node.getAsJsonObject().has(key) ? node.getAsJsonObject().get(key) : JsonNull.INSTANCE;
            }
            return node.deepCopy();
        }
    }

    /** Replaces the database node at a path such as "suppliments_store_new/updated_version". */
    public void put(String path, JsonElement value) {
        synchronized (database) {
            List<String> keys = segments(path);
            JsonObject node = database;
            for (String key : keys.subList(0, keys.size() - 1)) {
                if (!node.has(key) || !node.get(key).isJsonObject()) node.add(key, new JsonObject());
                node = node.getAsJsonObject(key);
            }
            node.add(keys.get(keys.size() - 1), value);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            requests.add(method + " " + path);
            if (path.startsWith("/v1/")) {
                backend.handle(exchange, method, path);
            } else if (method.equals("GET") && path.equals("/json")) {
                JsonObject answer = new JsonObject();
                String address = exchange.getRemoteAddress().getAddress().getHostAddress();
                answer.addProperty("ip", address);
                answer.addProperty("country", countryOf(address));
                send(exchange, 200, answer);
            } else if (path.endsWith(".json") && method.equals("GET")) {
                send(exchange, 200, get(path.substring(0, path.length() - 5)));
            } else if (path.endsWith(".json") && method.equals("PUT") && segments(path).size() > 0) {
                JsonElement value = JsonParser.parseString(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
                put(path.substring(0, path.length() - 5), value);
                send(exchange, 200, value);
            } else {
                send(exchange, 404, error("Not found"));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, error(e.toString()));
        }
    }

    private String countryOf(String address) {
        String best = null;
        int bestBits = -1;
        for (Map.Entry<String, String> network : geoIp.entrySet()) {
            String[] parts = network.getKey().split("/");
            int bits = Integer.parseInt(parts[1]);
            if (bits > bestBits && prefix(address, bits) == prefix(parts[0], bits)) {
                best = network.getValue();
                bestBits = bits;
            }
        }
        return best;
    }

    private static long prefix(String ipv4, int bits) {
        long value = 0;
        for (String octet : ipv4.split("\\.")) value = (value << 8) | Integer.parseInt(octet);
        return bits == 0 ? 0 : value >>> (32 - bits);
    }

    static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }

    static void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static List<String> segments(String path) {
        List<String> keys = new ArrayList<>();
        for (String key : path.split("/")) if (!key.isEmpty()) keys.add(key);
        return keys;
    }

    static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static String read(String file) throws IOException {
        return new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
    }
}
