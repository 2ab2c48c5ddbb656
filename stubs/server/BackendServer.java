// Stand-in backend written for the com.selbeto.health app: the app's real backend can't be had, so
// this small server answers its API on a loopback port (tests run it in-process, see start()).
// This file: HTTP, routing, the signed "data" token of CommonInterceptor/DBWebSignature, the
// {"success","time_point","data"} envelope of ProgressSubscriber, and small JSON/form helpers.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class BackendServer {

    /** The literal HMAC key of DBWebSignature.getsign. */
    static final String SIGN_KEY = "HMAC_SECRET_KEY_PLACEHOLDER";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** Error codes. 200001 (login) and 202054 (soft order limit) are the ones the app reacts to. */
    static final int E_SIGN = 100001, E_PARAM = 100002, E_NOT_FOUND = 100404, E_LOGIN = 200001,
            E_STATE = 202000, E_ACTIVE_ORDER = 202053, E_SOFT_LIMIT = 202054, E_GOLD = 203001;

    private final HttpServer http;
    private final ExecutorService pool;
    final State state;
    private final Map<String, Route> routes = new HashMap<>();

    /** An API call: gets the verified request, returns the envelope's data (a Map/List/null). */
    interface Api {
        Object call(Req r);
    }

    private static final class Route {
        final boolean login;
        final Api api;

        Route(boolean login, Api api) {
            this.login = login;
            this.api = api;
        }
    }

    /** An error answered as {"success":false,"data":{"code","message"}}. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One uploaded multipart file. */
    static final class Part {
        String name, filename, contentType;
        byte[] bytes;
    }

    /** A request: its parameters (from the token's payload, or plain for admin/upload calls). */
    static final class Req {
        String method, path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, Part> files = new LinkedHashMap<>();
        State.User user;

        String str(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        String need(String name) {
            String v = str(name);
            if (v.isEmpty()) {
                throw new ApiError(E_PARAM, "缺少参数 " + name);
            }
            return v;
        }

        int num(String name, int def) {
            String v = str(name);
            if (v.isEmpty()) {
                return def;
            }
            try {
                return (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new ApiError(E_PARAM, "参数格式错误 " + name);
            }
        }
    }

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        state = new State(seedPath(), "http://127.0.0.1:" + http.getAddress().getPort());
        AccountApi.register(this);
        OrderApi.register(this);
        PlanApi.register(this);
        PayApi.register(this);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the backend server: " + e, e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT" (no trailing slash). */
    public String getBaseUrl() {
        return state.baseUrl;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer server = start(port);
        System.out.println(server.getBaseUrl());
    }

    private static String seedPath() {
        String p = System.getProperty("selbeto.seed");
        return p == null || p.trim().isEmpty() ? "stubs/server/seed.json" : p.trim();
    }

    /** Registers an API path; login=true answers 200001 without a known auth_key. */
    void api(String path, boolean login, Api api) {
        routes.put(path, new Route(login, api));
    }

    // ------------------------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = normalize(ex.getRequestURI().getRawPath());
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/admin/")) {
                Req r = plainRequest(ex, path, body);
                Object reply;
                synchronized (state) {
                    try {
                        reply = envelope(true, AdminApi.call(state, r));
                    } catch (ApiError e) {
                        reply = error(e.code, e.getMessage());
                    }
                }
                sendJson(ex, 200, reply);
                return;
            }
            if (path.startsWith("/cos/")) {
                Req r = plainRequest(ex, path, body);
                Object reply;
                synchronized (state) {
                    reply = Media.upload(state, r, body);
                }
                sendJson(ex, 200, reply);
                return;
            }
            Route route = routes.get(path);
            if (route != null) {
                sendJson(ex, 200, callApi(ex, path, body, route));
                return;
            }
            Media.File f;
            synchronized (state) {
                f = Media.serve(state, path);
            }
            if (f != null) {
                sendFile(ex, f);
            } else {
                sendJson(ex, 404, error(E_NOT_FOUND, "接口不存在 " + path));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, 500, error(E_STATE, "服务器错误 " + e));
        } finally {
            ex.close();
        }
    }

    private Object callApi(HttpExchange ex, String path, byte[] body, Route route) throws IOException {
        try {
            // The abnormal report comes with its values as a plain query and no signed data token
            Req r = path.equals("/system/report/abnormal-report") ? plainRequest(ex, path, body)
                    : signedRequest(ex, path, body);
            synchronized (state) {
                String key = r.str("auth_key");
                r.user = key.isEmpty() ? null : state.userByKey(key);
                if (route.login && r.user == null) {
                    throw new ApiError(E_LOGIN, key.isEmpty() ? "请先登录" : "登录已失效，请重新登录");
                }
                return envelope(true, route.api.call(r));
            }
        } catch (ApiError e) {
            return error(e.code, e.getMessage());
        }
    }

    static String normalize(String rawPath) {
        String p = rawPath == null ? "/" : rawPath.replaceAll("/{2,}", "/");
        if (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p.startsWith("/") ? p : "/" + p;
    }

    // ------------------------------------------------------------------------------- request parsing

    /** Reads the "data" token (query for GET, form field or multipart part for POST). */
    private Req signedRequest(HttpExchange ex, String path, byte[] body) {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = path;
        Map<String, String> outer = new HashMap<>();
        // GET: the token is percent-encoded; a raw "+" is still not read as a space.
        parsePairs(ex.getRequestURI().getRawQuery(), outer, false);
        String type = header(ex.getRequestHeaders(), "Content-Type");
        boolean get = "GET".equalsIgnoreCase(r.method);
        if (type.toLowerCase().startsWith("multipart/")) {
            parseMultipart(type, body, outer, r.files);
        } else if (body.length > 0) {
            parsePairs(new String(body, StandardCharsets.UTF_8), outer, true);
        }
        String token = outer.get("data");
        if (token == null || token.trim().isEmpty()) {
            throw new ApiError(E_SIGN, "缺少签名参数 data");
        }
        JsonObject payload = verifyToken(token.trim());
        for (Map.Entry<String, JsonElement> e : payload.entrySet()) {
            JsonElement v = e.getValue();
            if (v == null || v.isJsonNull()) {
                continue;
            }
            String s = v.isJsonPrimitive() ? v.getAsString() : v.toString();
            // GET values were put into the payload still percent-encoded by the interceptor.
            r.params.put(e.getKey(), get ? percentDecode(s, false) : s);
        }
        return r;
    }

    /** Admin and upload calls: query + form or JSON body, no token. */
    private Req plainRequest(HttpExchange ex, String path, byte[] body) {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = path;
        parsePairs(ex.getRequestURI().getRawQuery(), r.params, true);
        String type = header(ex.getRequestHeaders(), "Content-Type").toLowerCase();
        if (type.startsWith("multipart/")) {
            parseMultipart(header(ex.getRequestHeaders(), "Content-Type"), body, r.params, r.files);
        } else if (type.contains("json") || (body.length > 0 && body[0] == '{')) {
            if (body.length > 0) {
                JsonObject o = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                    JsonElement v = e.getValue();
                    if (!v.isJsonNull()) {
                        r.params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                }
            }
        } else if (type.contains("x-www-form-urlencoded")) {
            parsePairs(new String(body, StandardCharsets.UTF_8), r.params, true);
        }
        String auth = header(ex.getRequestHeaders(), "Authorization");
        if (!auth.isEmpty() && !r.params.containsKey("sign")) {
            r.params.put("sign", auth);
        }
        return r;
    }

    /** Checks the HS256 signature and returns the JSON payload. */
    static JsonObject verifyToken(String token) {
        String[] p = token.split("\\.");
        if (p.length != 3) {
            throw new ApiError(E_SIGN, "签名格式错误");
        }
        String expected = sign(p[0] + "." + p[1]);
        if (!MessageDigest.isEqual(expected.getBytes(StandardCharsets.UTF_8), p[2].getBytes(StandardCharsets.UTF_8))) {
            throw new ApiError(E_SIGN, "签名错误");
        }
        try {
            String json = new String(b64decode(p[1]), StandardCharsets.UTF_8);
            return JsonParser.parseString(json).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiError(E_SIGN, "签名内容无法解析");
        }
    }

    /** HmacSHA256 → standard Base64 → "+"→"-", "/"→"_", "=" removed (as DBWebSignature does). */
    static String sign(String headerAndPayload) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SIGN_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            String s = Base64.getEncoder().encodeToString(mac.doFinal(headerAndPayload.getBytes(StandardCharsets.UTF_8)));
            return s.replace("+", "-").replace("/", "_").replace("=", "");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Accepts the standard or the url alphabet, with or without padding. */
    static byte[] b64decode(String s) {
        String t = s.replace('-', '+').replace('_', '/').replace("=", "");
        while (t.length() % 4 != 0) {
            t += "=";
        }
        return Base64.getDecoder().decode(t);
    }

    static void parsePairs(String raw, Map<String, String> into, boolean plusIsSpace) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(percentDecode(k, plusIsSpace), percentDecode(v, plusIsSpace));
        }
    }

    static String percentDecode(String s, boolean plusIsSpace) {
        if (s.indexOf('%') < 0 && (!plusIsSpace || s.indexOf('+') < 0)) {
            return s;
        }
        try {
            return URLDecoder.decode(plusIsSpace ? s : s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static void parseMultipart(String contentType, byte[] body, Map<String, String> fields, Map<String, Part> files) {
        int bi = contentType.toLowerCase().indexOf("boundary=");
        if (bi < 0) {
            return;
        }
        String boundary = contentType.substring(bi + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int end = next - 2; // CRLF before the delimiter
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd > 0 && headEnd < end) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                Part part = new Part();
                for (String line : head.split("\r\n")) {
                    String low = line.toLowerCase();
                    if (low.startsWith("content-disposition:")) {
                        part.name = attr(line, "name");
                        part.filename = attr(line, "filename");
                    } else if (low.startsWith("content-type:")) {
                        part.contentType = line.substring(13).trim();
                    }
                }
                int from = headEnd + 4;
                part.bytes = new byte[Math.max(0, end - from)];
                System.arraycopy(body, from, part.bytes, 0, part.bytes.length);
                if (part.name != null) {
                    if (part.filename == null) {
                        fields.put(part.name, new String(part.bytes, StandardCharsets.UTF_8));
                    } else {
                        files.put(part.name, part);
                    }
                }
            }
            pos = next;
        }
    }

    private static String attr(String line, String name) {
        for (String piece : line.split(";")) {
            String t = piece.trim();
            if (t.startsWith(name + "=")) {
                String v = t.substring(name.length() + 1).trim();
                return v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2 ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String header(Headers h, String name) {
        String v = h.getFirst(name);
        return v == null ? "" : v;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ------------------------------------------------------------------------------- replies

    static Map<String, Object> envelope(boolean ok, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", ok);
        m.put("time_point", State.now());
        m.put("data", data);
        return m;
    }

    static Map<String, Object> error(int code, String message) {
        return envelope(false, obj("code", code, "message", message));
    }

    private static void sendJson(HttpExchange ex, int status, Object reply) throws IOException {
        byte[] b = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    /** Serves bytes, honouring "Range: bytes=N-[M]" (the lesson download resumes with it). */
    private static void sendFile(HttpExchange ex, Media.File f) throws IOException {
        Headers h = ex.getResponseHeaders();
        h.set("Content-Type", f.type);
        h.set("Accept-Ranges", "bytes");
        byte[] b = f.bytes;
        int from = 0, to = b.length - 1, status = 200;
        String range = header(ex.getRequestHeaders(), "Range");
        if (range.startsWith("bytes=")) {
            String[] se = range.substring(6).split("-", -1);
            try {
                from = se[0].isEmpty() ? Math.max(0, b.length - Integer.parseInt(se[1])) : Integer.parseInt(se[0]);
                if (!se[0].isEmpty() && se.length > 1 && !se[1].isEmpty()) {
                    to = Math.min(to, Integer.parseInt(se[1]));
                }
            } catch (NumberFormatException e) {
                from = 0;
            }
            if (from >= b.length) {
                h.set("Content-Range", "bytes */" + b.length);
                ex.sendResponseHeaders(416, -1);
                return;
            }
            status = 206;
            h.set("Content-Range", "bytes " + from + "-" + to + "/" + b.length);
        }
        int len = to - from + 1;
        if ("HEAD".equalsIgnoreCase(ex.getRequestMethod())) {
            h.set("Content-Length", String.valueOf(len));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, len);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b, from, len);
        }
    }

    // ------------------------------------------------------------------------------- JSON helpers

    /** obj("k1", v1, "k2", v2, ...) → an ordered map (Gson writes it as an object). */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static Map<String, Object> message(String text) {
        return obj("message", text);
    }

    /** A paged list bean: {"list", "_meta": {currentPage, pageCount, totalCount, perPage}, "_links"}. */
    static Map<String, Object> page(List<?> all, int page, int size) {
        int per = size <= 0 ? 10 : size;
        int cur = page <= 0 ? 1 : page;
        int count = (all.size() + per - 1) / per;
        List<Object> slice = new ArrayList<>();
        for (int i = (cur - 1) * per; i < all.size() && i < cur * per; i++) {
            slice.add(all.get(i));
        }
        return obj("list", slice,
                "_meta", obj("currentPage", cur, "pageCount", count, "totalCount", all.size(), "perPage", per),
                "_links", obj());
    }
}
