/*
 * Stand-in for the load-more fork of the ultra pull-to-refresh library's in.srain.cube.views.ptr.PtrDefaultHandler2:
 * a small working replacement written from this app's callers.
 */
package in.srain.cube.views.ptr;

import android.view.View;

/**
 * Default checks for both directions: pull down when the content cannot scroll up, pull up when it
 * cannot scroll down.
 */
public abstract class PtrDefaultHandler2 extends PtrDefaultHandler implements PtrHandler2 {

    /** Whether the view can still scroll towards its bottom (a null view cannot). */
    private static boolean canChildScrollDown(View view) {
        return view != null && view.canScrollVertically(1);
    }

    public static boolean checkContentCanBePulledUp(PtrFrameLayout frame, View content, View footer) {
        return !canChildScrollDown(content);
    }

    @Override
    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        return checkContentCanBePulledUp(frame, content, footer);
    }
}
