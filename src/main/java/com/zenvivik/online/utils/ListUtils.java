package com.zenvivik.online.utils;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * List helpers.
 */
public class ListUtils {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /** The items joined by ",", e.g. [1, 2] -> "1,2"; "" for none. */
    public static String join(List<String> list) {
        if (list == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String item : list) {
            // A null item is appended as the text "null".
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(item);
        }
        return sb.toString();
    }

    /** Removes repeated items in place, keeping the first of each in order. */
    public static void distinctList(List<String> list) {
        if (list == null) {
            return;
        }
        // LinkedHashSet keeps first-seen order. The list must support clear and addAll, so a
        // fixed-size list from Arrays.asList throws.
        LinkedHashSet<String> set = new LinkedHashSet<>(list);
        list.clear();
        list.addAll(set);
    }
}
