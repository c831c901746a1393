// Stand-in for the shop's server ("store_api") and the courier's pincode and tracking API, which
// are out of reach: a small working replacement on 127.0.0.1 for the start and the tests. Its
// state lives in memory, seeded from shop.json (stubs/data); every answer is computed from that
// state and from what the app sent. The routes of each part of the app are in the *Routes classes.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class ShopServer {

    /** A route's answer: a JSON body, or raw bytes with their content type. */
    public interface Route {
        Object handle(Req req) throws Exception;
    }

    public record Raw(String contentType, byte[] body) {
    }

    /** One request: path without the prefix, query, JSON or form body, multipart fields, api key. */
    public static final class Req {
        public final String method;
        public final String path;
        public final Map<String, String> query = new HashMap<>();
        public final Map<String, String> parts = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public JsonObject body = new JsonObject();
        public String auth;

        Req(String method, String path) {
            this.method = method;
            this.path = path;
        }

        /** A value from the query, else the JSON body, else a multipart field; null if absent. */
        public String s(String name) {
            if (query.containsKey(name)) return query.get(name);
            JsonElement e = body.get(name);
            if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            return parts.get(name);
        }

        /** The same value as an int; 0 when absent or not a number. */
        public int i(String name) {
            try {
                return (int) Double.parseDouble(s(name).trim());
            } catch (RuntimeException e) {
                return 0;
            }
        }
    }

    public static final String PREFIX = "/store_api/";
    public final JsonObject db;
    private final Map<String, Route> routes = new HashMap<>();
    private final AtomicInteger busy = new AtomicInteger();
    private volatile long lastAnswer;
    private HttpServer http;
    /** Set while the phone's network is off (AppDriver): a request is dropped unanswered. */
    public volatile boolean offline;

    public ShopServer() {
        try (InputStream in = ShopServer.class.getResourceAsStream("/shop.json")) {
            db = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("shop.json", e);
        }
        Images.register(this);
        AuthRoutes.register(this);
        CatalogueRoutes.register(this);
        ProductRoutes.register(this);
        CheckoutRoutes.register(this);
        OrderRoutes.register(this);
        AccountRoutes.register(this);
        AffiliateRoutes.register(this);
    }

    public void get(String path, Route r) {
        routes.put("GET " + path, r);
    }

    public void post(String path, Route r) {
        routes.put("POST " + path, r);
    }

    /** Starts on 127.0.0.1 at a free port. */
    public ShopServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** http://127.0.0.1:port (no slash at the end). */
    public String root() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public String baseUrl() {
        return root() + PREFIX;
    }

    /** The full address, on this server's images route, of a picture path such as p/2_red.jpg. */
    String picture(String path) {
        return baseUrl() + "images?src=" + path;
    }

    /** No request is being served, and none was answered in the last milliseconds given. */
    public boolean quiet(long ms) {
        return busy.get() == 0 && System.currentTimeMillis() - lastAnswer > ms;
    }

    private void serve(HttpExchange ex) throws IOException {
        if (offline) {
            ex.close();
            return;
        }
        busy.incrementAndGet();
        try {
            respond(ex);
        } finally {
            lastAnswer = System.currentTimeMillis();
            busy.decrementAndGet();
        }
    }

    private void respond(HttpExchange ex) throws IOException {
        byte[] out;
        String type = "application/json; charset=utf-8";
        int code = HttpURLConnection.HTTP_OK;
        try {
            String path = ex.getRequestURI().getPath();
            path = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : path.substring(1);
            Req req = new Req(ex.getRequestMethod(), path);
            parseQuery(ex.getRequestURI().getRawQuery(), req.query);
            req.auth = ex.getRequestHeaders().getFirst("authorization");
            readBody(ex, req);
            Route route = routes.get(req.method + " " + path);
            if (route == null) {
                code = HttpURLConnection.HTTP_NOT_FOUND;
                out = ("no route " + req.method + " " + path).getBytes(StandardCharsets.UTF_8);
            } else {
                Object answer;
                synchronized (this) {
                    answer = route.handle(req);
                }
                if (answer instanceof Raw raw) {
                    type = raw.contentType();
                    out = raw.body();
                } else {
                    out = new Gson().toJson((JsonElement) answer).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = HttpURLConnection.HTTP_INTERNAL_ERROR;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void readBody(HttpExchange ex, Req req) throws IOException {
        byte[] bytes = ex.getRequestBody().readAllBytes();
        if (bytes.length == 0) return;
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            Multipart.parse(bytes, type, req.parts, req.files);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            Map<String, String> form = new LinkedHashMap<>();
            parseQuery(new String(bytes, StandardCharsets.UTF_8), form);
            form.forEach(req.body::addProperty);
        } else {
            JsonElement e = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
            if (e.isJsonObject()) req.body = e.getAsJsonObject();
        }
    }

    // ---- state helpers shared by the routes ----

    /** The named list of the state, made empty on first use. */
    public JsonArray table(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    /** One more than the largest id in the list. */
    public int nextId(String name) {
        int max = 0;
        for (JsonElement e : table(name)) max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        return max + 1;
    }

    /** The first row whose key equals the value (compared as text), or null. */
    public JsonObject find(String name, String key, Object value) {
        for (JsonElement e : table(name)) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(String.valueOf(value))) return e.getAsJsonObject();
        }
        return null;
    }

    /** The user's row about the product in the list (a wishlist or notify-me entry), or null. */
    public JsonObject userRow(String name, int userId, int productId) {
        for (JsonElement e : table(name)) {
            JsonObject row = e.getAsJsonObject();
            if (num(row, "user_id") == userId && num(row, "product_id") == productId) return row;
        }
        return null;
    }

    /** The user with this id whose current api key was sent, or null (the app then logs out). */
    public JsonObject authUser(Req req, int userId) {
        JsonObject user = find("users", "id", userId);
        if (user == null || req.auth == null || !user.has("api_token")) return null;
        return req.auth.equals(user.get("api_token").getAsString()) ? user : null;
    }

    /** The user whose current api key was sent, or null. */
    public JsonObject authUser(Req req) {
        return req.auth == null ? null : find("users", "api_token", req.auth);
    }

    // ---- answers ----

    public static JsonObject answer(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    public static JsonObject answer(int status, String message, JsonElement result) {
        JsonObject o = answer(status, message);
        o.add("result", result == null ? JsonNull.INSTANCE : result);
        return o;
    }

    /** The answer to an api key that is not the user's current one. */
    public static JsonObject loggedOut() {
        return answer(404, "You are logged in on another device");
    }

    /** A JSON object from name/value pairs. */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    public static JsonArray arr(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    public static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        return new JsonPrimitive(String.valueOf(v));
    }

    public static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    public static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return 0;
        try {
            return (int) e.getAsDouble();
        } catch (RuntimeException ex) {
            return 0;
        }
    }
}
