package com.zenvivik.online.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Pull-to-refresh header: a progress wheel (shown while refreshing) and a text that reads
 * 下拉刷新 / 释放刷新 / 正在刷新 / 刷新完成. It is both the header view and a UI handler of its
 * PtrFrameLayout. While the header is pulled into view the title bar listener is told to hide the
 * title bar, and once the header is back at rest to show it again.
 */
public class MyPtrHeader extends LinearLayout implements PtrUIHandler {

    /**
     * Told when the pull header starts to show (hide the title bar) and when it is gone again
     * (show the title bar).
     */
    public interface HideTitleBarListener {
        void showTitleBar();

        /**
         * Called at most once per pull, see hideTitleBar().
         */
        void hdeTitleBar();
    }

    private final TextView mTitle;
    private final ProgressBar mProgress;
    private HideTitleBarListener mHideTitleBarListener;
    /**
     * onUIPositionChange fires on every move, so this flag lets the listener get one call per
     * change, not one per frame.
     */
    private boolean mTitleBarHidden = false;

    public MyPtrHeader(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = dp(15);
        setPadding(pad, pad, pad, pad);

        mProgress = new ProgressBar(context);
        mProgress.setVisibility(GONE);
        int size = dp(20);
        LayoutParams lp = new LayoutParams(size, size);
        lp.rightMargin = dp(8);
        addView(mProgress, lp);

        mTitle = new TextView(context);
        mTitle.setTextColor(Color.parseColor("#666666"));
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTitle.setText("下拉刷新");
        addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setHideTitleBarListener(HideTitleBarListener hideTitleBarListener) {
        this.mHideTitleBarListener = hideTitleBarListener;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private void hideTitleBar() {
        // The flag changes even with no listener, so a listener set mid-pull starts from the right
        // state.
        if (!mTitleBarHidden) {
            mTitleBarHidden = true;
            if (mHideTitleBarListener != null) {
                mHideTitleBarListener.hdeTitleBar();
            }
        }
    }

    private void showTitleBar() {
        if (mTitleBarHidden) {
            mTitleBarHidden = false;
            if (mHideTitleBarListener != null) {
                mHideTitleBarListener.showTitleBar();
            }
        }
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        mProgress.setVisibility(GONE);
        mTitle.setText("下拉刷新");
        // The header is at rest again. This is the only place the title bar is shown again.
        showTitleBar();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        mProgress.setVisibility(GONE);
        mTitle.setText("下拉刷新");
        hideTitleBar();
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        mProgress.setVisibility(VISIBLE);
        mTitle.setText("正在刷新");
        hideTitleBar();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        mProgress.setVisibility(GONE);
        // The title bar stays hidden until onUIReset, after the header has gone back.
        mTitle.setText("刷新完成");
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // Any pull offset above 0 hides the title bar, from the first pixel on and before the
        // prepare state.
        if (ptrIndicator.getCurrentPosY() > 0) {
            hideTitleBar();
        }
        // The text changes only in the prepare state while the finger is down.
        // isOverOffsetToRefresh says whether a release now would refresh.
        if (status == PtrFrameLayout.PTR_STATUS_PREPARE && isUnderTouch) {
            mTitle.setText(ptrIndicator.isOverOffsetToRefresh() ? "释放刷新" : "下拉刷新");
        }
    }
}
