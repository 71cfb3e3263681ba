// Stand-in shop server (test code): GET requests — files under upload/ (uploaded bytes, else a
// 1x1 PNG) and plain HTML pages for the app's WebViews (goods description, group buy, flash
// sale, circle, news…), each naming what it is.
package com.zenvivik.online.server;

import com.google.gson.JsonObject;

import java.nio.charset.Charset;
import java.util.Base64;

import okhttp3.mockwebserver.MockResponse;

final class Pages {
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=");

    private Pages() {
    }

    static MockResponse get(Store s, Req q) {
        if (q.path.startsWith("upload/")) {
            byte[] b;
            synchronized (s) {
                b = s.uploads.get("/" + q.path);
            }
            return ShopServer.bytes("image/png", b == null ? PNG : b);
        }
        String title, body = "";
        if (q.path.equals("goods/api/bottemDetail")) {
            synchronized (s) {
                JsonObject g = s.goods(q.p("goodsId"));
                title = "商品详情 " + Api.s(g, "goodsName");
                body = Api.s(g, "goodsBody");
            }
        } else if (q.path.startsWith("tuanH5Api")) {
            title = "团购";
        } else if (q.path.startsWith("qiangGouH5Api")) {
            title = "限时抢购";
        } else if (q.path.startsWith("circleH5Api")) {
            title = "圈子";
        } else if (q.path.startsWith("contentExhibitionH5Api")) {
            title = "资讯列表";
        } else {
            title = "页面 " + q.path;
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1><p>" + esc(body) + "</p></body></html>";
        return ShopServer.bytes("text/html; charset=utf-8", html.getBytes(Charset.forName("UTF-8")));
    }

    private static String esc(String t) {
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
