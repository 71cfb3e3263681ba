package com.zenvivik.online;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenvivik.online.server.ShopServer;
import com.zenvivik.online.server.Store;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 12: orders — the order tab and Mine → all orders, detail, cancel, confirm receipt, delete. */
public class OrderJobsTest extends JobBase {

    static MainActivity main() {
        SystemEnv.setFirstRun(false);
        loginMember();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("isFirst", false);
        return start(MainActivity.class, i);
    }

    static View row(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Taps the button with this text in the latest dialog. */
    static void answer(String button) {
        Dialog d = ShadowDialog.getLatestDialog();
        List<View> found = new ArrayList<>();
        d.getWindow().getDecorView().findViewsWithText((ArrayList<View>) (List) found, button, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        settle();
    }

    @Test
    public void explore() {
        MainActivity main = main();
        click(main, R.id.radioClassify);
        RecyclerView rv = main.otf.getView().findViewById(R.id.order_rv);
        System.out.println("TAB:\n" + texts(main.otf.getView()));
        System.out.println("count " + rv.getAdapter().getItemCount());
        View r0 = row(rv, 0);
        System.out.println("ROW0:\n" + texts(r0));
    }
}
