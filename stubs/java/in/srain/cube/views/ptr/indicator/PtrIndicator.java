/*
 * Stand-in for the ultra pull-to-refresh library's in.srain.cube.views.ptr.indicator.PtrIndicator:
 * a small working replacement written from this app's callers (what a PtrUIHandler header reads).
 */
package in.srain.cube.views.ptr.indicator;

/**
 * Where the pulled content is: its current and previous offset from rest (positive = pulled down,
 * header showing), the header height and the offset past which a release refreshes.
 */
public class PtrIndicator {

    private int mCurrentPos = 0;
    private int mLastPos = 0;
    private int mHeaderHeight;
    private static final float RATIO_OF_HEADER_HEIGHT_TO_REFRESH = 1.2f;
    private int mOffsetToRefresh = 0;
    private int mDefaultOffsetToRefresh;
    private boolean mIsUnderTouch = false;

    public void setDefaultOffsetToRefresh(int offset) {
        mDefaultOffsetToRefresh = offset;
        updateOffsetToRefresh();
    }

    public void setHeaderHeight(int height) {
        mHeaderHeight = height;
        updateOffsetToRefresh();
    }

    private void updateOffsetToRefresh() {
        // With no measured header this stub falls back to the default offset, where the library's
        // indicator would give 0.
        mOffsetToRefresh = mHeaderHeight > 0
                ? (int) (mHeaderHeight * RATIO_OF_HEADER_HEIGHT_TO_REFRESH) : mDefaultOffsetToRefresh;
    }

    public void setCurrentPos(int current) {
        mLastPos = mCurrentPos;
        mCurrentPos = current;
    }

    public void setUnderTouch(boolean underTouch) {
        mIsUnderTouch = underTouch;
    }

    public boolean isUnderTouch() {
        return mIsUnderTouch;
    }

    public int getCurrentPosY() {
        return mCurrentPos;
    }

    public int getOffsetToRefresh() {
        return mOffsetToRefresh;
    }

    public boolean isOverOffsetToRefresh() {
        return mCurrentPos >= mOffsetToRefresh;
    }
}
