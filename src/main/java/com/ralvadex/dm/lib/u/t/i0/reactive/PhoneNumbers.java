package com.ralvadex.dm.lib.u.t.i0.reactive;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

/**
 * Phone number checks on top of libphonenumber.
 */
public final class PhoneNumbers {

    private PhoneNumbers() {
    }

    /**
     * Keeps the digits and a leading plus, dropping spaces, brackets, dashes and the like.
     */
    public static String stripNonDialChars(String number) {
        StringBuilder result = new StringBuilder(number.length());
        for (int i = 0; i < number.length(); i++) {
            char c = number.charAt(i);
            if (Character.isDigit(c) || (c == '+' && result.length() == 0)) {
                result.append(c);
            }
        }
        return result.toString();
    }

    /**
     * Whether the number is a valid one; a number without a leading plus is read as a number of
     * the given region (ISO country code).
     */
    public static boolean isValidNumber(PhoneNumberUtil phoneUtil, String number, String region) {
        try {
            Phonenumber.PhoneNumber parsed = phoneUtil.parse(number, region);
            return phoneUtil.isValidNumber(parsed);
        } catch (NumberParseException e) {
            return false;
        }
    }

    /**
     * Whether the number has the E.164 shape: a plus, then 2 to 15 digits, the first not 0.
     */
    public static boolean isE164Format(String number) {
        return number != null && number.matches("\\+[1-9]\\d{1,14}");
    }

    /**
     * Formats the number digit by digit as libphonenumber does while typing, for the device's
     * region; a number with a leading plus is grouped by its own country code.
     */
    public static String formatAsYouType(PhoneNumberUtil phoneUtil, String number) {
        com.google.i18n.phonenumbers.AsYouTypeFormatter formatter =
                phoneUtil.getAsYouTypeFormatter(java.util.Locale.getDefault().getCountry());
        String result = number;
        for (int i = 0; i < number.length(); i++) {
            result = formatter.inputDigit(number.charAt(i));
        }
        return result;
    }
}
