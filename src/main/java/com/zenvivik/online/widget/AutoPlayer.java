package com.zenvivik.online.widget;

import android.os.Handler;
import android.os.Looper;

/**
 * Moves a Playable (a banner pager) one item forward every time interval on the main thread.
 * At the last item it either runs back towards the first (play_back) or jumps to the first
 * (repeat_from_start).
 */
public class AutoPlayer {
    /**
     * What happens after the last item.
     */
    public enum PlayRecycleMode {
        /** go back item by item towards the first, then forward again */
        play_back,
        /** jump back to the first item */
        repeat_from_start
    }

    /**
     * What the player moves.
     */
    public interface Playable {
        void playTo(int to);

        void playNext();

        void playPrevious();

        int getTotal();

        int getCurrent();
    }

    private final Playable mPlayable;
    /**
     * Ticks run on the main thread. skipNext calls the Playable on whatever thread calls it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private PlayRecycleMode mPlayRecycleMode = PlayRecycleMode.repeat_from_start;
    private int mTimeInterval = 4000;
    private boolean mPlaying = false;
    private boolean mPaused = false;
    /**
     * Used only in play_back; it survives pause and resume.
     */
    private boolean mForward = true;

    private final Runnable mTicker = new Runnable() {
        @Override
        public void run() {
            // Stops a tick that fires after pause() or when playing is off.
            if (!mPlaying || mPaused) {
                return;
            }
            playStep();
            // Each tick posts the next one, so playing continues until it is paused.
            schedule();
        }
    };

    public AutoPlayer(Playable playable) {
        this.mPlayable = playable;
    }

    public AutoPlayer setPlayRecycleMode(PlayRecycleMode mode) {
        if (mode != null) {
            mPlayRecycleMode = mode;
        }
        return this;
    }

    /**
     * Milliseconds between two moves; takes effect from the next move.
     */
    public void setTimeInterval(int interval) {
        // Values of 0 or less are ignored and the old interval stays.
        if (interval > 0) {
            mTimeInterval = interval;
        }
    }

    /**
     * Starts playing from the current item; the first move comes one interval later.
     */
    public void play() {
        mPlaying = true;
        mPaused = false;
        schedule();
    }

    /**
     * Stops the timer; resume() continues.
     */
    public void pause() {
        mPaused = true;
        mHandler.removeCallbacks(mTicker);
    }

    /**
     * Continues after pause(); does nothing if play() was never called.
     */
    public void resume() {
        // Without an earlier play() nothing is scheduled.
        mPaused = false;
        if (mPlaying) {
            schedule();
        }
    }

    /**
     * Moves one item now and starts a new interval.
     */
    public void skipNext() {
        // Moves even while not playing; the timer restarts only while playing.
        playStep();
        if (mPlaying && !mPaused) {
            schedule();
        }
    }

    private void schedule() {
        // Removing before posting keeps a single pending tick, so repeated play() or resume()
        // calls cannot speed it up.
        mHandler.removeCallbacks(mTicker);
        mHandler.postDelayed(mTicker, mTimeInterval);
    }

    private void playStep() {
        int total = mPlayable.getTotal();
        // With 0 or 1 items nothing moves, but the timer keeps running.
        if (total <= 1) {
            return;
        }
        int current = mPlayable.getCurrent();
        if (mPlayRecycleMode == PlayRecycleMode.play_back) {
            // The direction flips at either end before the move. With 3 items starting at 0: 0, 1,
            // 2, 1, 0, 1, and so on.
            if (mForward && current >= total - 1) {
                mForward = false;
            } else if (!mForward && current <= 0) {
                mForward = true;
            }
            if (mForward) {
                mPlayable.playNext();
            } else {
                mPlayable.playPrevious();
            }
        } else {
            // With 3 items: 0, 1, 2, 0, 1, and so on.
            if (current >= total - 1) {
                mPlayable.playTo(0);
            } else {
                mPlayable.playNext();
            }
        }
    }
}
