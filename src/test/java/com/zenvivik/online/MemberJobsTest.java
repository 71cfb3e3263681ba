package com.zenvivik.online;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Jobs 16–19 and 28: coupons, points log, favourites, browsing history, contact. */
public class MemberJobsTest extends JobBase {

    /** Logged in, MainActivity as the splash opens it, on the Mine tab. */
    private static MainActivity mineTab() {
        loginMember();
        MainActivity main = start(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("isFirst", false));
        click(main, R.id.radioMine);
        return main;
    }

    /** Taps the button labelled {@code label} on the dialog on top (the confirm dialog). */
    private static void answer(String label) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int k = shown.size() - 1; k >= 0; k--) {
            Dialog d = shown.get(k);
            if (!d.isShowing()) continue;
            View b = find(d.getWindow().getDecorView(), label);
            if (b != null) {
                b.performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no dialog with " + label);
    }

    private static View find(View v, String label) {
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), label);
                if (f != null) return f;
            }
        return null;
    }

    /** The fragment shown on page {@code index} of the activity's ViewPager. */
    private static Fragment page(FragmentActivity a, int index) {
        ViewPager pager = a.findViewById(R.id.viewPager);
        pager.setCurrentItem(index);
        settle();
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f != null && f.getUserVisibleHint() && f.isVisible()) return f;
        throw new AssertionError("no page " + index);
    }

    @Test
    public void explore() {
        MainActivity main = mineTab();
        main.findViewById(R.id.coupon).performClick();
        settle();
        Activity coupons = follow(main);
        System.out.println("COUPONS:\n" + texts(coupons.getWindow().getDecorView()));
        main.findViewById(R.id.integral_recode).performClick();
        settle();
        Activity points = follow(main);
        System.out.println("POINTS:\n" + texts(points.getWindow().getDecorView()));
        main.findViewById(R.id.attention_product).performClick();
        settle();
        Activity fav = follow(main);
        System.out.println("FAV:\n" + texts(fav.getWindow().getDecorView()));
        main.findViewById(R.id.look_through_recode).performClick();
        settle();
        Activity hist = follow(main);
        System.out.println("HIST:\n" + texts(hist.getWindow().getDecorView()));
    }
}
