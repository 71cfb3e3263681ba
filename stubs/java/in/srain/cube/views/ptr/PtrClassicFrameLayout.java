/*
 * Stand-in for the ultra pull-to-refresh library's in.srain.cube.views.ptr.PtrClassicFrameLayout:
 * a small working replacement written from this app's callers (used as the XML type).
 */
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * A {@link PtrFrameLayout} that comes with a plain text header, used until the screen sets its own
 * header view.
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    private ClassicHeader mDefaultHeader;

    public PtrClassicFrameLayout(Context context) {
        this(context, null);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The library's classic header also has an arrow, a progress bar and the last update time;
        // this one is text only.
        mDefaultHeader = new ClassicHeader(context);
        int pad = dp(15);
        mDefaultHeader.setPadding(pad, pad, pad, pad);
        setHeaderView(mDefaultHeader);
        addPtrUIHandler(mDefaultHeader);
    }

    @Override
    public void setHeaderView(android.view.View header) {
        if (mDefaultHeader != null && header != mDefaultHeader) {
            removePtrUIHandler(mDefaultHeader);
            mDefaultHeader = null;
        }
        super.setHeaderView(header);
    }

    /** Text header: 下拉刷新 / 释放刷新 / 正在刷新 / 刷新完成. */
    private static class ClassicHeader extends TextView implements PtrUIHandler {

        ClassicHeader(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setText("下拉刷新");
        }

        @Override
        public void onUIReset(PtrFrameLayout frame) {
            setText("下拉刷新");
        }

        @Override
        public void onUIRefreshPrepare(PtrFrameLayout frame) {
            setText("下拉刷新");
        }

        @Override
        public void onUIRefreshBegin(PtrFrameLayout frame) {
            setText("正在刷新");
        }

        @Override
        public void onUIRefreshComplete(PtrFrameLayout frame) {
            setText("刷新完成");
        }

        @Override
        public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
            if (status == PtrFrameLayout.PTR_STATUS_PREPARE && isUnderTouch) {
                setText(indicator.isOverOffsetToRefresh() ? "释放刷新" : "下拉刷新");
            }
        }
    }
}
