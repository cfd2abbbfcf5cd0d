/*
 * Turns numeric prices into display text using the device's default locale, and falls back to
 * string resources when a value is missing. formatCurrency and formatCurrencyOrLabel both lead
 * into formatCurrencyWithFallback, which builds a locale currency formatter. formatRange reuses
 * that path with the default locale's own currency, then removes the symbol from each formatted
 * end.
 */
package com.ralvadex.dm.lib.storage.injection;

import android.content.Context;

import com.ralvadex.dm.lib.StringRes;
import com.ralvadex.dm.lib.u.t.i0.reactive.NumberFormats;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;
import java.util.Objects;

/**
 * Formats prices and currency amounts for display.
 */
public class CurrencyFormatter {

    private final Context context;

    public CurrencyFormatter(Context context, ValueFormatter valueFormatter) {
        this.context = context;
    }

    /**
     * Removes every occurrence of the symbol the default locale uses for this currency, leaving a
     * bare number string.
     */
    private String stripCurrencySymbol(String currencyValue, String currencyCode) {
        String symbol = Currency.getInstance(currencyCode).getSymbol(Locale.getDefault());
        return currencyValue.replace(symbol, "").trim();
    }

    public String formatPrice(Double price, String currencySymbol) {
        if (price == null) {
            return context.getString(StringRes.missing_price);
        }
        // No fraction digits are written. The caller's symbol is appended after a space rather
        // than placed by the locale.
        return NumberFormats.formatWithDigits(price, 0) + " " + currencySymbol;
    }

    public String formatCurrency(Number number, String currency) {
        return formatCurrencyOrLabel(number, currency, true);
    }

    public String formatCurrencyWithFallback(Number number, String currency, int fallback) {
        NumberFormat formatter = NumberFormat.getCurrencyInstance(Locale.getDefault());
        if (currency != null) {
            formatter.setCurrency(Currency.getInstance(currency));
        }
        if (number != null) {
            // Hide fractional part if it's less than one cent
            if ((number.doubleValue() % 1) < 0.01) {
                formatter.setMaximumFractionDigits(0);
            }
            return formatter.format(number);
        } else {
            return context.getString(fallback);
        }
    }

    public String formatCurrencyOrLabel(Number number, String currency, boolean free) {
        // The free flag only selects which fallback string resource is shown when the number is
        // null.
        if (free) {
            return formatCurrencyWithFallback(number, currency, StringRes.default_price_fallback);
        } else {
            return formatCurrencyWithFallback(number, currency, StringRes.alternative_price_fallback);
        }
    }


    public String formatRange(Number min, Number max) {
        if (min == null && max == null) {
            return context.getString(StringRes.missing_price);
        }

        final Locale locale = Locale.getDefault();
        // The caller passes no currency, so both ends are formatted in the default locale's
        // currency.
        String currency = Currency.getInstance(locale).getCurrencyCode();
        // Objects.equals also needs the same boxed type, so Integer 5 and Double 5.0 fall through
        // and are shown as a range.
        if (Objects.equals(min, max)) {
            return stripCurrencySymbol(formatCurrency(min, currency), currency);
        }

        if (min == null) {
            // just maximum
            return stripCurrencySymbol(formatCurrency(max, currency), currency);
        }

        if (max == null) {
            // just minimum
            return stripCurrencySymbol(formatCurrency(min, currency), currency);
        }

        // range
        return String.format(locale, "%s - %s", stripCurrencySymbol(formatCurrency(min, currency), currency), stripCurrencySymbol(formatCurrency(max, currency), currency));
    }

}
