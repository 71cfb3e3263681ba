package com.zenvivik.online.widget;

/**
 * Contract for a page indicator: set the count and selection, and read both back.
 */
public interface PagerIndicator {
    void setNum(int num);

    void setSelected(int selected);
    int getTotal();
    int getCurrentIndex();
}
