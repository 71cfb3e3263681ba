package com.zenvivik.online.payment;

import android.text.TextUtils;

/**
 * Parses the raw Alipay pay result "resultStatus={9000};result={...};memo={...}" into its parts.
 */
public class Result {
    private static final String[] KEYS = {"resultStatus", "result", "memo"};

    public String resultStatus;
    public String result;
    public String memo;

    public Result(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            // Empty or null input leaves all three fields null.
            return;
        }
        resultStatus = valueOf(rawResult, "resultStatus");
        result = valueOf(rawResult, "result");
        memo = valueOf(rawResult, "memo");
    }

    /** Where "key={" starts (at the start or after ';'), or -1. */
    private static int startOf(String raw, String key) {
        String part = key + "={";
        if (raw.startsWith(part)) {
            return 0;
        }
        int i = raw.indexOf(";" + part);
        return i < 0 ? -1 : i + 1;
    }

    /** The text between "key={" and the "}" that closes it before the next part. */
    private static String valueOf(String raw, String key) {
        int start = startOf(raw, key);
        if (start < 0) {
            return null;
        }
        // Skip past "key={"; for "memo" that is 4 + 2 = 6 characters.
        start += key.length() + 2;
        int end = raw.length();
        for (String other : KEYS) {
            int next = startOf(raw, other);
            // The value ends one character before the ';' of the nearest later part. The last part
            // runs to the end of the string.
            if (next > start && next - 1 < end) {
                end = next - 1;
            }
        }
        String value = raw.substring(start, end);
        // Drop the closing brace; a value without one is returned unchanged.
        return value.endsWith("}") ? value.substring(0, value.length() - 1) : value;
    }
}
