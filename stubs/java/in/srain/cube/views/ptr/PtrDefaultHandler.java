/*
 * Stand-in for the ultra pull-to-refresh library's in.srain.cube.views.ptr.PtrDefaultHandler:
 * a small working replacement written from this app's callers.
 */
package in.srain.cube.views.ptr;

import android.view.View;

/**
 * Default refresh check: the content may be pulled down when it cannot scroll up any further.
 */
public abstract class PtrDefaultHandler implements PtrHandler {

    /** Whether the view can still scroll towards its top (a null view cannot). */
    private static boolean canChildScrollUp(View view) {
        return view != null && view.canScrollVertically(-1);
    }

    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        return !canChildScrollUp(content);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return checkContentCanBePulledDown(frame, content, header);
    }
}
