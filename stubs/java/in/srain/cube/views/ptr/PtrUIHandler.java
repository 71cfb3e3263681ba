/*
 * Stand-in for the ultra pull-to-refresh library's in.srain.cube.views.ptr.PtrUIHandler:
 * a small working replacement written from this app's callers (MyPtrHeader implements it).
 */
package in.srain.cube.views.ptr;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Told about each stage of a pull: prepare (a pull started), begin (refreshing), complete, reset
 * (back at rest), and every position change in between.
 */
public interface PtrUIHandler {

    /** The content is back at rest. */
    void onUIReset(PtrFrameLayout frame);

    /** A pull has started. */
    void onUIRefreshPrepare(PtrFrameLayout frame);

    /** Refreshing (or loading more) has started. */
    void onUIRefreshBegin(PtrFrameLayout frame);

    /** Refreshing (or loading more) has finished. */
    void onUIRefreshComplete(PtrFrameLayout frame);

    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator);
}
