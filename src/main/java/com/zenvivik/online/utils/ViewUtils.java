/*
 * Collects, in depth-first order, the descendants of a root view group that match a class, through
 * a recursive walk that appends to one shared list; the root itself is not tested.
 */
package com.zenvivik.online.utils;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * View tree helpers.
 */
public class ViewUtils {

    /** All views below root (depth first) that are instances of type. */
    public static <T extends View> List<T> find(ViewGroup root, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(root, type, found);
        return found;
    }

    private static <T extends View> void collect(ViewGroup group, Class<T> type, List<T> found) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            // A matching view group is both added and searched, so nested matches are found too.
            if (child instanceof ViewGroup) {
                collect((ViewGroup) child, type, found);
            }
        }
    }
}
