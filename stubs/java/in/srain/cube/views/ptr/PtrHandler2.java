/*
 * Stand-in for the load-more fork of the ultra pull-to-refresh library's in.srain.cube.views.ptr.PtrHandler2:
 * a small working replacement written from this app's callers.
 */
package in.srain.cube.views.ptr;

import android.view.View;

/**
 * A {@link PtrHandler} that also loads more when the content is pulled up at its bottom.
 */
public interface PtrHandler2 extends PtrHandler {

    /** Whether the content is at its bottom, so that pulling up loads more instead of scrolling. */
    boolean checkCanDoLoadMore(final PtrFrameLayout frame, final View content, final View footer);

    /** Called when loading more starts; the caller ends it with {@link PtrFrameLayout#refreshComplete()}. */
    void onLoadMoreBegin(final PtrFrameLayout frame);
}
