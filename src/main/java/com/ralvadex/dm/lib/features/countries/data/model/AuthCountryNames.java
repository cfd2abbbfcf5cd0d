/*
 * Chooses a country's display name for a locale and looks up a resource id from its country code.
 * getLocalizedName reads the locale from the Context's current configuration and passes it to
 * getNameForLocale, which matches on language alone except for English, where it also checks the
 * region. The result is whatever the matching AuthCountry field holds, which is null if that field
 * was never set.
 */
package com.ralvadex.dm.lib.features.countries.data.model;

import android.content.Context;

import com.ralvadex.dm.lib.country.codes.CountryCodeLookup;

import java.util.Locale;

public class AuthCountryNames {

    public static String getLocalizedName(AuthCountry country, Context context) {
        Locale currentLocale = context.getResources().getConfiguration().locale;
        return getNameForLocale(country, currentLocale);
    }

    public static String getNameForLocale(AuthCountry country, Locale locale) {
        switch (locale.getLanguage()) {
            case "ar":
                return country.ar;
            case "de":
                return country.de;
            case "en":
                // Example: en-US returns en_US, while en-GB, en-AU or plain en with an empty
                // country all return en_GB.
                if (locale.getCountry().equals("US")) {
                    return country.en_US;
                } else {
                    return country.en_GB;
                }
            case "es":
                return country.es;
            case "fr":
                return country.fr;
            case "it":
                return country.it;
            case "nl":
                return country.nl;
            case "ru":
                return country.ru;
            case "uk":
                return country.uk;
            // Any other language, such as pt, falls back to the British English name.
            default:
                return country.en_GB;
        }
    }

    public static int getFlagResId(AuthCountry country) {
        return CountryCodeLookup.getCountryStringRes(country.code);
    }
}
