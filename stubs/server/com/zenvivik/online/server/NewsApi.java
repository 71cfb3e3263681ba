// Stand-in shop server (test code): news — sections with sub-sections, article list of a
// section (headlines as the banner list), article detail (views counted) with its comments,
// and posting a comment (the member comes from the token).
package com.zenvivik.online.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class NewsApi extends Api {
    private NewsApi() {
    }

    private static JsonObject article(Store s, JsonObject n) {
        JsonObject x = n.deepCopy();
        x.remove("content");
        int c = 0;
        for (JsonObject k : s.newsComments) if (s(n, "id").equals(s(k, "contentid"))) c++;
        x.addProperty("commentNum", c);
        x.addProperty("publishedStr", s(n, "createTimeStr"));
        x.addProperty("published", HomeApi.millis(s(n, "createTimeStr")));
        x.addProperty("createTime", HomeApi.millis(s(n, "createTimeStr")));
        x.addProperty("belongName", s(Store.byId(s.newsClasses, "acId", s(n, "catid")), "acName"));
        x.addProperty("pv", s(n, "pv").isEmpty() ? "0" : s(n, "pv"));
        return x;
    }

    private static List<JsonObject> comments(Store s, String contentId) {
        List<JsonObject> l = new ArrayList<>();
        for (int k = s.newsComments.size() - 1; k >= 0; k--)
            if (contentId.equals(s(s.newsComments.get(k), "contentid"))) l.add(s.newsComments.get(k));
        return l;
    }

    static void init() {
        open("contentExhibitionApi/index", q -> {
            JsonArray l = new JsonArray();
            for (JsonObject c : q.s.newsClasses)
                if ("0".equals(s(c, "parentid"))) {
                    JsonArray sub = new JsonArray();
                    for (JsonObject x : q.s.newsClasses)
                        if (s(c, "acId").equals(s(x, "parentid"))) sub.add(pick(x, "acId", "acName", "parentid"));
                    l.add(o("acId", s(c, "acId"), "acName", s(c, "acName"), "sectionClassVoList", sub));
                }
            return ok("成功", o("classList", l));
        });
        open("contentExhibitionApi/articleList", q -> {
            List<JsonObject> all = new ArrayList<>();
            JsonArray heads = new JsonArray();
            for (int k = q.s.news.size() - 1; k >= 0; k--) {
                JsonObject n = q.s.news.get(k), c = Store.byId(q.s.newsClasses, "acId", s(n, "catid"));
                if (q.p("acId").isEmpty() || q.p("acId").equals(s(n, "catid")) || q.p("acId").equals(s(c, "parentid"))) {
                    all.add(article(q.s, n));
                    if (i(n, "isHeadline") == 1) heads.add(article(q.s, n));
                }
            }
            return ok("成功", o("pageNo", q.pageNo(), "pageSize", q.pageSize(), "advlist", heads, "conList", list(pageOf(q, all))));
        });
        open("contentExhibitionApi/detailed", q -> {
            JsonObject n = Store.byId(q.s.news, "id", q.p("contentId"));
            if (n == null) return fail("文章不存在");
            n.addProperty("pv", String.valueOf(i(n, "pv") + 1));
            return ok("成功", o("contentEntity", arr(article(q.s, n)), "commentList", list(comments(q.s, s(n, "id"))),
                    "content", o("content", s(n, "content")), "acName", s(Store.byId(q.s.newsClasses, "acId", s(n, "catid")), "acName")));
        });
        open("contentExhibitionApi/commentList", q -> page(q, comments(q.s, q.p("contentId"))));
        member("contentExhibitionApi/saveComment", q -> {
            if (Store.byId(q.s.news, "id", q.p("contentId")) == null) return fail("文章不存在");
            if (q.p("contentComment").isEmpty()) return fail("请输入评论内容");
            q.s.newsComments.add(o("commentid", q.s.nextId(), "contentid", q.p("contentId"), "comment", q.p("contentComment"),
                    "member", q.mid(), "memberName", s(q.m, "memberName"), "memberTruename", s(q.m, "memberTruename"),
                    "memberAvatar", s(q.m, "memberAvatar"), "isdel", 0, "createTime", System.currentTimeMillis(), "createTimeStr", now()));
            return ok("评论成功", new JsonObject());
        });
    }
}
