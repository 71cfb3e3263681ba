/*
 * Holds stateless static helpers for strings and input fields. The two patterns back the phone and
 * digit checks. noEmoji fits an EditText with an emoji filter followed by a length cap, and the
 * four public variants only pass it 12, 20, 50 or 255.
 */
package com.zenvivik.online.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.Toast;

import java.util.regex.Pattern;

/**
 * Text helpers: null-safe strings, phone and number checks, coloured text, and input filters
 * that refuse emoji and cap the length.
 */
public class TextUtil {

    /**
     * Both patterns are anchored and matched with matches() on trimmed text, so the whole input
     * must fit: " 12345678901 " passes, but "123456789012" has twelve digits and fails.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern NUMBER = Pattern.compile("^\\d+$");

    /** dft when msg is null, empty or "null", else msg. */
    public static String getUnNullString(String msg, String dft) {
        return (TextUtils.isEmpty(msg) || "null".equals(msg)) ? dft : msg;
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isMobileNumber(String text) {
        return text != null && MOBILE.matcher(text.trim()).matches();
    }

    /** Digits only (at least one). */
    public static boolean isNumber(String text) {
        return text != null && NUMBER.matcher(text.trim()).matches();
    }

    /** text drawn in the given colour value. */
    public static SpannableString getSpannableString(String text, int color) {
        SpannableString span = new SpannableString(text);
        // The span covers the whole text; with EXCLUSIVE_EXCLUSIVE, characters later inserted at
        // either end are not coloured.
        span.setSpan(new ForegroundColorSpan(color), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static void noEmojiEditAdd12Length(EditText editText, Context context) {
        noEmoji(editText, context, 12);
    }

    public static void noEmojiEditAdd20Length(EditText editText, Context context) {
        noEmoji(editText, context, 20);
    }

    public static void noEmojiEditAdd50Length(EditText editText, Context context) {
        noEmoji(editText, context, 50);
    }

    public static void noEmojiEditAdd255Length(EditText editText, Context context) {
        noEmoji(editText, context, 255);
    }

    private static void noEmoji(EditText editText, final Context context, int maxLength) {
        InputFilter emojiFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Stays null while no emoji char is seen, so the common case copies nothing and
                // returns null, which keeps the input unchanged.
                StringBuilder kept = null;
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (isEmojiChar(c)) {
                        if (kept == null) {
                            // On the first emoji char, the chars before it are copied; after that,
                            // non-emoji chars are appended and emoji chars dropped, so "ab", a
                            // surrogate pair, "c" yields "abc".
                            kept = new StringBuilder(source.subSequence(start, i));
                        }
                    } else if (kept != null) {
                        kept.append(c);
                    }
                }
                if (kept == null) {
                    return null;
                }
                Toast.makeText(context, "不支持输入表情", Toast.LENGTH_SHORT).show();
                return kept;
            }
        };
        // setFilters replaces any filters set before, such as an XML maxLength; the emoji filter
        // runs first, so the length cap counts only the kept chars.
        editText.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(maxLength)});
    }

    /** Surrogate halves (emoji and other astral symbols) and the BMP symbol blocks. */
    private static boolean isEmojiChar(char c) {
        // Works on single chars, so each half of a surrogate pair is refused on its own.
        return Character.isSurrogate(c)
                || (c >= 0x2600 && c <= 0x27BF)
                || (c >= 0x2B00 && c <= 0x2BFF)
                || c == 0xFE0F || c == 0x200D;
    }
}
