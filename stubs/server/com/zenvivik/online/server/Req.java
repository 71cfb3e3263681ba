// Stand-in shop server (test code): one parsed request — path, query and form fields
// (x-www-form-urlencoded or multipart, keys trimmed), uploaded file parts, and the member
// resolved from header "token", else form field "token".
package com.zenvivik.online.server;

import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Req {
    private static final Charset LATIN1 = Charset.forName("ISO-8859-1");
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /** A multipart file part. */
    static final class Part {
        final String name, filename;
        final byte[] bytes;

        Part(String name, String filename, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    final Store s;
    final String path;
    final Map<String, String> p = new HashMap<>();
    final List<Part> files = new ArrayList<>();
    JsonObject m;

    Req(Store s, String path) {
        this.s = s;
        this.path = path;
    }

    String p(String k) {
        String v = p.get(k);
        return v == null ? "" : v.trim();
    }

    String p(String k, String def) {
        String v = p(k);
        return v.isEmpty() ? def : v;
    }

    int pageNo() {
        return Math.max(1, Api.i(p("pageNo", p("pageno", "1"))));
    }

    int pageSize() {
        int n = Api.i(p("pageSize", p("pagesize", "10")));
        return n <= 0 ? 10 : n;
    }

    /** Id of the resolved member ("" for a guest). */
    String mid() {
        return Api.s(m, "memberId");
    }

    void form(String body) {
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = dec(eq < 0 ? pair : pair.substring(0, eq)), v = eq < 0 ? "" : dec(pair.substring(eq + 1));
            p.put(k.trim(), v);
        }
    }

    void multipart(String contentType, byte[] body) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) return;
        String boundary = "--" + contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(body, LATIN1);
        for (String chunk : all.split(java.util.regex.Pattern.quote(boundary))) {
            int sep = chunk.indexOf("\r\n\r\n");
            if (sep < 0) continue;
            String head = chunk.substring(0, sep), content = chunk.substring(sep + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attr(head, "name"), filename = attr(head, "filename");
            if (name == null) continue;
            byte[] bytes = content.getBytes(LATIN1);
            if (filename != null) files.add(new Part(name, filename, bytes));
            else p.put(name.trim(), new String(bytes, UTF8));
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher mt = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return mt.find() ? new String(mt.group(1).getBytes(LATIN1), UTF8) : null;
    }

    static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }
}
