package com.ralvadex.dm.lib.core.utils.helpers;

/**
 * Text checks where null, empty and whitespace-only all count as blank.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isBlank(CharSequence value) {
        if (value == null) {
            return true;
        }
        for (int i = 0; i < value.length(); i++) {
            if (!Character.isWhitespace(value.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNotBlank(CharSequence value) {
        return !isBlank(value);
    }
}
