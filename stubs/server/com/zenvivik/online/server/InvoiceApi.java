// Stand-in shop server (test code): invoices — a plain invoice (invState 1: title, content) and
// the member's VAT invoice (invState 2: company fields; saving again updates it), listed by
// state (none saved yet answers result 0 "无数据"). The returned invId is what checkout sends as
// invoiceId.
package com.zenvivik.online.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class InvoiceApi extends Api {
    private static final String[] VAT = {"invCompany", "invCode", "invRegAddr", "invRegPhone", "invRegBname", "invRegBaccount"};

    private InvoiceApi() {
    }

    static void init() {
        member("invoiceapi/addInvoice", q -> {
            if (q.p("invTitle").isEmpty()) return fail("请填写发票抬头");
            JsonObject inv = o("invId", q.s.nextId(), "memberId", q.mid(), "invState", q.p("invState", "1"),
                    "invTitle", q.p("invTitle"), "invContent", q.p("invContent"), "isDefault", "0");
            q.s.invoices.add(inv);
            return ok("保存成功", arr(inv));
        });
        member("invoiceapi/addInvoiceH5", q -> {
            if (q.p("invCompany").isEmpty()) return fail("请填写单位名称");
            if (q.p("invCode").isEmpty()) return fail("请填写纳税人识别号");
            JsonObject inv = null;
            for (JsonObject x : q.s.invoices) if (q.mid().equals(s(x, "memberId")) && "2".equals(s(x, "invState"))) inv = x;
            if (inv == null) {
                inv = o("invId", q.s.nextId(), "memberId", q.mid(), "invState", "2", "invTitle", "", "invContent", "2");
                q.s.invoices.add(inv);
            }
            for (String k : VAT) inv.addProperty(k, q.p(k));
            inv.addProperty("invTitle", q.p("invCompany"));
            return ok("保存成功", arr(inv));
        });
        member("invoiceapi/invoiceListH5", q -> {
            JsonArray l = new JsonArray();
            for (JsonObject x : q.s.invoices)
                if (q.mid().equals(s(x, "memberId")) && q.p("invState", "2").equals(s(x, "invState"))) l.add(x);
            // InvoiceActivity reads data.get(0) of any result 1: none saved yet is result 0.
            return l.size() == 0 ? fail("无数据") : ok(l);
        });
    }
}
