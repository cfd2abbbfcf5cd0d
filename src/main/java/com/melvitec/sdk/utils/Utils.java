package com.melvitec.sdk.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collection;

/**
 * Argument checks run by the repositories before a request is sent, and small string helpers.
 * Every check throws IllegalArgumentException with the given message, so a bad argument never
 * reaches the server.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * An id is valid when it is a non-blank string or a positive number.
     */
    private static boolean isValidId(Object id) {
        if (id == null) {
            return false;
        }
        if (id instanceof CharSequence) {
            return id.toString().trim().length() > 0;
        }
        if (id instanceof Number) {
            return ((Number) id).longValue() > 0;
        }
        return true;
    }

    private static boolean isEmpty(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof CharSequence) {
            return ((CharSequence) value).length() == 0;
        }
        if (value instanceof Collection) {
            return ((Collection<?>) value).isEmpty();
        }
        return false;
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void requireNotNull(Object value, String message) {
        checkNotNull(value, message);
    }

    public static void checkStringNotNull(String value, String message) {
        checkNotNull(value, message);
    }

    public static void checkNotEmpty(Object value, String message) {
        if (isEmpty(value)) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkValidId(Object id, String message) {
        if (!isValidId(id)) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkId(Object id, String message) {
        checkValidId(id, message);
    }

    /** An object id is optional (the API leaves a null one out); one that is given must be valid. */
    public static void checkObjectId(Object id, String message) {
        if (id != null) {
            checkValidId(id, message);
        }
    }

    public static void checkValid(Object id, String message) {
        checkValidId(id, message);
    }

    public static void requireValid(Object id, String message) {
        checkValidId(id, message);
    }

    public static void requireValidId(Object id, String message) {
        checkValidId(id, message);
    }

    public static void requireNotNullId(Object id, String message) {
        checkValidId(id, message);
    }

    public static void checkValidCompanyId(Object id, String message) {
        checkValidId(id, message);
    }

    public static void requireValidCompanyId(Object id, String message) {
        checkValidId(id, message);
    }

    public static void checkNationalSalesCompanyId(Object id, String message) {
        checkValidId(id, message);
    }

    /**
     * Null passes; a present id must be valid.
     */
    public static void checkValidIdIfPresent(Object id, String message) {
        if (id != null) {
            checkValidId(id, message);
        }
    }

    public static void checkValidOrNull(Object id, String message) {
        checkValidIdIfPresent(id, message);
    }

    /**
     * Keeps the digits of a phone number and a leading plus, dropping spaces, brackets and dashes:
     * "+7 (900) 123-45-67" becomes "+79001234567".
     */
    public static String normalizePhone(String phone) {
        if (phone == null) {
            return null;
        }
        String trimmed = phone.trim();
        StringBuilder sb = new StringBuilder();
        if (trimmed.startsWith("+")) {
            sb.append('+');
        }
        for (int i = 0; i < trimmed.length(); i++) {
            char c = trimmed.charAt(i);
            if (c >= '0' && c <= '9') {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Base64 (no line breaks) of the UTF-8 bytes; null stays null.
     */
    public static String encode(String value) {
        if (value == null) {
            return null;
        }
        return Base64.getEncoder().encodeToString(value.getBytes(StandardCharsets.UTF_8));
    }
}
