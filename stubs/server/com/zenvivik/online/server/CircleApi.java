// Stand-in shop server (test code): the community ("circle") — circle types, my/hot circles and
// hot posts, search, create, circle page, follow toggle, posts (create, mine, search, detail,
// delete own), likes (once per member), comments, replies to comments. Audit status of a circle:
// "10" under review (a new circle), "20" passed (members may post), "30" refused.
package com.zenvivik.online.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class CircleApi extends Api {
    private CircleApi() {
    }

    static boolean follows(Store s, String mid, String circleId) {
        for (JsonObject f : s.circleFollows) if (mid.equals(s(f, "memberId")) && circleId.equals(s(f, "circleId"))) return true;
        return false;
    }

    static JsonObject circle(Store s, JsonObject c, String mid) {
        JsonObject x = c.deepCopy();
        int fans = 0, posts = 0;
        for (JsonObject f : s.circleFollows) if (s(c, "circleId").equals(s(f, "circleId"))) fans++;
        for (JsonObject p : s.posts) if (s(c, "circleId").equals(s(p, "circleId"))) posts++;
        x.addProperty("isFavorites", follows(s, mid, s(c, "circleId")) ? 1 : 0);
        x.addProperty("concerns", String.valueOf(fans));
        x.addProperty("postingsNum", posts);
        x.addProperty("circleClassName", s(Store.byId(s.circleTypes, "circleClassId", s(c, "circleClassId")), "circleClassName"));
        return x;
    }

    static JsonObject post(Store s, JsonObject p) {
        JsonObject x = p.deepCopy(), c = Store.byId(s.circles, "circleId", s(p, "circleId"));
        int n = 0;
        for (JsonObject k : s.postComments) if (s(p, "postingsId").equals(s(k, "postingsId")) && k.has("commentFloor")) n++;
        x.addProperty("commentsNum", n);
        x.addProperty("circleName", s(c, "circleName"));
        x.addProperty("circlePhoto", s(c, "circlePhoto"));
        return x;
    }

    private static List<JsonObject> hotPosts(Store s) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : s.posts) l.add(post(s, p));
        l.sort((a, b) -> i(b, "riokin") - i(a, "riokin"));
        return l;
    }

    private static JsonObject comment(Store s, JsonObject k) {
        JsonObject x = k.deepCopy();
        JsonArray replies = new JsonArray();
        for (JsonObject r : s.postComments) if (s(k, "commentId").equals(s(r, "replyTo"))) replies.add(r);
        x.add("postCommentsVos", replies);
        return x;
    }

    private static JsonObject newComment(Req q, String postingsId, String replyTo) {
        return o("commentId", q.s.nextId(), "postingsId", postingsId, "replyTo", replyTo, "memberId", q.mid(),
                "memberTruename", s(q.m, "memberTruename"), "memberAvatar", s(q.m, "memberAvatar"), "comments", q.p("comments"),
                "commentType", replyTo.isEmpty() ? 1 : 2, "createTime", System.currentTimeMillis(), "createTimeStr", now());
    }

    static void init() {
        open("circleApi/circleType", q -> ok(list(q.s.circleTypes)));
        open("circleApi/myCircle", q -> {
            JsonArray mine = new JsonArray();
            List<JsonObject> hot = new ArrayList<>();
            for (JsonObject c : q.s.circles) {
                JsonObject x = circle(q.s, c, q.mid());
                if (i(x, "isFavorites") == 1 || !q.mid().isEmpty() && q.mid().equals(s(c, "createAuthor"))) mine.add(x);
                hot.add(x);
            }
            hot.sort((a, b) -> i(b, "concerns") - i(a, "concerns"));
            return ok(arr(o("myCircle", mine, "hotCircle", list(hot), "hotpostings", list(hotPosts(q.s)))));
        });
        open("circleApi/circleSearch", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : q.s.circles)
                if (s(c, "circleName").contains(q.p("keyword")) || s(c, "circleDescription").contains(q.p("keyword")))
                    l.add(circle(q.s, c, q.mid()));
            return page(q, l);
        });
        member("circleApi/addcircle", q -> {
            if (q.p("circleName").isEmpty()) return fail("请输入圈子名称");
            if (Store.byId(q.s.circleTypes, "circleClassId", q.p("circleClassId")) == null) return fail("请选择圈子分类");
            for (JsonObject c : q.s.circles) if (q.p("circleName").equals(s(c, "circleName"))) return fail("圈子名称已存在");
            String id = q.s.nextId();
            q.s.circles.add(o("circleId", id, "circleName", q.p("circleName"), "circleClassId", q.p("circleClassId"),
                    "circleDescription", q.p("circleDescription"), "circlePhoto", q.p("imgUrl"), "createAuthor", q.mid(),
                    "auditStatus", "10", "createTimeStr", now()));
            q.s.circleFollows.add(o("memberId", q.mid(), "circleId", id));
            return done("创建成功");
        });
        open("circleApi/circleDetail", q -> {
            JsonObject c = Store.byId(q.s.circles, "circleId", q.p("circleId"));
            if (c == null) return fail("圈子不存在");
            List<JsonObject> posts = new ArrayList<>();
            for (int k = q.s.posts.size() - 1; k >= 0; k--)
                if (q.p("circleId").equals(s(q.s.posts.get(k), "circleId"))) posts.add(post(q.s, q.s.posts.get(k)));
            return ok(arr(o("memberImg", s(q.m, "memberAvatar"), "memberName", s(q.m, "memberTruename"),
                    "circle", circle(q.s, c, q.mid()), "postingsList", list(pageOf(q, posts)))));
        });
        member("circleApi/circleFavorites", q -> {
            if (Store.byId(q.s.circles, "circleId", q.p("circleId")) == null) return fail("圈子不存在");
            if (q.s.circleFollows.removeIf(f -> q.mid().equals(s(f, "memberId")) && q.p("circleId").equals(s(f, "circleId"))))
                return done("已取消关注");
            q.s.circleFollows.add(o("memberId", q.mid(), "circleId", q.p("circleId")));
            return done("关注成功");
        });
        member("circleApi/postingsSave", q -> {
            if (Store.byId(q.s.circles, "circleId", q.p("circleId")) == null) return fail("圈子不存在");
            if (q.p("postingsName").isEmpty() || q.p("postingsContent").isEmpty()) return fail("请输入帖子标题和内容");
            q.s.posts.add(o("postingsId", q.s.nextId(), "circleId", q.p("circleId"), "postingsName", q.p("postingsName"),
                    "postingsContent", q.p("postingsContent"), "memberId", q.mid(), "memberName", s(q.m, "memberTruename"),
                    "memberImg", s(q.m, "memberAvatar"), "riokin", 0, "createTime", System.currentTimeMillis(), "createTimeStr", now()));
            return done("发布成功");
        });
        member("circleApi/postingsList", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : mine(q, q.s.posts)) l.add(post(q.s, p));
            return ok("成功", o("postingsVoList", list(pageOf(q, l))));
        });
        open("circleApi/postingSearch", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : hotPosts(q.s))
                if (s(p, "postingsName").contains(q.p("keyword")) || s(p, "postingsContent").contains(q.p("keyword"))) l.add(p);
            return page(q, l);
        });
        open("circleApi/postingsDetail", q -> {
            JsonObject p = Store.byId(q.s.posts, "postingsId", q.p("postingsId"));
            if (p == null) return fail("帖子不存在");
            int sel = i(q.p("selectType", "0"));
            JsonArray comments = new JsonArray();
            for (JsonObject k : q.s.postComments)
                if (q.p("postingsId").equals(s(k, "postingsId")) && k.has("commentFloor") && (sel != 1 || s(p, "memberId").equals(s(k, "memberId"))))
                    comments.add(comment(q.s, k));
            return ok(arr(o("postings", post(q.s, p), "selectType", sel, "commentsList", comments, "goodsList", arr(),
                    "storeList", arr(), "circle", circle(q.s, Store.byId(q.s.circles, "circleId", s(p, "circleId")), q.mid()))));
        });
        member("circleApi/saveComments", q -> {
            if (Store.byId(q.s.posts, "postingsId", q.p("postingsId")) == null) return fail("帖子不存在");
            if (q.p("comments").isEmpty()) return fail("请输入评论内容");
            JsonObject k = newComment(q, q.p("postingsId"), "");
            int floor = 1;
            for (JsonObject x : q.s.postComments) if (q.p("postingsId").equals(s(x, "postingsId")) && x.has("commentFloor")) floor++;
            k.addProperty("commentFloor", String.valueOf(floor));
            q.s.postComments.add(k);
            return done("评论成功");
        });
        member("circleApi/saveReply", q -> {
            JsonObject k = Store.byId(q.s.postComments, "commentId", q.p("postingsId"));
            if (k == null) return fail("评论不存在");
            if (q.p("comments").isEmpty()) return fail("请输入回复内容");
            q.s.postComments.add(newComment(q, s(k, "postingsId"), s(k, "commentId")));
            return done("回复成功");
        });
        open("circleApi/findCommentsList", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject k : q.s.postComments)
                if (q.p("postingsId").equals(s(k, "postingsId")) && k.has("commentFloor")) l.add(comment(q.s, k));
            return page(q, l);
        });
        open("circleApi/findReplysList", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject r : q.s.postComments) if (q.p("commentId").equals(s(r, "replyTo"))) l.add(r);
            return page(q, l);
        });
        member("circleApi/clickGoods", q -> {
            JsonObject p = Store.byId(q.s.posts, "postingsId", q.p("postingsId"));
            if (p == null) return fail("帖子不存在");
            for (JsonObject l : q.s.postLikes)
                if (q.mid().equals(s(l, "memberId")) && q.p("postingsId").equals(s(l, "postingsId"))) return fail("您已经赞过了");
            q.s.postLikes.add(o("memberId", q.mid(), "postingsId", q.p("postingsId")));
            p.addProperty("riokin", i(p, "riokin") + 1);
            return done("点赞成功");
        });
        member("circleApi/delete", q -> {
            JsonObject p = own(q, q.s.posts, "postingsId");
            if (p == null) return fail("只能删除自己的帖子");
            q.s.posts.remove(p);
            q.s.postComments.removeIf(k -> q.p("postingsId").equals(s(k, "postingsId")));
            return done("删除成功");
        });
    }
}
