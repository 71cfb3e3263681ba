/*
 * Stand-in for the ultra pull-to-refresh library's in.srain.cube.views.ptr.PtrHandler:
 * a small working replacement written from this app's callers.
 */
package in.srain.cube.views.ptr;

import android.view.View;

/**
 * Decides whether a pull down may start a refresh, and runs the refresh.
 */
public interface PtrHandler {

    /** Whether the content is at its top, so that pulling down refreshes instead of scrolling. */
    boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header);

    /** Called when a refresh starts; the caller ends it with {@link PtrFrameLayout#refreshComplete()}. */
    void onRefreshBegin(final PtrFrameLayout frame);
}
