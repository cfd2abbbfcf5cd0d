/*
 * Sorts a list of countries in place by name for one fixed locale, ignoring case, and returns the
 * same list so the sorter can serve as an RxJava map step.
 */
package com.ralvadex.dm.lib.countries.data;

import com.ralvadex.dm.lib.features.countries.data.model.AuthCountry;
import com.ralvadex.dm.lib.features.countries.data.model.AuthCountryNames;

import io.reactivex.functions.Function;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class LocalizedCountrySorter implements Function<List<AuthCountry>, List<AuthCountry>> {
  public final Locale locale;

  public LocalizedCountrySorter(Locale locale) {
    this.locale = locale;
  }

  @Override public final List<AuthCountry> apply(List<AuthCountry> countries) {
    // compareToIgnoreCase compares character by character rather than with a locale collator.
    Collections.sort(countries,
        (c1, c2) -> AuthCountryNames.getNameForLocale(c1, locale).compareToIgnoreCase(AuthCountryNames.getNameForLocale(c2, locale)));
    return countries;
  }
}
