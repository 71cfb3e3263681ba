package com.zenvivik.online.widget.wheel.flowlayout;

/**
 * Told when a spec value is chosen in a ShoppingSelectView: title is the spec's name (e.g. a
 * colour or size heading), smallTitle the chosen value's name and id its spValueId.
 */
public interface OnSelectedListener {
    /**
     * Called only when the chosen value changes. Tapping the value already chosen calls nothing.
     */
    void onSelected(String title, String smallTitle, String id);
}
