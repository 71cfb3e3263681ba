package com.zenvivik.online;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CatalogueJobsTest extends JobBase {

    private static Intent intent(Class<?> cls, String... kv) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int k = 0; k + 1 < kv.length; k += 2) i.putExtra(kv[k], kv[k + 1]);
        return i;
    }

    @Test
    public void explore() {
        FlashSaleActivity fs = start(FlashSaleActivity.class, intent(FlashSaleActivity.class, "dictionaryValue", "q1"));
        System.out.println("FLASH:\n" + texts(fs.getWindow().getDecorView()) + "toast=" + toast());
        GrouponActivity g = start(GrouponActivity.class, intent(GrouponActivity.class, "dictionaryValue", "t1"));
        System.out.println("GROUP:\n" + texts(g.getWindow().getDecorView()) + "toast=" + toast());
        GoodsListActivity gl = start(GoodsListActivity.class, intent(GoodsListActivity.class, "searchType", "keywordSearch", "keyWord", "菜"));
        System.out.println("LIST:\n" + texts(gl.getWindow().getDecorView()) + "toast=" + toast());
        GoodsFilterActivity gf = start(GoodsFilterActivity.class, intent(GoodsFilterActivity.class, "searchType", "gcIdSearch", "classId", "c1"));
        System.out.println("FILTER:\n" + texts(gf.getWindow().getDecorView()) + "toast=" + toast());
        HotSearchActivity hs = start(HotSearchActivity.class);
        System.out.println("HOT:\n" + texts(hs.getWindow().getDecorView()) + "toast=" + toast());
        WebViewActivity w = start(WebViewActivity.class, intent(WebViewActivity.class, "url", "http://m.kuaidi100.com/index_all.html?type=SF1&postid=SF1", "name", "快递单号"));
        System.out.println("WEB:\n" + texts(w.getWindow().getDecorView()) + "toast=" + toast());
        GetCodeActivity gc = start(GetCodeActivity.class, intent(GetCodeActivity.class, "type", "pay_password_set"));
        System.out.println("CODE:\n" + texts(gc.getWindow().getDecorView()) + "toast=" + toast());
        PayPasswordSetActivity pp = start(PayPasswordSetActivity.class);
        System.out.println("PP:\n" + texts(pp.getWindow().getDecorView()) + "toast=" + toast());
    }
}
