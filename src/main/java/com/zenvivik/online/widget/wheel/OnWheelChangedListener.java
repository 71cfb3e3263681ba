package com.zenvivik.online.widget.wheel;

/**
 * Told when a WheelView's current item changes, by a drag or by setCurrentItem.
 */
public interface OnWheelChangedListener {
    /**
     * Called only when the item really changes, so oldValue and newValue differ.
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
