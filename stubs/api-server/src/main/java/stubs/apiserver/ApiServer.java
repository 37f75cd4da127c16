/*
 * Stand-in replacement for the app's HTTP API server, written from the app's own calls
 * (app/net/api/ApiService.java, the beans its callers read, app/network/interceptor/*).
 * This file: HTTP plumbing on the JDK's com.sun.net.httpserver, request parsing, session lookup,
 * reply envelopes. State lives in Store; endpoints live in the *Api classes; uploads in ObjectStorage.
 */
package stubs.apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ApiServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** How a reply is wrapped: the code and message keys the bean reads, and its success code. */
    enum Style {
        /** ApiResult / ResData / NoticeRuleBean / LiveCourseBean / timeline beans: int code, msg. */
        API("code", "msg", 0),
        /** ResponseData / GradeBean / SignUpBean / UpdateVersionBean: String returnCode, returnMsg. */
        RD("returnCode", "returnMsg", "0"),
        /** OrderListBeanRes (mall service): String code "200", message. */
        MALL("code", "message", "200"),
        /** ResData from the mall service (order cancel): int code 200, msg. */
        MALL_RES("code", "msg", 200);

        final String codeKey, msgKey;
        final Object ok;

        Style(String codeKey, String msgKey, Object ok) {
            this.codeKey = codeKey;
            this.msgKey = msgKey;
            this.ok = ok;
        }
    }

    /** A refused request: rendered in the route's style with this code and message. */
    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        /** Sent as the reply's data, for the refusals the app reads data from (-100: the update to install). */
        JsonObject data;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }

        Fail(int code, String msg, JsonObject data) {
            this(code, msg);
            this.data = data;
        }
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static class Route {
        final Style style;
        final Handler handler;

        Route(Style style, Handler handler) {
            this.style = style;
            this.handler = handler;
        }
    }

    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(8);
    private final Map<String, Route> routes = new HashMap<>();
    final Store store;
    final ObjectStorage storage;

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String base = "http://127.0.0.1:" + http.getAddress().getPort();
        storage = new ObjectStorage(base);
        store = new Store(base, storage);
        new AccountApi(this);
        new HomeApi(this);
        CourseApi courseApi = new CourseApi(this);
        new WorksApi(this);
        new MineApi(this);
        new LiveApi(this, courseApi);
        new LogApi(this);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
    }

    public static ApiServer start(int port) {
        try {
            ApiServer server = new ApiServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("api-server could not bind port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code sent to a phone, as the SMS gateway log shows it (null if none). */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            Store.Sms sms = store.sms.get(phone);
            return sms == null ? null : sms.code;
        }
    }

    /** The feedback received so far ("phone: text"), as the feedback console lists it. */
    public List<String> suggestions() {
        synchronized (store) {
            return new java.util.ArrayList<>(store.suggestions);
        }
    }

    /** Releases an app version, as the release console would: the version record that index and get_app_version read. */
    public void publishVersion(String maxVersion, String isForce) {
        synchronized (store) {
            store.seed.getAsJsonObject("appVersion").addProperty("maxVersion", maxVersion);
            store.seed.getAsJsonObject("appVersion").addProperty("isForce", isForce);
        }
    }

    /** Stops serving app versions older than this one, as the release console would: their requests get -100. */
    public void requireVersion(String minVersion) {
        synchronized (store) {
            store.seed.getAsJsonObject("appVersion").addProperty("minVersion", minVersion);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        ApiServer server = start(port);
        System.out.println("api-server listening on http://127.0.0.1:" + server.port() + "/");
    }

    /** Registers an endpoint; the path is given without its leading slash, as ApiService names it. */
    void on(Style style, String path, Handler handler) {
        routes.put(path.startsWith("/") ? path.substring(1) : path, new Route(style, handler));
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            String method = ex.getRequestMethod();
            byte[] body = readAll(ex.getRequestBody());
            if ("PUT".equals(method)) {
                synchronized (store) {
                    storage.put(ex, path, body, store);
                }
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                ObjectStorage.Obj obj;
                synchronized (store) {
                    obj = storage.find(path);
                }
                if (obj != null && ("GET".equals(method) || "HEAD".equals(method))) {
                    send(ex, 200, obj.type, "HEAD".equals(method) ? new byte[0] : obj.bytes);
                } else {
                    JsonObject nf = new JsonObject();
                    nf.addProperty("code", 404);
                    nf.addProperty("msg", "接口不存在: /" + path);
                    send(ex, 404, "application/json;charset=UTF-8", nf.toString().getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            Req req = new Req(ex, body);
            JsonObject reply;
            synchronized (store) {
                req.store = store;
                try {
                    reply = wrap(route.style, route.handler.handle(req));
                } catch (Fail f) {
                    reply = failure(route.style, f.code, f.getMessage());
                    if (f.data != null) reply.add("data", f.data);
                }
            }
            send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject err = new JsonObject();
            err.addProperty("code", 500);
            err.addProperty("msg", "服务器内部错误");
            send(ex, 500, "application/json;charset=UTF-8", err.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static JsonObject wrap(Style style, Object data) {
        JsonObject o = new JsonObject();
        put(o, style.codeKey, style.ok);
        o.addProperty(style.msgKey, "success");
        if (data != null) o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        o.addProperty("ts", String.valueOf(System.currentTimeMillis()));
        return o;
    }

    static JsonObject failure(Style style, int code, String msg) {
        JsonObject o = new JsonObject();
        put(o, style.codeKey, style.ok instanceof String ? String.valueOf(code) : code);
        o.addProperty(style.msgKey, msg);
        if (code == Req.SESSION_INVALID) {
            // ResponseInterceptor reads the int "code" and the "msg" of every body, whatever its bean.
            o.addProperty("code", code);
            o.addProperty("msg", msg);
        }
        return o;
    }

    private static void put(JsonObject o, String key, Object value) {
        if (value instanceof Number) o.addProperty(key, (Number) value);
        else o.addProperty(key, String.valueOf(value));
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** One request: query, form or JSON body fields merged into one map, plus the session. */
    static class Req {
        static final int SESSION_INVALID = 10012;

        final Map<String, String> params = new HashMap<>();
        final HttpExchange ex;
        final byte[] body;
        Store store;

        Req(HttpExchange ex, byte[] body) {
            this.ex = ex;
            this.body = body;
            parseForm(ex.getRequestURI().getRawQuery());
            String text = new String(body, StandardCharsets.UTF_8).trim();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (text.startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    params.put(e.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            } else if (!text.isEmpty() && !type.contains("multipart")) {
                parseForm(text);
            }
        }

        private void parseForm(String raw) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(decode(k), decode(v));
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }

        String str(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        /** A required field: refused with code 400 when missing or blank. */
        String need(String key, String what) {
            String v = str(key);
            if (v.isEmpty()) throw new Fail(400, "请输入" + what);
            return v;
        }

        int num(String key, int dflt) {
            try {
                return Integer.parseInt(str(key));
            } catch (NumberFormatException e) {
                return dflt;
            }
        }

        /**
         * The signed-in user, or null. The key may ride in the SessionKey field, in the cookie the app
         * builds ("...; SessionKey=k", the newest last) or in a SessionKey header; the first known one wins.
         */
        Store.User user() {
            for (String key : sessionKeys()) {
                Long id = store.sessions.get(key);
                if (id != null && store.users.containsKey(id)) return store.users.get(id);
            }
            return null;
        }

        /** The signed-in user; refused with 10012 (the app then opens its login screen) when there is none. */
        Store.User login() {
            Store.User u = user();
            if (u == null) throw new Fail(SESSION_INVALID, "登录已失效，请重新登录");
            return u;
        }

        /** For the older endpoints that name the member by id: the session first, else memberId. */
        Store.User member() {
            Store.User u = user();
            if (u == null) {
                try {
                    u = store.users.get(Long.parseLong(str("memberId")));
                } catch (NumberFormatException ignored) {
                }
            }
            if (u == null) throw new Fail(SESSION_INVALID, "登录已失效，请重新登录");
            return u;
        }

        private java.util.List<String> sessionKeys() {
            java.util.List<String> keys = new java.util.ArrayList<>();
            if (!str("SessionKey").isEmpty()) keys.add(str("SessionKey"));
            List<String> cookies = ex.getRequestHeaders().get("Cookie");
            if (cookies != null) {
                for (String header : cookies) {
                    String[] parts = header.split(";");
                    for (int i = parts.length - 1; i >= 0; i--) {
                        String p = parts[i].trim();
                        if (p.startsWith("SessionKey=")) keys.add(p.substring("SessionKey=".length()));
                    }
                }
            }
            String h = ex.getRequestHeaders().getFirst("SessionKey");
            if (h != null) keys.add(h);
            return keys;
        }
    }
}
