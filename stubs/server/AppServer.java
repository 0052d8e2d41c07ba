// Stand-in for the app's server (the api_app endpoints of ktl/net/Api.kt), which can't be had here:
// serves every endpoint on 127.0.0.1 from its own data (AppData), in RootBean{result, code, msg}
// encoded the way ResponseDecodeInterceptor decodes, plus the files its config URLs name. The app
// reaches it through the system property "pinyin.server" (the full base URL, ending in "/api_app/").
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPOutputStream;

import static server.AppData.m;

public final class AppServer {
    /** The system property that gives the app its base URL. */
    public static final String PROPERTY = "pinyin.server";
    /** WeChat app id that create_order puts in its orders. */
    public static final String WX_APP_ID = "wxa1b2c3d4e5f60718";
    static final String PARTNER_ID = "1900000109", PAY_KEY = "pinyin-standin-merchant-key-0001";

    /** One request as the server saw it: path below the base URL, query and top-level body fields, identity headers. */
    public record Seen(String method, String path, Map<String, String> params, String uid, String openid) {
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final String base;
    private final AppData data;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final AtomicInteger seq = new AtomicInteger();
    private final List<Seen> seen = new CopyOnWriteArrayList<>();
    /** Learning records by uid. */
    private final Map<String, Map<String, Integer>> records = new ConcurrentHashMap<>();
    /** wx_login code to openid, and openid to the uid of its account. */
    private final Map<String, String> openids = new ConcurrentHashMap<>(), accounts = new ConcurrentHashMap<>();
    private final Set<String> paid = ConcurrentHashMap.newKeySet();

    private AppServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/api_app/";
        data = new AppData(base);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "app-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on a free loopback port. */
    public static AppServer start() {
        return start(0);
    }

    public static AppServer start(int port) {
        try {
            return new AppServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Base URL for the app, e.g. http://127.0.0.1:PORT/api_app/ (the value of {@link #PROPERTY}). */
    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The requests seen so far, oldest first. */
    public List<Seen> requests() {
        return List.copyOf(seen);
    }

    /** Marks a uid as having paid, so is_vip answers true for it. */
    public void markPaid(String uid) {
        paid.add(uid);
    }

    /** Runs the server by hand: optional port argument, prints the base URL and waits. */
    public static void main(String[] args) throws InterruptedException {
        AppServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("App server stand-in at " + s.baseUrl() + " (-D" + PROPERTY + "=" + s.baseUrl() + ")");
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (!path.startsWith("/api_app/")) {
                reply(ex, 404, "text/plain", new byte[0]);
                return;
            }
            String name = path.substring("/api_app/".length());
            Map<String, String> params = new LinkedHashMap<>();
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) for (String kv : query.split("&")) {
                int eq = kv.indexOf('=');
                params.put(decode(eq < 0 ? kv : kv.substring(0, eq)), eq < 0 ? "" : decode(kv.substring(eq + 1)));
            }
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : body.entrySet())
                params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            String uid = header(ex, "uid"), openid = header(ex, "response-id");
            seen.add(new Seen(ex.getRequestMethod(), name, params, uid, openid));

            byte[] file = data.files.get(name);
            if (file != null) {
                reply(ex, 200, type(name), file);
                return;
            }
            Map<String, Object> root = answer(name, body, uid, openid);
            if (root == null) reply(ex, 404, "text/plain", new byte[0]);
            else reply(ex, 200, "application/octet-stream", encode(gson.toJson(root)));
        } finally {
            ex.close();
        }
    }

    /** The RootBean for an endpoint, or null for an unknown one. */
    private Map<String, Object> answer(String name, JsonObject in, String uid, String openid) {
        switch (name) {
            case "get_version":
                return ok(data.version(uid.isEmpty() ? newUid() : uid));
            case "all_data":
                return ok(data.allData);
            case "pyxxl":
                return ok(data.pyxxl);
            case "pyscy":
                return ok(data.pyscy);
            case "pysz":
                return ok(data.pysz);
            case "kbpd":
                return ok(data.kbpd);
            case "kbdd":
                return ok(data.kbdd);
            case "txpy":
                return ok(data.txpy);
            case "szbpd_list":
                return ok(m("list", data.mulu(num(in, "grade")), "config", m("gradeList", data.gradeList)));
            case "szbpd_bh": {
                List<Map<String, Object>> pages = data.pages.getOrDefault(num(in, "grade"), List.of());
                int index = num(in, "index");
                return index >= 0 && index < pages.size() ? ok(pages.get(index)) : fail("没有这一页");
            }
            case "szbpd_pd":
                return str(in, "py").isEmpty() ? fail("缺少拼音") : ok(data.pd(str(in, "py")));
            case "sztpy_one_data":
                return str(in, "py").isEmpty() ? fail("缺少拼音") : ok(data.sztpy(str(in, "py"), num(in, "diff")));
            case "is_vip":
                // No WeChat payment notice is taken in here, and create_order does not mark
                // anything paid. Only markPaid adds a uid to paid, and destroy_account removes it.
                return ok(m("isvip", paid.contains(uid)));
            case "create_order":
                return uid.isEmpty() ? fail("缺少uid") : ok(order());
            case "get_uid": {
                String id = uid.isEmpty() ? newUid() : uid, old = null;
                // A signed-in openid keeps the uid of its account; the device's own uid becomes old_uid.
                if (!openid.isEmpty()) {
                    String bound = accounts.putIfAbsent(openid, id);
                    if (bound != null && !bound.equals(id)) {
                        old = id;
                        id = bound;
                    }
                }
                return ok(m("openid", openid.isEmpty() ? null : openid, "uid", id, "old_uid", old));
            }
            case "record_update": {
                if (uid.isEmpty()) return fail("缺少uid");
                Map<String, Integer> mine = records.computeIfAbsent(uid, k -> new ConcurrentHashMap<>());
                JsonObject record = in.has("record") ? in.getAsJsonObject("record") : new JsonObject();
                for (Map.Entry<String, JsonElement> e : record.entrySet()) mine.put(e.getKey(), e.getValue().getAsInt());
                return ok(m());
            }
            case "record_query":
                return uid.isEmpty() ? fail("缺少uid") : ok(m("record", records.getOrDefault(uid, Map.of())));
            case "wx_login": {
                String code = str(in, "code");
                if (code.isEmpty()) return fail("缺少code");
                // WeChat login normally has the server trade the code with WeChat for the user's
                // openid, and a code works only once. Here no call goes out: a code not seen
                // before gets a random id ("o" and 24 hex digits), and sending the same code again
                // returns that same id.
                String id = openids.computeIfAbsent(code, c -> "o" + HexFormat.of().formatHex(bytes(12)));
                return ok(m("openid", id, "nickname", "微信用户" + id.substring(id.length() - 4), "avatar_url", base + "img/avatar.png"));
            }
            case "destroy_account":
                if (uid.isEmpty()) return fail("缺少uid");
                records.remove(uid);
                paid.remove(uid);
                accounts.values().removeIf(uid::equals);
                return ok(m());
            default:
                return null;
        }
    }

    /** An order WeChat's PayReq takes, signed the way WeChat pay signs app orders (MD5 of the sorted fields and the key). */
    private Map<String, Object> order() {
        String ts = String.valueOf(System.currentTimeMillis() / 1000), n = String.valueOf(seq.incrementAndGet());
        // The prepay id comes from this process ("wx" + seconds + counter), not from WeChat's
        // order API as a real WeChat pay prepay id would. The MD5 sign over the sorted fields and
        // PAY_KEY follows WeChat's app-order scheme, but WeChat never issued this order.
        String nonce = HexFormat.of().formatHex(bytes(16)), prepay = "wx" + ts + n;
        String sign = HexFormat.of().withUpperCase().formatHex(md5("appid=" + WX_APP_ID + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid="
                + PARTNER_ID + "&prepayid=" + prepay + "&timestamp=" + ts + "&key=" + PAY_KEY));
        return m("appId", WX_APP_ID, "partnerId", PARTNER_ID, "prepayId", prepay, "packageValue", "Sign=WXPay", "nonceStr", nonce,
                "timeStamp", ts, "sign", sign, "amount", "18.00", "order_id", "P" + ts + n, "description", "拼音会员");
    }

    /**
     * The wire form ResponseDecodeInterceptor reads: the JSON URL-encoded as UTF-8, gzipped, and the
     * first eight header bytes stored shifted by their index (the client puts the header back).
     */
    static byte[] encode(String json) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
            gz.write(URLEncoder.encode(json, StandardCharsets.UTF_8).getBytes(StandardCharsets.US_ASCII));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        byte[] b = out.toByteArray();
        for (int i = 0; i < 8; i++) b[i] = (byte) (b[i] + i);
        return b;
    }

    private static Map<String, Object> ok(Object result) {
        return m("result", result, "code", 1, "msg", "ok");
    }

    private static Map<String, Object> fail(String msg) {
        return m("code", 0, "msg", msg);
    }

    private String newUid() {
        return "u" + System.currentTimeMillis() % 100000000 + seq.incrementAndGet();
    }

    private byte[] bytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }

    private static byte[] md5(String s) {
        try {
            return MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String str(JsonObject in, String key) {
        return in.has(key) && !in.get(key).isJsonNull() ? in.get(key).getAsString() : "";
    }

    private static int num(JsonObject in, String key) {
        String s = str(in, key);
        return s.isEmpty() ? 0 : Integer.parseInt(s);
    }

    private static String header(HttpExchange ex, String name) {
        String v = ex.getRequestHeaders().getFirst(name);
        return v == null ? "" : v;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static String type(String name) {
        return name.endsWith(".mp3") ? "audio/mpeg" : name.endsWith(".png") ? "image/png"
                : name.endsWith(".zip") ? "application/zip" : "text/html; charset=utf-8";
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }
}
