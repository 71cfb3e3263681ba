/*
 * Stand-in for the ultra pull-to-refresh library's in.srain.cube.views.ptr.PtrFrameLayout, with the
 * load-more (pull up) of the fork this app uses: a small working replacement written from this app's callers.
 */
package in.srain.cube.views.ptr;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Holds ONE content child (from XML), a header above it (setHeaderView) and, for a
 * {@link PtrHandler2}, a footer below it. A vertical drag down while the handler's
 * checkCanDoRefresh allows moves the content down by the drag (with resistance); releasing past the
 * refresh offset starts a refresh (onRefreshBegin), otherwise the content goes back. A drag up while
 * checkCanDoLoadMore allows does the same with the footer and onLoadMoreBegin.
 * {@link #refreshComplete()} ends either. UI handlers follow the pull-down states:
 * prepare, begin, complete, reset, and every position change.
 */
public class PtrFrameLayout extends ViewGroup {

    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;

    private static final int MODE_NONE = 0;
    private static final int MODE_REFRESH = 1;
    private static final int MODE_LOAD_MORE = 2;

    private static final float RESISTANCE = 1.7f;

    private View mContent;
    private View mHeaderView;
    private TextView mFooterView;
    private PtrHandler mPtrHandler;
    private final List<PtrUIHandler> mUIHandlers = new ArrayList<>();
    private final PtrIndicator mIndicator = new PtrIndicator();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private byte mStatus = PTR_STATUS_INIT;
    private int mMode = MODE_NONE;
    private boolean mDisableWhenHorizontalMove = false;
    private boolean mPreventForHorizontal = false;
    private boolean mDragging = false;
    private final int mTouchSlop;
    private float mDownX, mDownY, mLastY;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The stub reads no ptr_ layout attributes, such as ptr_resistance or
        // ptr_duration_to_close, which the library takes from XML. Its resistance and refresh
        // offset are fixed in code.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mIndicator.setDefaultOffsetToRefresh(dp(60));
    }

    int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    // ---------------------------------------------------------------- setup

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findContent();
    }

    private void findContent() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) {
                mContent = child;
                return;
            }
        }
    }

    public void setHeaderView(View header) {
        if (mHeaderView != null && header != null && mHeaderView != header) {
            removeView(mHeaderView);
        }
        if (header.getLayoutParams() == null) {
            header.setLayoutParams(new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        mHeaderView = header;
        if (header.getParent() != this) {
            addView(header);
        }
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrHandler = ptrHandler;
        if (ptrHandler instanceof PtrHandler2) {
            ensureFooter();
        }
    }

    public void addPtrUIHandler(PtrUIHandler ptrUIHandler) {
        if (ptrUIHandler != null && !mUIHandlers.contains(ptrUIHandler)) {
            mUIHandlers.add(ptrUIHandler);
        }
    }

    /**
     * Package-private here, while the library's removePtrUIHandler is public.
     */
    void removePtrUIHandler(PtrUIHandler ptrUIHandler) {
        mUIHandlers.remove(ptrUIHandler);
    }

    /** When true, a drag that starts sideways (e.g. on a banner pager) never pulls. */
    public void disableWhenHorizontalMove(boolean disable) {
        mDisableWhenHorizontalMove = disable;
    }

    private void ensureFooter() {
        if (mFooterView == null) {
            mFooterView = new TextView(getContext());
            mFooterView.setGravity(Gravity.CENTER);
            int pad = dp(15);
            mFooterView.setPadding(pad, pad, pad, pad);
            mFooterView.setText("上拉加载更多");
            mFooterView.setLayoutParams(new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            addView(mFooterView);
        }
    }

    // ---------------------------------------------------------------- refresh control

    /** Starts a refresh at once, as if the header had been pulled and released. */
    public void autoRefresh() {
        if (mStatus != PTR_STATUS_INIT || mPtrHandler == null) {
            return;
        }
        mMode = MODE_REFRESH;
        mStatus = PTR_STATUS_PREPARE;
        for (PtrUIHandler h : new ArrayList<>(mUIHandlers)) {
            h.onUIRefreshPrepare(this);
        }
        mStatus = PTR_STATUS_LOADING;
        for (PtrUIHandler h : new ArrayList<>(mUIHandlers)) {
            h.onUIRefreshBegin(this);
        }
        // The stub jumps the header fully into view at once, where the library scrolls it there
        // with a Scroller animation.
        moveTo(headerHeight());
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mStatus == PTR_STATUS_LOADING && mMode == MODE_REFRESH && mPtrHandler != null) {
                    mPtrHandler.onRefreshBegin(PtrFrameLayout.this);
                }
            }
        });
    }

    /** Ends a refresh or a load more: the header or footer goes away and the content is back at rest. */
    public void refreshComplete() {
        if (mStatus != PTR_STATUS_LOADING) {
            return;
        }
        mStatus = PTR_STATUS_COMPLETE;
        boolean refresh = mMode == MODE_REFRESH;
        if (refresh) {
            for (PtrUIHandler h : new ArrayList<>(mUIHandlers)) {
                h.onUIRefreshComplete(this);
            }
        }
        // The library scrolls the header back over its close duration and only then resets its UI
        // handlers. The stub moves back and resets in one step.
        moveTo(0);
        resetToInit();
    }

    private void resetToInit() {
        boolean refresh = mMode == MODE_REFRESH;
        mStatus = PTR_STATUS_INIT;
        mMode = MODE_NONE;
        if (mFooterView != null) {
            mFooterView.setText("上拉加载更多");
        }
        if (refresh) {
            for (PtrUIHandler h : new ArrayList<>(mUIHandlers)) {
                h.onUIReset(this);
            }
        }
    }

    private int headerHeight() {
        return mHeaderView == null ? 0 : mHeaderView.getMeasuredHeight();
    }

    private int footerHeight() {
        return mFooterView == null ? 0 : mFooterView.getMeasuredHeight();
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (!isEnabled() || mContent == null || mPtrHandler == null) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = e.getX();
                mDownY = e.getY();
                mLastY = mDownY;
                mPreventForHorizontal = false;
                mDragging = false;
                mIndicator.setUnderTouch(true);
                super.dispatchTouchEvent(e);
                return true;

            case MotionEvent.ACTION_MOVE: {
                float y = e.getY();
                float dy = y - mLastY;
                mLastY = y;
                if (!mDragging) {
                    if (mStatus != PTR_STATUS_INIT || mPreventForHorizontal) {
                        return super.dispatchTouchEvent(e);
                    }
                    float totalDx = Math.abs(e.getX() - mDownX);
                    float totalDy = y - mDownY;
                    if (mDisableWhenHorizontalMove && totalDx > mTouchSlop && totalDx > Math.abs(totalDy)) {
                        mPreventForHorizontal = true;
                        return super.dispatchTouchEvent(e);
                    }
                    if (Math.abs(totalDy) <= mTouchSlop || Math.abs(totalDy) <= totalDx) {
                        return super.dispatchTouchEvent(e);
                    }
                    if (totalDy > 0 && mPtrHandler.checkCanDoRefresh(this, mContent, mHeaderView)) {
                        mMode = MODE_REFRESH;
                    } else if (totalDy < 0 && mPtrHandler instanceof PtrHandler2) {
                        ensureFooter();
                        if (((PtrHandler2) mPtrHandler).checkCanDoLoadMore(this, mContent, mFooterView)) {
                            mMode = MODE_LOAD_MORE;
                        }
                    }
                    if (mMode == MODE_NONE) {
                        return super.dispatchTouchEvent(e);
                    }
                    mDragging = true;
                    sendCancelEvent(e);
                }
                movePos(dy / RESISTANCE);
                return true;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIndicator.setUnderTouch(false);
                if (mDragging) {
                    mDragging = false;
                    onRelease();
                    return true;
                }
                return super.dispatchTouchEvent(e);

            default:
                return super.dispatchTouchEvent(e);
        }
    }

    private void sendCancelEvent(MotionEvent e) {
        MotionEvent cancel = MotionEvent.obtain(e);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    private void movePos(float delta) {
        int current = mIndicator.getCurrentPosY();
        int to = Math.round(current + delta);
        if (mMode == MODE_REFRESH) {
            to = Math.max(0, to);
        } else if (mMode == MODE_LOAD_MORE) {
            to = Math.min(0, to);
        }
        if (to == current) {
            return;
        }
        if (mMode == MODE_REFRESH) {
            if (current == 0 && mStatus == PTR_STATUS_INIT) {
                mStatus = PTR_STATUS_PREPARE;
                for (PtrUIHandler h : new ArrayList<>(mUIHandlers)) {
                    h.onUIRefreshPrepare(this);
                }
            }
        } else if (mMode == MODE_LOAD_MORE) {
            mStatus = PTR_STATUS_PREPARE;
            if (mFooterView != null) {
                mFooterView.setText(-to >= footerHeight() ? "释放加载更多" : "上拉加载更多");
            }
        }
        moveTo(to);
        if (to == 0 && mStatus == PTR_STATUS_PREPARE) {
            // Pushed back to rest while still touching: this pull is over, the drag goes on.
            int mode = mMode;
            resetToInit();
            mMode = mode;
        }
    }

    private void onRelease() {
        int pos = mIndicator.getCurrentPosY();
        if (mMode == MODE_REFRESH && mStatus == PTR_STATUS_PREPARE) {
            if (pos >= mIndicator.getOffsetToRefresh()) {
                mStatus = PTR_STATUS_LOADING;
                for (PtrUIHandler h : new ArrayList<>(mUIHandlers)) {
                    h.onUIRefreshBegin(this);
                }
                // The stub jumps straight to the header height, where the library animates the
                // content to the offset that keeps the header in view while loading.
                moveTo(Math.min(pos, headerHeight()));
                mPtrHandler.onRefreshBegin(this);
                return;
            }
        } else if (mMode == MODE_LOAD_MORE && mStatus == PTR_STATUS_PREPARE) {
            int footer = footerHeight();
            if (-pos >= (footer > 0 ? footer : dp(40))) {
                mStatus = PTR_STATUS_LOADING;
                mFooterView.setText("正在加载...");
                moveTo(-footer);
                ((PtrHandler2) mPtrHandler).onLoadMoreBegin(this);
                return;
            }
        }
        if (mStatus != PTR_STATUS_LOADING) {
            // Going back to rest is instant here, while the library scrolls back over its close
            // duration.
            moveTo(0);
            if (mStatus == PTR_STATUS_PREPARE) {
                resetToInit();
            } else {
                mMode = MODE_NONE;
            }
        }
    }

    /** Moves header, content and footer so that the content sits `to` pixels below its rest place. */
    private void moveTo(int to) {
        int current = mIndicator.getCurrentPosY();
        mIndicator.setCurrentPos(to);
        int change = to - current;
        if (change != 0) {
            if (mHeaderView != null) {
                mHeaderView.offsetTopAndBottom(change);
            }
            if (mContent != null) {
                mContent.offsetTopAndBottom(change);
            }
            if (mFooterView != null) {
                mFooterView.offsetTopAndBottom(change);
            }
            invalidate();
        }
        if (mMode == MODE_REFRESH) {
            for (PtrUIHandler h : new ArrayList<>(mUIHandlers)) {
                h.onUIPositionChange(this, mIndicator.isUnderTouch(), mStatus, mIndicator);
            }
        }
    }

    // ---------------------------------------------------------------- measure and layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mContent == null) {
            findContent();
        }
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            if (child == mContent) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                width = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                height = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            }
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
        mIndicator.setHeaderHeight(headerHeight());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mMode == MODE_REFRESH && mStatus == PTR_STATUS_LOADING && !mDragging) {
            // A refresh started before the header was measured keeps the header in view.
            mIndicator.setCurrentPos(headerHeight());
        }
        int offset = mIndicator.getCurrentPosY();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int contentBottom = top + offset;
        if (mContent != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin + offset;
            mContent.layout(cl, ct, cl + mContent.getMeasuredWidth(), ct + mContent.getMeasuredHeight());
            contentBottom = ct + mContent.getMeasuredHeight() + lp.bottomMargin;
        }
        if (mHeaderView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mHeaderView.getLayoutParams();
            int hl = left + lp.leftMargin;
            int hb = top + offset - lp.bottomMargin;
            mHeaderView.layout(hl, hb - mHeaderView.getMeasuredHeight(), hl + mHeaderView.getMeasuredWidth(), hb);
        }
        if (mFooterView != null) {
            int ft = contentBottom;
            mFooterView.layout(left, ft, left + mFooterView.getMeasuredWidth(), ft + mFooterView.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }
}
