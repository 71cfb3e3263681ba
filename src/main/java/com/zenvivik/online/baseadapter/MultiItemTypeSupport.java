/*
 * Lets an adapter choose a layout and view type for each item.
 */
package com.zenvivik.online.baseadapter;

public interface MultiItemTypeSupport<T>
{
    int getLayoutId(int position, T t);

    int getViewTypeCount();

    int getItemViewType(int position, T t);
}
