// Stand-in for the app's backend server: a small HTTP server on 127.0.0.1 (a free port) that keeps
// users, tokens, balances, flags, statuses, likes, gift cards, redeems and uploads in memory, seeded
// from /stubserver/data.json at each start, and answers the app's JSON POSTs from that state.
// Endpoints are routed on the path after the root URL, the hex names as the app sends them.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StubServer {
    private static final String ROOT_PATH = "/a1/sticker_app/";
    private static final String[] USER_KEYS = {"androidId", "deviceId", "First_Name", "Login_Id",
            "userInvitationCode", "userParentCode", "Unique_Id", "profile_update"};

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, JSONObject> users = new LinkedHashMap<>();
    private final Map<String, byte[]> uploadedImages = new HashMap<>();
    private final JSONObject data;
    private final SecureRandom random = new SecureRandom();

    private StubServer(JSONObject data) throws IOException, JSONException {
        this.data = data;
        JSONArray seeded = data.optJSONArray("users");
        for (int i = 0; seeded != null && i < seeded.length(); i++) {
            addUser(seeded.getJSONObject(i));
        }
        CoreRoutes.register(this);
        // Further routes, each in its own class: route("<path>", new SomeRoute());
        route(UploadPostRoute.PATH, new UploadPostRoute());
        route(RedeemRoute.PATH, new RedeemRoute());
        route(MoreAppsRoute.PATH, new MoreAppsRoute());
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext(ROOT_PATH, this::exchange);
        http.start();
    }

    /** Starts a server with fresh state from data.json, on a free port of 127.0.0.1. */
    public static StubServer start() {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/data.json")) {
            return new StubServer(new JSONObject(new String(readAll(in), StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException("stub server did not start", e);
        }
    }

    public static void main(String[] args) {
        System.out.println(start().rootUrl());
    }

    public String rootUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + ROOT_PATH;
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized void route(String path, Route route) {
        routes.put(path, route);
    }

    // ---- state, for routes and tests ----

    /** The live data of data.json (settings, tag, categories, advertise, statuses, gift_cards, more_apps, ...). */
    public JSONObject data() {
        return data;
    }

    /** The live app_setting object; a test may change e.g. app_update or app_maintainance. */
    public JSONObject settings() {
        return data.optJSONObject("settings");
    }

    /** The live tag object (spin_limit, visibilities, ...). */
    public JSONObject tag() {
        return data.optJSONObject("tag");
    }

    /** The live user record (keys of USER_KEYS plus token, mailId, balance, flag, likes, redeems), or null. */
    public synchronized JSONObject user(String uniqueId) {
        return uniqueId == null ? null : users.get(uniqueId);
    }

    /** The user whose decoded "uniqueId" and "token" fields match, or null. */
    public synchronized JSONObject authUser(Request req) throws JSONException {
        JSONObject user = user(req.field("uniqueId"));
        String token = req.field("token");
        return user != null && token != null && token.equals(user.optString("token")) ? user : null;
    }

    /** A new user of this device, with random Unique_Id, token and invitation code. */
    synchronized JSONObject newUser(String deviceId) throws JSONException {
        JSONObject user = new JSONObject();
        String uid;
        do {
            uid = String.valueOf(100000 + random.nextInt(900000));
        } while (users.containsKey(uid));
        String code;
        do {
            code = randomText("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 6);
        } while (userByInvitationCode(code) != null);
        user.put("Unique_Id", uid).put("deviceId", deviceId).put("androidId", deviceId)
                .put("token", randomText("0123456789abcdef", 32)).put("userInvitationCode", code);
        return addUser(user);
    }

    /** Keeps a user; keys it lacks come from data.json's "new_user" (balance, flag, likes, redeems...). */
    private JSONObject addUser(JSONObject user) throws JSONException {
        JSONObject defaults = new JSONObject(data.getJSONObject("new_user").toString());
        for (String key : USER_KEYS) user.put(key, user.optString(key, defaults.optString(key)));
        for (Iterator<String> it = defaults.keys(); it.hasNext(); ) {
            String key = it.next();
            if (!user.has(key)) user.put(key, defaults.get(key));
        }
        users.put(user.getString("Unique_Id"), user);
        return user;
    }

    /** The user registered with this (plain) device id, or null. */
    public synchronized JSONObject userByDevice(String deviceId) {
        for (JSONObject u : users.values()) if (u.optString("deviceId").equals(deviceId)) return u;
        return null;
    }

    synchronized JSONObject userByInvitationCode(String code) {
        for (JSONObject u : users.values()) {
            if (u.optString("userInvitationCode").equalsIgnoreCase(code)) return u;
        }
        return null;
    }

    /** The "user" object of the registration answer. */
    JSONObject userView(JSONObject user) throws JSONException {
        JSONObject view = new JSONObject();
        for (String key : USER_KEYS) view.put(key, user.optString(key));
        return view;
    }

    /** Adds points to a user's "task" or "refer" balance (net and total). */
    public void credit(JSONObject user, String kind, int points) throws JSONException {
        JSONObject balance = user.getJSONObject("balance");
        balance.put(kind + "_net_balance", balance.optInt(kind + "_net_balance") + points);
        balance.put(kind + "_total_balance", balance.optInt(kind + "_total_balance") + points);
    }

    /** Adds one to a counter of the user's flag. */
    public int count(JSONObject user, String flagKey, int by) throws JSONException {
        JSONObject flag = user.getJSONObject("flag");
        flag.put(flagKey, flag.optInt(flagKey) + by);
        return flag.getInt(flagKey);
    }

    /** {response, message, balance, flag}: the answer shape the app's task parse methods read. */
    public JSONObject answer(JSONObject user, boolean ok, String message) throws JSONException {
        return new JSONObject().put("response", ok).put("message", message)
                .put("balance", user.getJSONObject("balance")).put("flag", user.getJSONObject("flag"));
    }

    /** A refusal, with the message under both spellings the app reads ("message", "messege"). */
    public static JSONObject refuse(String message) throws JSONException {
        return new JSONObject().put("response", false).put("message", message).put("messege", message);
    }

    /** A status as the app's status lists read it; Image_File names an image this server serves. */
    public JSONObject statusView(JSONObject status) throws JSONException {
        String file = status.optString("Image_File");
        return new JSONObject()
                .put("Status_Id", status.optString("Status_Id"))
                .put("Category_Id", status.optString("Category_Id"))
                .put("Image_Url", file.isEmpty() ? status.optString("Image_Url") : rootUrl() + "images/" + file)
                .put("Likes", status.optString("Likes", "0"))
                .put("Date_Created", status.optString("Date_Created"))
                .put("Status", status.optString("Status"))
                .put("First_Name", status.optString("First_Name"))
                .put("is_crop", status.optString("is_crop", "0"));
    }

    /** Keeps an uploaded image, served at rootUrl() + "images/" + file. */
    public synchronized void putImage(String file, byte[] bytes) {
        uploadedImages.put(file, bytes);
    }

    // ---- HTTP ----

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().substring(ROOT_PATH.length());
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("images/") && "GET".equals(ex.getRequestMethod())) {
                byte[] image = image(path.substring(7));
                send(ex, image == null ? 404 : 200, path.endsWith(".png") ? "image/png" : "image/jpeg",
                        image == null ? new byte[0] : image);
                return;
            }
            String answer;
            synchronized (this) {
                Route route = routes.get(path);
                if (route == null || !"POST".equals(ex.getRequestMethod())) {
                    send(ex, 404, "text/plain", ("no route " + path).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                Request req = new Request(path, ex.getRequestHeaders().getFirst("Content-Type"), body);
                answer = route.handle(this, req).toString();
            }
            send(ex, 200, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private synchronized byte[] image(String file) throws IOException {
        if (uploadedImages.containsKey(file)) return uploadedImages.get(file);
        if (file.contains("/") || file.contains("..")) return null;
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/images/" + file)) {
            return in == null ? null : readAll(in);
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private String randomText(String alphabet, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return sb.toString();
    }
}
