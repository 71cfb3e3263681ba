// Stand-in shop server (test code): member endpoints — login (mobile or name + password,
// issues a token), third-party login (creates the member on first use), SMS codes (the store
// remembers them in smsCodes), register, reset/change password, pay password, profile,
// balance, recharge, points log, browsing history, favourites list and image upload.
package com.zenvivik.online.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class MemberApi extends Api {
    private static final String PASSWORD_RULE = "[a-zA-Z0-9]{6,12}";

    private MemberApi() {
    }

    /** The member as entity User, with its counters. */
    static JsonObject user(Store s, JsonObject m) {
        String mid = s(m, "memberId");
        int noPay = 0, noReceive = 0, toEvaluate = 0, favGoods = 0, favStores = 0, seen = 0, coupons = 0;
        for (JsonObject o : s.orders) {
            if (!mid.equals(s(o, "memberId")) || i(o, "isDel") == 1) continue;
            String st = s(o, "orderState");
            if (st.equals("10")) noPay++;
            if (st.equals("20") || st.equals("30") || st.equals("60")) noReceive++;
            if (st.equals("40") && i(o, "evaluationStatus") == 0) toEvaluate++;
        }
        for (JsonObject f : s.favourites)
            if (mid.equals(s(f, "memberId"))) {
                if ("1".equals(s(f, "favType"))) favGoods++;
                else favStores++;
            }
        for (JsonObject h : s.history) if (mid.equals(s(h, "memberId"))) seen++;
        for (JsonObject mc : s.memberCoupons) if (mid.equals(s(mc, "memberId")) && CouponApi.state(s, mc) == 0) coupons++;
        return o("memberId", mid, "memberName", s(m, "memberName"), "memberTruename", s(m, "memberTruename"),
                "memberMobile", s(m, "mobile"), "memberAvatar", s(m, "memberAvatar"), "memberSex", s(m, "memberSex"),
                "memberBirthday", (long) d(m, "memberBirthday"), "memberOpenid", s(m, "openId"), "token", s(m, "token"),
                "code", s(m, "code"), "chkPasswd", s(m, "payPassword").isEmpty() ? "0" : "1",
                "cartCount", String.valueOf(s.cartCount(mid)), "favGoodsCount", String.valueOf(favGoods),
                "favStoreCount", String.valueOf(favStores), "browseCount", String.valueOf(seen), "noPayOrder", noPay,
                "noReceiveOrder", noReceive, "finishOrder", toEvaluate, "noEvaluationOrder", String.valueOf(toEvaluate),
                "couponCount", coupons, "availablePredeposit", money(d(m, "availablePredeposit")),
                "freezePredeposit", d(m, "freezePredeposit"), "memberConsumePoints", String.valueOf(i(m, "points")),
                "memberRankPoints", i(m, "points"));
    }

    /** Records (or moves to the top) a visit; state "0" goods, "1" store. */
    static void browse(Req q, String state, String target, JsonObject fields) {
        for (int k = q.s.history.size() - 1; k >= 0; k--) {
            JsonObject h = q.s.history.get(k);
            if (q.mid().equals(s(h, "memberId")) && state.equals(s(h, "browseState")) && target.equals(s(h, "target")))
                q.s.history.remove(k);
        }
        JsonObject h = o("browseId", q.s.nextId(), "browseMemberId", q.mid(), "memberId", q.mid(), "browseState", i(state),
                "target", target, "createTime", System.currentTimeMillis(), "createTimeStr", now(), "browseNum", 1);
        for (String k : fields.keySet()) h.add(k, fields.get(k));
        q.s.history.add(h);
    }

    private static boolean codeOk(Store s, String mobile, String code) {
        return !code.isEmpty() && code.equals(s.smsCodes.get(mobile));
    }

    private static JsonObject login(Store s, JsonObject m) {
        s.issueToken(m);
        return ok("登录成功", arr(user(s, m)));
    }

    static void init() {
        open("loginapi/login", q -> {
            if (q.p("username").isEmpty() || q.p("password").isEmpty()) return fail("请输入用户名和密码");
            JsonObject m = q.s.memberByMobile(q.p("username"));
            if (m == null || !q.p("password").equals(s(m, "password"))) return fail("用户名或密码错误");
            return login(q.s, m);
        });
        open("memberapi/thirdLogin", q -> {
            if (q.p("openId").isEmpty()) return fail("授权失败");
            for (JsonObject m : q.s.members)
                if (q.p("openId").equals(s(m, "openId")) && q.p("type").equals(s(m, "openType"))) return login(q.s, m);
            String id = q.s.nextId();
            JsonObject m = o("memberId", id, "memberName", q.p("userName", q.p("type") + id), "mobile", "", "password", "",
                    "payPassword", "", "code", "C" + id, "memberTruename", q.p("userName"), "memberSex", q.p("sex"),
                    "memberBirthday", 0, "memberAvatar", q.p("avatar"), "availablePredeposit", "0.00", "freezePredeposit", "0.00",
                    "points", 0, "openId", q.p("openId"), "openType", q.p("type"));
            q.s.members.add(m);
            return login(q.s, m);
        });
        open("floor/api/verifyCode", q -> {
            String mobile = q.p("mobile");
            if (!mobile.matches("1\\d{10}")) return fail("手机号格式不正确");
            if ("1".equals(q.p("type", "1")) && q.s.memberByMobile(mobile) != null) return fail("该手机号已注册");
            return ok("验证码已发送", o("verifyCode", q.s.issueCode(mobile), "memberId", ""));
        });
        open("memberapi/findCode", q -> {
            JsonObject m = q.s.memberByMobile(q.p("mobile"));
            if (m == null || q.p("mobile").isEmpty()) return fail("该手机号未注册");
            return ok("验证码已发送", o("verifyCode", q.s.issueCode(q.p("mobile")), "memberId", s(m, "memberId")));
        });
        open("memberapi/register", q -> {
            Store s = q.s;
            String mobile = q.p("name");
            if (!mobile.matches("1\\d{10}")) return fail("手机号格式不正确");
            if (s.memberByMobile(mobile) != null) return fail("该手机号已注册");
            if (!codeOk(s, mobile, q.p("verifyCode"))) return fail("验证码错误");
            if (!q.p("password").matches(PASSWORD_RULE)) return fail("密码需为6-12位字母或数字");
            String id = s.nextId();
            s.members.add(o("memberId", id, "memberName", mobile, "mobile", mobile, "password", q.p("password"), "payPassword", "",
                    "code", "C" + id, "memberTruename", mobile, "memberSex", "3", "memberBirthday", 0, "memberAvatar", "",
                    "availablePredeposit", "0.00", "freezePredeposit", "0.00", "points", 0));
            if (!q.p("address").isEmpty())
                AddressApi.save(s, id, q, "1");
            s.smsCodes.remove(mobile);
            return done("注册成功");
        });
        open("memberapi/updatePasswordByMobile", q -> {
            JsonObject m = q.s.memberByMobile(q.p("memberMobile"));
            if (m == null || q.p("memberMobile").isEmpty()) return fail("该手机号未注册");
            if (!codeOk(q.s, q.p("memberMobile"), q.p("verifyCode"))) return fail("验证码错误");
            if (!q.p("newPassword").matches(PASSWORD_RULE)) return fail("密码需为6-12位字母或数字");
            m.addProperty("password", q.p("newPassword"));
            q.s.smsCodes.remove(q.p("memberMobile"));
            return done("修改成功");
        });
        member("memberapi/updatePassword", q -> {
            if (!q.p("password").equals(s(q.m, "password"))) return fail("原密码错误");
            if (!q.p("newpassword").matches(PASSWORD_RULE)) return fail("密码需为6-12位字母或数字");
            q.m.addProperty("password", q.p("newpassword"));
            return done("修改成功");
        });
        member("memberapi/updatePaymentPass", q -> {
            if (q.p("newpassword").length() < 6) return fail("支付密码至少6位");
            q.m.addProperty("payPassword", q.p("newpassword"));
            return done("支付密码设置成功");
        });
        member("memberapi/chkPasswd", q -> {
            if (s(q.m, "payPassword").isEmpty()) return fail("请先设置支付密码");
            return q.p("passwd").equals(s(q.m, "payPassword")) ? done("验证成功") : fail("支付密码错误");
        });
        member("memberapi/memberDetail", q -> ok(arr(user(q.s, q.m))));
        member("memberapi/updateMemberInfo", q -> {
            if (q.p.containsKey("nichen")) {
                if (q.p("nichen").isEmpty()) return fail("昵称不能为空");
                q.m.addProperty("memberTruename", q.p("nichen"));
            }
            if (!q.p("sex").isEmpty()) q.m.addProperty("memberSex", q.p("sex"));
            if (!q.p("birthday").isEmpty()) {
                long t = q.p("birthday").matches("\\d{9,}") ? Long.parseLong(q.p("birthday")) : HomeApi.millis(q.p("birthday"));
                if (t > System.currentTimeMillis()) return fail("生日不能大于当前日期");
                q.m.addProperty("memberBirthday", t);
            }
            if (!q.p("imgUrl").isEmpty()) q.m.addProperty("memberAvatar", q.p("imgUrl"));
            return done("修改成功");
        });
        member("memberapi/memberAvailable", q -> ok(arr(o("availablePredeposit", money(d(q.m, "availablePredeposit"))))));
        member("predepositApi/recharge", q -> {
            double amount = d(q.p("amount"));
            if (amount <= 0) return fail("请输入充值金额");
            JsonObject r = o("pdrId", q.s.nextId(), "pdrSn", "30" + q.s.next(), "pdrAmount", money(amount),
                    "pdrMemberId", q.mid(), "pdrMemberName", s(q.m, "memberName"), "paid", 0, "createTimeStr", now());
            q.s.recharges.add(r);
            return ok("成功", arr(r));
        });
        member("memberapi/shopPointsLogList", q -> {
            List<JsonObject> l = mine(q, q.s.pointsLog);
            JsonObject r = ok(l.isEmpty() ? "无数据" : "成功", o("pointsNum", String.valueOf(i(q.m, "points")),
                    "plPoints", i(q.m, "points"), "shopPointsLogsList", list(pageOf(q, l))));
            r.addProperty("total", l.size());
            return r;
        });
        member("memberapi/GoodsBrowseSaveOrUpdate", q -> {
            JsonObject g = q.s.goods(q.p("goodsId")), sp = q.s.defaultSpec(q.p("goodsId"));
            if (g == null || sp == null) return fail("商品不存在");
            browse(q, "0", q.p("goodsId"), o("browseGoodsId", s(g, "goodsId"), "browseSpecId", s(sp, "specId"),
                    "browseGoodsName", s(g, "goodsName"), "browseGoodsImage", s(g, "goodsImage"), "browseGoodsPrice", s(sp, "price"),
                    "browseGcId", s(g, "gcId"), "browseStoreId", s(g, "storeId")));
            return done("成功");
        });
        member("memberapi/goodsBrowseList", q -> {
            List<JsonObject> l = mine(q, q.s.history);
            l.removeIf(h -> !q.p("browseState", "0").equals(s(h, "browseState")));
            return page(q, l);
        });
        member("memberapi/delGoodsBrowse", q -> {
            JsonObject h = own(q, q.s.history, "browseId");
            if (h == null) return fail("记录不存在");
            q.s.history.remove(h);
            return done("删除成功");
        });
        member("memberapi/delGoodsBrowseByAll", q -> {
            q.s.history.removeIf(h -> q.mid().equals(s(h, "memberId")) && q.p("browseState", "0").equals(s(h, "browseState")));
            return done("清除成功");
        });
        member("memberapi/memberfavotites", q -> {
            List<JsonObject> l = new ArrayList<>();
            String type = q.p("type", "1");
            for (JsonObject f : mine(q, q.s.favourites)) {
                if (!type.equals(s(f, "favType"))) continue;
                JsonObject x = o("favId", s(f, "favId"), "favTime", s(f, "favTime"));
                if ("1".equals(type)) x.add("goods", GoodsApi.details(q.s, q.s.defaultSpec(s(f, "targetId")), q.mid(), false));
                else x.add("store", StoreApi.storeJson(q.s, q.s.store(s(f, "targetId")), q.mid()));
                l.add(x);
            }
            return page(q, l);
        });
        member("memberapi/filesUpload", q -> {
            if (q.files.isEmpty()) return fail("请选择图片");
            StringBuilder paths = new StringBuilder();
            for (Req.Part f : q.files) {
                String name = f.filename.replaceAll("[^A-Za-z0-9._-]", "_");
                String path = "/upload/" + q.s.next() + "_" + (name.isEmpty() ? "image.jpg" : name);
                q.s.uploads.put(path, f.bytes);
                paths.append(paths.length() > 0 ? "," : "").append(path);
            }
            return ok("上传成功", paths.toString());
        });
    }
}
