/*
 * Banner pager that auto-advances through an AutoPlayer and shares touches with its parent. The
 * player drives pages through the Playable below, a touch down pauses it, and an up or cancel
 * resumes it. Horizontal drags are kept from the parent. The Playable's total count comes from the
 * adapter stored by setAdapter(BannerAdapter).
 */
package com.zenvivik.online.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.zenvivik.online.adapter.BannerAdapter;

public class InnerViewPager extends ViewPager {
    protected int mTimeInterval = 4000;
    private BannerAdapter mBannerAdapter;
    private float mDownX;
    private float mDownY;
    private AutoPlayer mAutoPlayer;
    /**
     * Field initializers run before the constructor body, so this object already exists when init
     * hands it to the player.
     */
    private AutoPlayer.Playable mGalleryPlayable = new AutoPlayer.Playable() {
        @Override
        public void playTo(int to) {
            setCurrentItem(to, true);
        }

        @Override
        public void playNext() {
            // Moves one page from the one shown, with smooth scrolling; ViewPager clamps an index
            // past either end.
            setCurrentItem(getCurrentItem() + 1, true);
        }

        @Override
        public void playPrevious() {
            setCurrentItem(getCurrentItem() - 1, true);
        }

        @Override
        public int getTotal() {
            return mBannerAdapter.getCount();
        }

        @Override
        public int getCurrent() {
            return getCurrentItem();
        }
    };

    public InnerViewPager(Context context) {
        super(context);
        init();
    }

    public InnerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        /**
         * 自动轮播
         */
        mAutoPlayer = new AutoPlayer(mGalleryPlayable)
                .setPlayRecycleMode(AutoPlayer.PlayRecycleMode.play_back);
        mAutoPlayer.setTimeInterval(mTimeInterval);
    }

    public void beginPlay() {
        mAutoPlayer.play();
    }
    public void skipNext() {
        mAutoPlayer.skipNext();
    }

    public void pause() {
        mAutoPlayer.pause();
    }

    public void resume() {
        mAutoPlayer.resume();
    }
    /**
     * Only forwards the count to the indicator; the pager keeps no reference to it.
     */
    public void setDotNum(int num,PagerIndicator dot) {
        if(dot!=null){
            dot.setNum(num);
        }
    }

    public void setTimeInterval(int interval) {
        mAutoPlayer.setTimeInterval(interval);
    }

    public void setAdapter(BannerAdapter adapter) {
        mBannerAdapter = adapter;
        super.setAdapter(adapter);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                mDownX = ev.getX();
                mDownY = ev.getY();
                if (mAutoPlayer != null) {
                    mAutoPlayer.pause();
                }
                break;
            }
            case MotionEvent.ACTION_MOVE:
                // Compares drift from the down point on each axis: dx 30 and dy 10 keep the
                // gesture in the pager, while dx 5 and dy 40 let a vertically scrolling parent
                // take it.
                if(Math.abs(ev.getX()-mDownX)>Math.abs(ev.getY()-mDownY)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // Releasing the block here keeps the parent from staying locked out of later
                // gestures.
                getParent().requestDisallowInterceptTouchEvent(false);
                if (mAutoPlayer != null) {
                    mAutoPlayer.resume();
                }
                break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
