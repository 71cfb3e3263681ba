// Stand-in shop server (test code): a small working replacement for the shop backend this app
// talks to, written from the app's NetAPI and response classes. It runs an
// okhttp3 MockWebServer on 127.0.0.1 (free port) with a Dispatcher, answers every called NetAPI
// endpoint with HTTP 200 JSON {"result":1|0,"msg":…,"data":…} from an in-memory Store seeded
// from seed.json, serves plain HTML for the WebView pages under the root and bytes for /upload/…
// Usage in tests: ShopServer.start() (idempotent, sets System property zenvivik.api.root before
// the app reads it), ShopServer.reset() to re-seed, ShopServer.store() to check what the server
// holds, ShopServer.loginToken() for a token of the seeded member (13800000000 / 123456).
package com.zenvivik.online.server;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.InetAddress;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public final class ShopServer {
    public static final String ROOT_PROPERTY = "zenvivik.api.root";
    /** Mobile (= user name) and password of the seeded member. */
    public static final String MEMBER_MOBILE = "13800000000", MEMBER_PASSWORD = "123456";

    private static ShopServer instance;
    /** Endpoints whose response class declares "data" as an object, not a list. */
    private static final java.util.Set<String> OBJECT_DATA = new java.util.HashSet<>(java.util.Arrays.asList(
            "floor/api/verifyCode", "memberapi/findCode", "storeapi/storedetail", "memberapi/shopPointsLogList",
            "contentExhibitionApi/index", "contentExhibitionApi/detailed", "contentExhibitionApi/articleList",
            "contentExhibitionApi/saveComment", "circleApi/postingsList", "wxpay/api/towxpayInfo"));

    static {
        HomeApi.init();
        GoodsApi.init();
        StoreApi.init();
        CartApi.init();
        OrderApi.init();
        MemberApi.init();
        AddressApi.init();
        CouponApi.init();
        CircleApi.init();
        NewsApi.init();
        AfterSaleApi.init();
        InvoiceApi.init();
    }

    /** MockWebServer logs every request; kept here so the level stays set. */
    private static final java.util.logging.Logger QUIET = java.util.logging.Logger.getLogger(MockWebServer.class.getName());
    private final MockWebServer web = new MockWebServer();
    private final Store store = new Store();
    private final String root;

    private ShopServer() throws IOException {
        QUIET.setLevel(java.util.logging.Level.WARNING);
        store.reset();
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return handle(request);
            }
        });
        web.start(InetAddress.getByName("127.0.0.1"), 0);
        root = "http://127.0.0.1:" + web.getPort() + "/";
    }

    /** Starts the server once per class loader and points zenvivik.api.root at it. */
    public static synchronized ShopServer start() {
        if (instance == null) {
            try {
                instance = new ShopServer();
            } catch (IOException e) {
                throw new IllegalStateException("stand-in shop server did not start", e);
            }
        }
        System.setProperty(ROOT_PROPERTY, instance.root);
        System.setProperty("zenvivik.update.url", instance.root + "vendorClient/apk/checkApkVer");
        return instance;
    }

    /** Re-seeds the store from seed.json (starting the server if needed); returns the store. */
    public static Store reset() {
        Store s = start().store;
        synchronized (s) {
            s.reset();
        }
        return s;
    }

    public static Store store() {
        return start().store;
    }

    /** The API root, ending with "/". */
    public static String root() {
        return start().root;
    }

    public static String url(String path) {
        return root() + (path.startsWith("/") ? path.substring(1) : path);
    }

    /** Logs the seeded member in on the server side and returns its new token (for SpUtil "token"). */
    public static String loginToken() {
        Store s = store();
        synchronized (s) {
            return s.issueToken(s.memberByMobile(MEMBER_MOBILE));
        }
    }

    /** Requests answered so far; tests wait until it stops moving. */
    public static final java.util.concurrent.atomic.AtomicInteger ANSWERED = new java.util.concurrent.atomic.AtomicInteger();

    private MockResponse handle(RecordedRequest rq) {
        ANSWERED.incrementAndGet();
        try {
            String full = rq.getPath() == null ? "/" : rq.getPath();
            int qm = full.indexOf('?');
            String path = Req.dec(qm < 0 ? full : full.substring(0, qm)).trim();
            while (path.startsWith("/")) path = path.substring(1);
            if (path.endsWith("/")) path = path.substring(0, path.length() - 1);
            Req q = new Req(store, path);
            if (qm >= 0) q.form(full.substring(qm + 1));
            if ("GET".equals(rq.getMethod()) || "HEAD".equals(rq.getMethod())) {
                synchronized (store) {
                    store.log(path, q.p, "");
                }
                return Pages.get(store, q);
            }
            byte[] body = rq.getBody().clone().readByteArray();
            String type = rq.getHeader("Content-Type") == null ? "" : rq.getHeader("Content-Type");
            if (type.startsWith("multipart/")) q.multipart(type, body);
            else q.form(new String(body, java.nio.charset.Charset.forName("UTF-8")));
            JsonObject out;
            synchronized (store) {
                String token = rq.getHeader("token");
                if (token == null || token.isEmpty()) token = q.p("token");
                q.m = store.memberByToken(token);
                store.log(path, q.p, q.mid());
                out = route(q);
            }
            return json(out.toString());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return json(Api.fail("服务器错误：" + e).toString());
        }
    }

    private static JsonObject route(Req q) {
        Api.Route r = Api.ROUTES.get(q.path);
        if (r == null) {
            if (q.path.endsWith("checkApkVer")) return latestApk(q);
            if (q.path.equals("crash")) return new JsonObject();
            return Api.fail("接口不存在：" + q.path);
        }
        if (r.login && q.m == null) {
            JsonObject f = Api.fail("请先登录");
            if (q.path.equals("memberapi/shopPointsLogList"))
                f.add("data", Api.o("pointsNum", "0", "shopPointsLogsList", Api.arr()));
            else f.add("data", emptyData(q.path));
            return f;
        }
        JsonObject out;
        try {
            out = r.h.handle(q);
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = Api.fail("服务器错误：" + e);
        }
        if (Api.i(out, "result") != 1 && !out.has("data")) out.add("data", emptyData(q.path));
        return out;
    }

    /** The update check: the latest version held for codeName, offered only when the sent versionName is older. */
    private static JsonObject latestApk(Req q) {
        JsonObject v = Store.byId(q.s.apkVersions, "codeName", q.p("codeName"));
        if (v == null || !older(q.p("versionName"), Api.s(v, "versionName"))) return Api.o("success", "false");
        return Api.o("success", "true", "obj", Api.o("url", url(Api.s(v, "url")), "version", Api.s(v, "versionName"),
                "describe", Api.s(v, "describe")));
    }

    /** Whether the dotted version a is lower than b ("1.9" < "1.10"). */
    private static boolean older(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
            if (d != 0) return d < 0;
        }
        return false;
    }

    private static int num(String part) {
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /** The empty "data" of a failure, of the type the response class declares. */
    private static com.google.gson.JsonElement emptyData(String path) {
        if (OBJECT_DATA.contains(path)) return new JsonObject();
        if (path.equals("memberapi/filesUpload") || path.startsWith("alipay/")) return new com.google.gson.JsonPrimitive("");
        return new com.google.gson.JsonArray();
    }

    static MockResponse json(String body) {
        return new MockResponse().setResponseCode(200)
                .setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }

    static MockResponse bytes(String type, byte[] b) {
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", type)
                .setBody(new Buffer().write(b));
    }
}
