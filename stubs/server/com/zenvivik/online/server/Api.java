// Stand-in shop server (test code): helpers shared by the endpoint classes — the route table,
// JSON building, the response envelope {"result","msg","data"}, paging and number formatting.
package com.zenvivik.online.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

abstract class Api {

    /** One endpoint: answers the envelope (a JsonObject) for a parsed request. */
    interface H {
        JsonObject handle(Req q);
    }

    static final class Route {
        final H h;
        final boolean login;

        Route(H h, boolean login) {
            this.h = h;
            this.login = login;
        }
    }

    static final Map<String, Route> ROUTES = new HashMap<>();
    static final Gson GSON = new Gson();

    /** An endpoint anyone may call (the member, when a token is sent, is still resolved). */
    static void open(String path, H h) {
        ROUTES.put(path, new Route(h, false));
    }

    /** An endpoint that answers result 0 "请先登录" without a valid token. */
    static void member(String path, H h) {
        ROUTES.put(path, new Route(h, true));
    }

    // ---- JSON building ----

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object o : (Collection<?>) v) a.add(el(o));
            return a;
        }
        if (v instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) o.add(String.valueOf(e.getKey()), el(e.getValue()));
            return o;
        }
        return GSON.toJsonTree(v);
    }

    /** An object from key/value pairs: o("a", 1, "b", "x"). */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonArray arr(Object... items) {
        JsonArray a = new JsonArray();
        for (Object i : items) a.add(el(i));
        return a;
    }

    /** A copy of record r with the given keys only (missing keys become ""). */
    static JsonObject pick(JsonObject r, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.add(k, r.has(k) ? r.get(k) : new JsonPrimitive(""));
        return o;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String k) {
        return (int) d(s(o, k));
    }

    static int i(String v) {
        return (int) d(v);
    }

    static double d(JsonObject o, String k) {
        return d(s(o, k));
    }

    static double d(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static double r2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", r2(v));
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(ms));
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    /** Ids from a comma (or space/semicolon) separated list, empty items dropped. */
    static List<String> ids(String csv) {
        List<String> out = new ArrayList<>();
        for (String x : csv.split("[,;\\s]+")) if (!x.isEmpty()) out.add(x);
        return out;
    }

    static JsonArray list(Collection<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    // ---- envelope ----

    static JsonObject ok(Object data) {
        JsonElement d = el(data);
        boolean empty = d.isJsonArray() && d.getAsJsonArray().size() == 0;
        return ok(empty ? "无数据" : "成功", d);
    }

    static JsonObject ok(String msg, Object data) {
        JsonObject o = o("result", 1, "msg", msg);
        if (data != null) o.add("data", el(data));
        return o;
    }

    /** Success with a message and an empty list as data. */
    static JsonObject done(String msg) {
        return ok(msg, new JsonArray());
    }

    static JsonObject fail(String msg) {
        return o("result", 0, "msg", msg);
    }

    /** One page (pageNo/pageSize of the request) of the list, with total/pageNo/pageSize on the envelope. */
    static JsonObject page(Req q, List<? extends JsonElement> all) {
        int no = q.pageNo(), size = q.pageSize();
        int from = Math.min(all.size(), (no - 1) * size), to = Math.min(all.size(), from + size);
        JsonObject o = ok(list(all.subList(from, to)));
        o.addProperty("total", all.size());
        o.addProperty("pageNo", no);
        o.addProperty("pageSize", size);
        return o;
    }

    /** Records of l that belong to the request's member, newest first. */
    static List<JsonObject> mine(Req q, List<JsonObject> l) {
        List<JsonObject> out = new ArrayList<>();
        for (int k = l.size() - 1; k >= 0; k--) if (q.mid().equals(s(l.get(k), "memberId"))) out.add(l.get(k));
        return out;
    }

    /** The record of l whose key equals request field key, if it belongs to the member; else null. */
    static JsonObject own(Req q, List<JsonObject> l, String key) {
        JsonObject r = Store.byId(l, key, q.p(key));
        return r != null && q.mid().equals(s(r, "memberId")) ? r : null;
    }

    static <T> List<T> pageOf(Req q, List<T> all) {
        int no = q.pageNo(), size = q.pageSize();
        int from = Math.min(all.size(), (no - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }
}
