package com.ralvadex.dm.lib.u.t.i0.reactive;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Numbers as the screens show them: in the device locale, with its grouping and decimal signs.
 */
public final class NumberFormats {

    private NumberFormats() {
    }

    /**
     * Always two fraction digits, for amounts of points and money.
     */
    public static String formatTwoDecimals(double value) {
        return formatRange(value, 2, 2, Locale.getDefault());
    }

    public static String formatInteger(int value) {
        return NumberFormat.getIntegerInstance(Locale.getDefault()).format(value);
    }

    /**
     * Rounded to a whole number.
     */
    public static String formatWholeNumber(double value) {
        return formatRange(value, 0, 0, Locale.getDefault());
    }

    /**
     * At most maxDigits fraction digits; trailing zeros are left out.
     */
    public static String formatMaxDigits(double value, int maxDigits) {
        return formatRange(value, 0, maxDigits, Locale.getDefault());
    }

    /**
     * Exactly digits fraction digits.
     */
    public static String formatWithDigits(double value, int digits) {
        return formatRange(value, digits, digits, Locale.getDefault());
    }

    public static String getNumber(double value, int digits) {
        return formatWithDigits(value, digits);
    }

    /**
     * Up to two fraction digits.
     */
    public static String format(double value) {
        return formatMaxDigits(value, 2);
    }

    public static String formatRange(double value, int minDigits, int maxDigits, Locale locale) {
        NumberFormat format = NumberFormat.getNumberInstance(locale);
        format.setMinimumFractionDigits(minDigits);
        format.setMaximumFractionDigits(maxDigits);
        return format.format(value);
    }
}
