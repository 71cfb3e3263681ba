package com.zenvivik.online.utils;

import java.util.Map;

/**
 * Map helpers.
 */
public class MapUtils {

    /** The map's values joined by spaces, e.g. a spec {"1":"红色","2":"XL"} -> "红色 XL". */
    public static String getValue(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        if (map != null) {
            // The text follows the map's iteration order; a HashMap may order the spec values
            // differently.
            for (String value : map.values()) {
                // Null values are skipped and add no extra space.
                if (value == null) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(value);
            }
        }
        return sb.toString();
    }
}
