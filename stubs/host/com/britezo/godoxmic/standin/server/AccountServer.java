// Stand-in for the app's server: every ApiService endpoint under /lorreto/api on 127.0.0.1 (JDK HTTP server), accounts kept while it runs.
package com.britezo.godoxmic.standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

/**
 * The account and firmware server the app talks to through ApiService, run beside the app.
 *
 * Conventions (those the app's callers rely on): every logical failure is HTTP 200 with
 * {status:false, code, msg}; a missing or unknown session token gives code 401. Phones are
 * "CC-digits". A reply that starts a session carries the response header "token"; signed-in
 * requests send it back in the request header "token". No SMS or mail goes out: the code made for
 * a receiver is read with {@link #lastCode(String)}.
 *
 * Other routes: GET /lorreto/files/... serves uploaded avatars (and firmware files found on the
 * class path under firmware/ next to this class); the firmware list comes from firmware.json next
 * to this class.
 */
public final class AccountServer {

    /** The system property RetrofitManager reads its base URL from. */
    public static final String BASE_URL_PROPERTY = "godoxmic.baseUrl";

    private static final String API = "/lorreto/api";
    private static final String FILES = "/lorreto/files/";
    private static final String TOKEN_HEADER = "token";
    private static final Pattern PHONE = Pattern.compile("\\d{1,4}-\\d{4,15}");
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    private static AccountServer running;

    private final HttpServer http;
    private final ExecutorService executor;
    private final String baseUrl;
    private final SecureRandom random = new SecureRandom();
    private final JsonArray firmware;

    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, Account> sessions = new HashMap<>();
    private final Map<String, Captcha> captchas = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, Provisional> provisionals = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int nextAccountId = 1;

    private AccountServer(int port) throws IOException {
        firmware = loadFirmware();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "account-server");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.createContext("/lorreto/", this::handle);
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Starts the server on a free port unless it runs; returns its base URL. */
    public static synchronized String start() throws IOException {
        return start(0);
    }

    /** Starts the server on port (0: a free one) unless it runs; returns its base URL. */
    public static synchronized String start(int port) throws IOException {
        if (running == null) {
            running = new AccountServer(port);
        }
        return running.baseUrl;
    }

    /**
     * Starts the server (port: system property godoxmic.serverPort, else a free one) and points
     * the app at it. Call before RetrofitManager is first used.
     */
    public static synchronized String startForApp() throws IOException {
        String url = start(Integer.getInteger("godoxmic.serverPort", 0));
        System.setProperty(BASE_URL_PROPERTY, url);
        return url;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running.executor.shutdownNow();
            running = null;
        }
    }

    /** Forgets all accounts, sessions, codes and files. */
    public static synchronized void reset() {
        if (running != null) {
            synchronized (running) {
                running.accounts.clear();
                running.sessions.clear();
                running.captchas.clear();
                running.lastCodes.clear();
                running.provisionals.clear();
                running.files.clear();
            }
        }
    }

    /** The last code made for receiver ("CC-digits" or an email address), or null. */
    public static synchronized String lastCode(String receiver) {
        if (running == null) {
            return null;
        }
        synchronized (running) {
            return running.lastCodes.get(receiver);
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            String method = exchange.getRequestMethod();
            if (path.startsWith(FILES) && method.equals("GET")) {
                serveFile(exchange, path.substring(FILES.length()));
                return;
            }
            JsonObject reply = null;
            if (path.startsWith(API + "/")) {
                synchronized (this) {
                    reply = route(exchange, method + " " + path.substring(API.length()));
                }
            }
            if (reply == null) {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=utf-8",
                        reply.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private JsonObject route(HttpExchange exchange, String route) throws IOException {
        switch (route) {
            case "GET /auth/getCaptcha":
                return getCaptcha(query(exchange).get("receiver"));
            case "POST /auth/checkCaptcha":
                return checkCaptcha(body(exchange));
            case "POST /user/register":
                return register(exchange, body(exchange));
            case "POST /user/normalLogin":
                return normalLogin(exchange, body(exchange));
            case "POST /user/oAuthLogin":
                return oAuthLogin(exchange, body(exchange));
            case "POST /user/oAuthRegister":
                return oAuthRegister(exchange, body(exchange));
            case "PUT /user/resetPassword":
                return resetPassword(body(exchange));
            case "POST /user/oneClickLogin":
                return fail(400, "One-click sign-in is not offered");
            default:
                break;
        }
        if (route.startsWith("GET /firmware/mic/last/")) {
            String type = URLDecoder.decode(route.substring("GET /firmware/mic/last/".length()), "UTF-8");
            return lastFirmware(type);
        }
        Account account = sessions.get(header(exchange, TOKEN_HEADER));
        switch (route) {
            case "PUT /user/setPassword":
            case "POST /user/updatePassword":
            case "POST /user/bindOAuthUser":
            case "POST /user/unbindOAuthUser":
            case "PUT /user/updateUserInfo":
            case "PUT /user/logoff":
            case "POST /user/uploadAvatar":
            case "GET /user/logout":
            case "PUT /user/bindReceiveMode":
            case "PUT /user/changeReceiveMode":
                if (account == null) {
                    return fail(401, "Your session has ended, please sign in again");
                }
                break;
            default:
                return null;
        }
        switch (route) {
            case "PUT /user/setPassword":
                return setPassword(account, body(exchange));
            case "POST /user/updatePassword":
                return updatePassword(account, body(exchange));
            case "POST /user/bindOAuthUser":
                return bindOAuthUser(account, body(exchange));
            case "POST /user/unbindOAuthUser":
                return unbindOAuthUser(account, body(exchange));
            case "PUT /user/updateUserInfo":
                return updateUserInfo(account, body(exchange));
            case "PUT /user/logoff":
                return logoff(account);
            case "POST /user/uploadAvatar":
                return uploadAvatar(account, exchange);
            case "GET /user/logout":
                sessions.remove(header(exchange, TOKEN_HEADER));
                return ok("Signed out", null);
            case "PUT /user/bindReceiveMode":
                return bindReceiveMode(account, body(exchange));
            default:
                return changeReceiveMode(account, body(exchange));
        }
    }

    // ---------------------------------------------------------------- codes

    private JsonObject getCaptcha(String receiver) {
        if (!isPhone(receiver) && !isEmail(receiver)) {
            return fail(400, "Enter a valid phone number or email address");
        }
        Captcha captcha = new Captcha(String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000)),
                UUID.randomUUID().toString());
        captchas.put(receiver, captcha);
        lastCodes.put(receiver, captcha.code);
        JsonObject data = new JsonObject();
        data.addProperty("captchaKey", captcha.key);
        return ok("The code was sent", data);
    }

    /** Null when code is the one sent to receiver (then used up), else the failure message. */
    private String useCode(String receiver, String code, String captchaKey) {
        Captcha captcha = receiver == null ? null : captchas.get(receiver);
        if (captcha == null) {
            return "Get a verification code first";
        }
        if (!captcha.code.equals(code) || (captchaKey != null && !captchaKey.equals(captcha.key))) {
            return "Wrong verification code";
        }
        captchas.remove(receiver);
        return null;
    }

    private JsonObject checkCaptcha(JsonObject body) {
        String receiver = receiver(body, "phone", "email");
        String error = useCode(receiver, text(body, "code"), text(body, "captchaKey"));
        if (error != null) {
            return fail(400, error);
        }
        String token = newToken();
        provisionals.put(token, Provisional.forReceiver(receiver));
        JsonObject data = new JsonObject();
        data.addProperty("provisionalToken", token);
        return ok("Verified", data);
    }

    // ---------------------------------------------------------------- sign-up and sign-in

    private JsonObject register(HttpExchange exchange, JsonObject body) {
        String receiver = receiver(body, "phone", "email");
        if (!isPhone(receiver) && !isEmail(receiver)) {
            return fail(400, "Enter a valid phone number or email address");
        }
        if (findByReceiver(receiver) != null) {
            return fail(400, "This account is already registered");
        }
        String password = text(body, "password");
        if (password == null || password.isEmpty()) {
            return fail(400, "Enter a password");
        }
        String error = useCode(receiver, text(body, "code"), text(body, "captchaKey"));
        if (error != null) {
            return fail(400, error);
        }
        Account account = newAccount(receiver);
        account.password = password;
        account.defaultPass = false;
        return startSession(exchange, account, "Registered");
    }

    private JsonObject normalLogin(HttpExchange exchange, JsonObject body) {
        Account account = findByReceiver(receiver(body, "phone", "email"));
        if (account == null || !account.password.equals(text(body, "password"))) {
            return fail(400, "Wrong account or password");
        }
        return startSession(exchange, account, "Signed in");
    }

    private JsonObject oAuthLogin(HttpExchange exchange, JsonObject body) {
        String platform = text(body, "authPlatform");
        String uid = text(body, "uid") != null ? text(body, "uid") : text(body, "authCode");
        if (platform == null || uid == null || text(body, "authCode") == null) {
            return fail(400, "Third-party sign-in failed");
        }
        Account account = findByOAuth(platform, uid);
        if (account != null && account.phone != null) {
            return startSession(exchange, account, "Signed in");
        }
        String token = newToken();
        provisionals.put(token, Provisional.forOAuth(platform, uid, text(body, "nickName"), text(body, "avatar")));
        JsonObject data = new JsonObject();
        data.addProperty("bindPhone", false);
        data.addProperty("defaultPass", account == null || account.defaultPass);
        data.addProperty("provisionalToken", token);
        return ok("Bind a phone number to finish signing in", data);
    }

    private JsonObject oAuthRegister(HttpExchange exchange, JsonObject body) {
        Provisional provisional = provisionals.get(text(body, "provisionalToken"));
        if (provisional == null || provisional.platform == null || !provisional.uid.equals(text(body, "uid"))) {
            return fail(400, "The third-party sign-in has expired, please sign in again");
        }
        String receiver = receiver(body, "phone", "email");
        if (!isPhone(receiver) && !isEmail(receiver)) {
            return fail(400, "Enter a valid phone number or email address");
        }
        Account account = findByReceiver(receiver);
        String boundUid = account == null ? null : account.oauth.get(provisional.platform);
        if (boundUid != null && !boundUid.equals(provisional.uid)) {
            return fail(400, "This account is already bound to another " + provisional.platform + " user");
        }
        String error = useCode(receiver, text(body, "code"), text(body, "captchaKey"));
        if (error != null) {
            return fail(400, error);
        }
        provisionals.remove(text(body, "provisionalToken"));
        // A third-party user already holding an account (one without a phone) keeps it.
        Account owner = findByOAuth(provisional.platform, provisional.uid);
        if (account == null && owner != null) {
            account = owner;
            setReceiver(account, receiver);
        } else if (account == null) {
            account = newAccount(receiver);
            if (provisional.nickName != null && !provisional.nickName.isEmpty()) {
                account.nickName = provisional.nickName;
            }
            if (provisional.avatar != null && !provisional.avatar.isEmpty()) {
                account.avatar = provisional.avatar;
            }
        } else if (owner != null && owner != account) {
            owner.oauth.remove(provisional.platform);
        }
        account.oauth.put(provisional.platform, provisional.uid);
        return startSession(exchange, account, "Signed in");
    }

    private JsonObject resetPassword(JsonObject body) {
        String receiver = receiver(body, "phone", "email");
        Provisional provisional = provisionals.get(text(body, "provisionalToken"));
        if (provisional == null || provisional.receiver == null || !provisional.receiver.equals(receiver)) {
            return fail(400, "The verification has expired, please get a new code");
        }
        Account account = findByReceiver(receiver);
        if (account == null) {
            return fail(400, "This account is not registered");
        }
        String password = text(body, "password");
        if (password == null || password.isEmpty()) {
            return fail(400, "Enter a password");
        }
        provisionals.remove(text(body, "provisionalToken"));
        account.password = password;
        account.defaultPass = false;
        return ok("The password was reset", null);
    }

    // ---------------------------------------------------------------- signed in

    private JsonObject setPassword(Account account, JsonObject body) {
        return newPassword(account, text(body, "password"), "The password was set");
    }

    private JsonObject updatePassword(Account account, JsonObject body) {
        if (!account.password.equals(text(body, "originalPass"))) {
            return fail(400, "The current password is wrong");
        }
        return newPassword(account, text(body, "newPassword"), "The password was changed");
    }

    /** Gives the signed-in account a password of its own; msg is the reply on success. */
    private static JsonObject newPassword(Account account, String password, String msg) {
        if (password == null || password.isEmpty()) {
            return fail(400, "Enter a password");
        }
        account.password = password;
        account.defaultPass = false;
        return ok(msg, null);
    }

    private JsonObject bindOAuthUser(Account account, JsonObject body) {
        String platform = text(body, "authPlatform");
        String uid = text(body, "uid");
        if (platform == null || uid == null || text(body, "authCode") == null) {
            return fail(400, "Third-party authorization failed");
        }
        Account owner = findByOAuth(platform, uid);
        if (owner != null && owner != account) {
            return fail(400, "This " + platform + " user is bound to another account");
        }
        account.oauth.put(platform, uid);
        return ok("Bound", null);
    }

    private JsonObject unbindOAuthUser(Account account, JsonObject body) {
        if (account.oauth.remove(text(body, "authPlatform")) == null) {
            return fail(400, "No such account is bound");
        }
        return ok("Unbound", null);
    }

    private JsonObject updateUserInfo(Account account, JsonObject body) {
        String nickName = text(body, "nickName");
        if (nickName == null || nickName.trim().isEmpty()) {
            return fail(400, "Enter a nickname");
        }
        account.nickName = nickName;
        return ok("Saved", null);
    }

    private JsonObject logoff(Account account) {
        accounts.remove(account);
        sessions.values().removeIf(a -> a == account);
        return ok("The account was deleted", null);
    }

    private JsonObject uploadAvatar(Account account, HttpExchange exchange) throws IOException {
        byte[] picture = multipartFile(exchange, "file");
        if (picture == null || picture.length == 0) {
            return fail(400, "No picture was sent");
        }
        String name = "avatar/" + account.id + "-" + UUID.randomUUID();
        files.put(name, picture);
        account.avatar = baseUrl + FILES + name;
        return ok("The avatar was changed", userData(account));
    }

    private JsonObject bindReceiveMode(Account account, JsonObject body) {
        String receiver = receiver(body, "phone", "email");
        if (!isPhone(receiver) && !isEmail(receiver)) {
            return fail(400, "Enter a valid phone number or email address");
        }
        Account owner = findByReceiver(receiver);
        if (owner != null && owner != account) {
            return fail(400, "This " + kind(receiver) + " is bound to another account");
        }
        String error = useCode(receiver, text(body, "code"), text(body, "captchaKey"));
        if (error != null) {
            return fail(400, error);
        }
        setReceiver(account, receiver);
        return ok("Bound", userData(account));
    }

    private JsonObject changeReceiveMode(Account account, JsonObject body) {
        String receiver = receiver(body, "newPhone", "newEmail");
        if (!isPhone(receiver) && !isEmail(receiver)) {
            return fail(400, "Enter a valid phone number or email address");
        }
        String current = isPhone(receiver) ? account.phone : account.email;
        Provisional provisional = provisionals.get(text(body, "provisionalToken"));
        if (provisional == null || provisional.receiver == null || !provisional.receiver.equals(current)) {
            return fail(400, "Verify the current " + kind(receiver) + " first");
        }
        Account owner = findByReceiver(receiver);
        if (owner != null && owner != account) {
            return fail(400, "This " + kind(receiver) + " is bound to another account");
        }
        String error = useCode(receiver, text(body, "code"), text(body, "captchaKey"));
        if (error != null) {
            return fail(400, error);
        }
        provisionals.remove(text(body, "provisionalToken"));
        setReceiver(account, receiver);
        return ok("Changed", userData(account));
    }

    // ---------------------------------------------------------------- firmware

    private JsonObject lastFirmware(String type) {
        JsonArray data = new JsonArray();
        for (String category : type.split(",")) {
            JsonObject last = null;
            for (JsonElement element : firmware) {
                JsonObject entry = element.getAsJsonObject();
                if (entry.get("category").getAsString().equals(category.trim())
                        && (last == null || entry.get("versionCode").getAsInt() > last.get("versionCode").getAsInt())) {
                    last = entry;
                }
            }
            if (last != null) {
                JsonObject item = last.deepCopy();
                item.addProperty("downloadURL", baseUrl + FILES + "firmware/" + last.get("firmwareName").getAsString());
                data.add(item);
            }
        }
        if (data.size() == 0) {
            return fail(400, "No firmware for " + type);
        }
        JsonObject reply = ok("OK", null);
        reply.add("data", data);
        return reply;
    }

    private static JsonArray loadFirmware() throws IOException {
        try (InputStream in = AccountServer.class.getResourceAsStream("firmware.json")) {
            if (in == null) {
                throw new IOException("firmware.json is not on the class path next to " + AccountServer.class.getName());
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonArray("firmware");
        }
    }

    private void serveFile(HttpExchange exchange, String name) throws IOException {
        byte[] content;
        synchronized (this) {
            content = files.get(name);
        }
        if (content == null && name.startsWith("firmware/") && !name.contains("..")) {
            try (InputStream in = AccountServer.class.getResourceAsStream(name)) {
                content = in == null ? null : readAll(in);
            }
        }
        if (content == null) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, contentType(content), content);
        }
    }

    /** By the first bytes: PNG, JPEG, else plain bytes (firmware images). */
    private static String contentType(byte[] content) {
        if (content.length > 3 && content[0] == (byte) 0x89 && content[1] == 'P' && content[2] == 'N' && content[3] == 'G') {
            return "image/png";
        }
        if (content.length > 1 && content[0] == (byte) 0xFF && content[1] == (byte) 0xD8) {
            return "image/jpeg";
        }
        return "application/octet-stream";
    }

    // ---------------------------------------------------------------- accounts

    private Account newAccount(String receiver) {
        Account account = new Account(nextAccountId++);
        setReceiver(account, receiver);
        String digits = receiver.replaceAll("[^0-9A-Za-z]", "");
        account.nickName = "User" + digits.substring(Math.max(0, digits.length() - 4));
        accounts.add(account);
        return account;
    }

    private Account findByReceiver(String receiver) {
        for (Account account : accounts) {
            if (receiver != null && (receiver.equals(account.phone) || receiver.equalsIgnoreCase(account.email))) {
                return account;
            }
        }
        return null;
    }

    private Account findByOAuth(String platform, String uid) {
        for (Account account : accounts) {
            if (uid.equals(account.oauth.get(platform))) {
                return account;
            }
        }
        return null;
    }

    private static void setReceiver(Account account, String receiver) {
        if (isPhone(receiver)) {
            account.phone = receiver;
        } else {
            account.email = receiver;
        }
    }

    private JsonObject startSession(HttpExchange exchange, Account account, String msg) {
        String token = newToken();
        sessions.put(token, account);
        exchange.getResponseHeaders().set(TOKEN_HEADER, token);
        return ok(msg, userData(account));
    }

    private static JsonObject userData(Account account) {
        JsonObject data = new JsonObject();
        data.addProperty("bindPhone", account.phone != null);
        data.addProperty("bindEmail", account.email != null);
        data.addProperty("defaultPass", account.defaultPass);
        data.addProperty("bindWeChat", account.oauth.containsKey("WeChat"));
        data.addProperty("bindQQ", account.oauth.containsKey("QQ"));
        data.addProperty("avatar", account.avatar);
        data.addProperty("nickName", account.nickName);
        data.addProperty("phone", account.phone);
        data.addProperty("email", account.email);
        return data;
    }

    private String newToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format(Locale.ROOT, "%02x", b));
        }
        return token.toString();
    }

    // ---------------------------------------------------------------- helpers

    private static boolean isPhone(String receiver) {
        return receiver != null && PHONE.matcher(receiver).matches();
    }

    private static boolean isEmail(String receiver) {
        return receiver != null && EMAIL.matcher(receiver).matches();
    }

    private static String kind(String receiver) {
        return isPhone(receiver) ? "phone number" : "email address";
    }

    private static String receiver(JsonObject body, String phoneKey, String emailKey) {
        return text(body, phoneKey) != null ? text(body, phoneKey) : text(body, emailKey);
    }

    private static String text(JsonObject body, String key) {
        JsonElement value = body == null ? null : body.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString().trim();
    }

    private static JsonObject ok(String msg, JsonObject data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", true);
        reply.addProperty("code", 200);
        reply.addProperty("msg", msg);
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    private static JsonObject fail(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", false);
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }

    private static String header(HttpExchange exchange, String name) {
        String value = exchange.getRequestHeaders().getFirst(name);
        return value == null ? "" : value;
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> values = new LinkedHashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                values.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return values;
    }

    /** The JSON object sent as the body; an empty object for an empty body. */
    private static JsonObject body(HttpExchange exchange) throws IOException {
        String text = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        JsonElement json = JsonParser.parseString(text);
        return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    /** The content of the multipart/form-data part named name, or null. */
    private static byte[] multipartFile(HttpExchange exchange, String name) throws IOException {
        String type = header(exchange, "Content-Type");
        int at = type.indexOf("boundary=");
        if (!type.startsWith("multipart/") || at < 0) {
            return null;
        }
        String boundary = type.substring(at + "boundary=".length()).split(";")[0].replace("\"", "");
        byte[] body = readAll(exchange.getRequestBody());
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length + 2;
            int headersEnd = indexOf(body, headerEnd, partStart);
            int next = indexOf(body, delimiter, partStart);
            if (headersEnd < 0 || next < 0 || headersEnd > next) {
                return null;
            }
            String headers = new String(body, partStart, headersEnd - partStart, StandardCharsets.UTF_8);
            if (headers.toLowerCase(Locale.ROOT).contains("name=\"" + name.toLowerCase(Locale.ROOT) + "\"")) {
                int from = headersEnd + headerEnd.length;
                int to = next - 2; // the CRLF before the delimiter
                byte[] content = new byte[Math.max(0, to - from)];
                System.arraycopy(body, from, content, 0, content.length);
                return content;
            }
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] content) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, content.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(content);
        }
    }

    // ---------------------------------------------------------------- records

    private static final class Account {
        final int id;
        String phone;
        String email;
        String password = UUID.randomUUID().toString();
        boolean defaultPass = true;
        String nickName;
        String avatar;
        final Map<String, String> oauth = new HashMap<>();

        Account(int id) {
            this.id = id;
        }
    }

    private static final class Captcha {
        final String code;
        final String key;

        Captcha(String code, String key) {
            this.code = code;
            this.key = key;
        }
    }

    /** What a provisional token stands for: a checked receiver, or a third-party user to finish registering. */
    private static final class Provisional {
        String receiver;
        String platform;
        String uid;
        String nickName;
        String avatar;

        static Provisional forReceiver(String receiver) {
            Provisional provisional = new Provisional();
            provisional.receiver = receiver;
            return provisional;
        }

        static Provisional forOAuth(String platform, String uid, String nickName, String avatar) {
            Provisional provisional = new Provisional();
            provisional.platform = platform;
            provisional.uid = uid;
            provisional.nickName = nickName;
            provisional.avatar = avatar;
            return provisional;
        }
    }
}
