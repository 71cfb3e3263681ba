/*
 * Keeps the wheel's state as a current index plus a pixel offset of the items from their rest
 * position, and draws each item at its distance from the current one plus that offset. Touch moves
 * feed the offset into doScroll, which turns every full item height of offset into a change of
 * current item and clamps at the ends. On release a Scroller flings or settles, and the animator
 * runnable passes the scroller's per-frame deltas into the same doScroll, then hands any leftover
 * offset to settle. startScrolling and finishScrolling pair the scrolling listeners' calls through
 * isScrollingPerformed.
 */
package com.zenvivik.online.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.zenvivik.online.widget.wheel.adapter.MyCityAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel: shows five items of its adapter with the current one in the middle
 * between two lines. Dragging or flinging turns it item by item (each change goes to the
 * changing listeners), and when it stops it settles on the nearest item and tells the scrolling
 * listeners; tapping an item above or below turns the wheel to it.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    /**
     * Length in milliseconds of the settle and tap scrolls.
     */
    private static final int SETTLE_DURATION = 300;
    private static final int COLOR_CURRENT = 0xFF222222;
    private static final int COLOR_OTHER = 0xFF999999;
    private static final int COLOR_LINE = 0xFFDDDDDD;

    private MyCityAdapter viewAdapter;
    private int currentItem = 0;
    /**
     * Pixel offset of the items from rest, positive moving them down; doScroll keeps it strictly
     * between minus and plus one item height, and at 0 when the wheel is held at an end.
     */
    private float scrollingOffset = 0;
    /**
     * Row height in pixels; positions, offsets and scroll distances are all measured in it.
     */
    private int itemHeight;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    private Scroller scroller;
    private VelocityTracker velocityTracker;
    private int touchSlop;
    private int minFlingVelocity;
    private float lastTouchY;
    private float downY;
    /**
     * Scroller y at the previous animator frame; only the difference goes to doScroll, so it is
     * reset to 0 whenever a new scroll starts from y 0.
     */
    private int lastScrollerY;
    /**
     * Guards the scrolling listeners so repeated starts send one start call and repeated finishes
     * send one finish call.
     */
    private boolean isScrollingPerformed;
    /**
     * Set once a move passes the touch slop, or at once when a moving wheel is caught; until then
     * a release counts as a tap.
     */
    private boolean isDragging;
    /**
     * True during a settle or tap scroll rather than a fling; the animator then lets doScroll hit
     * an end without stopping and does not settle again afterwards.
     */
    private boolean settling;

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        scroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        // Fixed here in pixels, for example 120 px at density 3; the text size is in sp, so it
        // follows the user's font scale.
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(COLOR_LINE);
        // Line width is the density in pixels, at least 1.
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
    }

    /**
     * Sets the items; the current item is kept if the new adapter still has it, otherwise it
     * becomes the last item (or 0 for an empty adapter), without telling the listeners.
     */
    public void setViewAdapter(MyCityAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        int count = getItemsCount();
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        // The old offset belonged to the previous items, so the wheel is redrawn at rest on the
        // kept or clamped item.
        scrollingOffset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Makes index the current item and tells the changing listeners; an index outside the items
     * is ignored.
     */
    public void setCurrentItem(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return;
        }
        // Stops a running fling or settle so it cannot carry the wheel off the new item.
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
        }
        scrollingOffset = 0;
        changeCurrent(index);
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private void changeCurrent(int index) {
        // Equal indexes are not reported, so listeners only hear real changes.
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        // Iterates over a copy, so a listener may add listeners during its callback without a
        // ConcurrentModificationException.
        for (OnWheelChangedListener l : new ArrayList<>(changingListeners)) {
            l.onChanged(this, old, index);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics());
        int width = resolveSize(minWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        // Preferred size is 80 dp by five rows plus padding, for example 200 dp tall for 40 dp
        // rows; resolveSize lets an exact or at-most spec from the parent override it.
        int height = resolveSize(itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The current item rests at centerY, the middle of the padded area, between the two lines
        // drawn at the end.
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        int count = getItemsCount();
        // half is 3, one more than the rows on each side of the middle, so an item sliding in from
        // just outside the visible rows is drawn as well.
        int half = VISIBLE_ITEMS / 2 + 1;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Shifting the baseline by half of ascent plus descent centres the text vertically on y.
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            if (i < 0 || i >= count) {
                continue;
            }
            // Example: with rows of 120 px and an offset of 10, the item two above the current one
            // is drawn at centerY - 230.
            float y = centerY + (i - currentItem) * itemHeight + scrollingOffset;
            // distance is in rows: under half a row the item takes the current colour, and alpha
            // drops by 30% per row down to 25%, e.g. two rows away gives 102.
            float distance = Math.abs(y - centerY) / itemHeight;
            textPaint.setColor(distance < 0.5f ? COLOR_CURRENT : COLOR_OTHER);
            // setAlpha must follow setColor, which would otherwise reset the alpha to the colour's
            // own.
            textPaint.setAlpha((int) (255 * Math.max(0.25f, 1f - distance * 0.3f)));
            CharSequence text = viewAdapter.getItemText(i);
            canvas.drawText(text == null ? "" : text.toString(), centerX, y + baselineShift, textPaint);
        }
        // The lines lie half a row above and below the centre, framing the current item.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled or empty wheel still consumes the touches, so nothing reacts to them.
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        // Every event of the gesture goes to the tracker so the release velocity reflects the
        // drag; the tracker is recycled on up or cancel.
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps ancestors such as a scroll container from intercepting, so vertical drags
                // stay with the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastTouchY = event.getY();
                downY = event.getY();
                isDragging = false;
                if (!scroller.isFinished()) {
                    // Catching a moving wheel continues the same scroll.
                    scroller.forceFinished(true);
                    // Removing the posted animator stops it from feeding more deltas;
                    // isScrollingPerformed stays set, so no second start call is sent.
                    removeCallbacks(animator);
                    isDragging = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // lastTouchY is updated on every move, even before dragging, so the movement
                // within the slop is never applied.
                if (!isDragging && Math.abs(event.getY() - downY) > touchSlop) {
                    isDragging = true;
                    startScrolling();
                }
                if (isDragging) {
                    doScroll(event.getY() - lastTouchY);
                }
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (isDragging) {
                    // Velocity in pixels per second; positive is downward, the same sign doScroll
                    // uses.
                    velocityTracker.computeCurrentVelocity(1000);
                    int vy = (int) velocityTracker.getYVelocity();
                    if (Math.abs(vy) > minFlingVelocity) {
                        lastScrollerY = 0;
                        settling = false;
                        // Flings from y 0 with limits far beyond any list; the ends are enforced
                        // by doScroll, whose false result makes the animator stop the fling.
                        scroller.fling(0, 0, 0, vy, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                        postOnAnimation(animator);
                    } else {
                        settle();
                    }
                } else {
                    // A release without a drag is a click, then a tap on the row under the finger.
                    performClick();
                    tapAt(event.getY());
                }
                releaseVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    // A cancelled drag is not flung, only settled onto the nearest item.
                    settle();
                }
                releaseVelocityTracker();
                break;
        }
        return true;
    }

    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * A tap on an item above or below the middle turns the wheel to it.
     */
    private void tapAt(float y) {
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Example: with rows of 120 px, a tap 250 px below the centre rounds to 2 items, and the
        // items scroll up 240 px so the item two rows down becomes current.
        int items = Math.round((y - centerY) / itemHeight);
        int target = currentItem + items;
        if (items == 0 || target < 0 || target >= getItemsCount()) {
            return;
        }
        startScrolling();
        lastScrollerY = 0;
        // Marked as settling, so when the scroll ends the animator tells the listeners directly
        // instead of settling again.
        settling = true;
        scroller.startScroll(0, 0, 0, -items * itemHeight, SETTLE_DURATION);
        postOnAnimation(animator);
    }

    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            for (OnWheelScrollListener l : new ArrayList<>(scrollingListeners)) {
                l.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener l : new ArrayList<>(scrollingListeners)) {
                l.onScrollingFinished(this);
            }
        }
        invalidate();
    }

    /**
     * Moves the items by delta pixels (positive: down, towards the first item), changing the
     * current item for every full item height; the wheel stops at the first and last item.
     * Returns false when it is held at an end.
     */
    private boolean doScroll(float delta) {
        int count = getItemsCount();
        if (count == 0) {
            return false;
        }
        scrollingOffset += delta;
        // Example: rows of 120 px, current 5, offset 250: shift is 2, pos 3, and the offset
        // becomes 10; the cast truncates toward zero, so less than one row is left either way.
        int shift = (int) (scrollingOffset / itemHeight);
        int pos = currentItem - shift;
        boolean atEnd = false;
        if (pos < 0) {
            pos = 0;
            atEnd = true;
        } else if (pos >= count) {
            pos = count - 1;
            atEnd = true;
        }
        // Only the rows actually moved are taken out of the offset, so a clamped position leaves
        // an excess, which the next check clears.
        scrollingOffset -= (currentItem - pos) * itemHeight;
        // At the first item the items may not move further down, at the last not further up; the
        // offset is dropped and the call reports the end.
        if ((pos == 0 && scrollingOffset > 0) || (pos == count - 1 && scrollingOffset < 0)) {
            scrollingOffset = 0;
            atEnd = true;
        }
        changeCurrent(pos);
        invalidate();
        return !atEnd;
    }

    /**
     * Turns the wheel the rest of the way to the nearest item.
     */
    private void settle() {
        int count = getItemsCount();
        int delta;
        // More than half a row moved towards a neighbour completes that step: offset 70 of 120
        // scrolls 50 more and doScroll advances the current item; otherwise the wheel springs back
        // by minus the offset.
        if (scrollingOffset > itemHeight / 2f && currentItem > 0) {
            delta = Math.round(itemHeight - scrollingOffset);
        } else if (scrollingOffset < -itemHeight / 2f && currentItem < count - 1) {
            delta = Math.round(-itemHeight - scrollingOffset);
        } else {
            delta = Math.round(-scrollingOffset);
        }
        // Already at rest: nothing is animated and the listeners are told at once that scrolling
        // finished.
        if (delta == 0) {
            scrollingOffset = 0;
            finishScrolling();
            return;
        }
        lastScrollerY = 0;
        settling = true;
        scroller.startScroll(0, 0, 0, delta, SETTLE_DURATION);
        postOnAnimation(animator);
    }

    private final Runnable animator = new Runnable() {
        @Override
        public void run() {
            // computeScrollOffset advances the scroller to the current time and returns false once
            // it has ended.
            boolean more = scroller.computeScrollOffset();
            int y = scroller.getCurrY();
            int delta = y - lastScrollerY;
            lastScrollerY = y;
            // A fling that reaches an end is stopped at once; settle and tap scrolls run to their
            // end regardless.
            if (delta != 0 && !doScroll(delta) && !settling) {
                scroller.forceFinished(true);
                more = false;
            }
            if (more && !scroller.isFinished()) {
                postOnAnimation(this);
                return;
            }
            // A fling rarely stops on a whole row, so its leftover offset is settled; a stop
            // within a pixel of rest, or the end of a settle, clears the offset and tells the
            // listeners.
            if (!settling && Math.abs(scrollingOffset) >= 1) {
                settle();
            } else {
                settling = false;
                scrollingOffset = 0;
                finishScrolling();
            }
        }
    };
}
