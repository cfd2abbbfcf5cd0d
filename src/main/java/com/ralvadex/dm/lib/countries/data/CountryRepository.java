package com.ralvadex.dm.lib.countries.data;

import com.ralvadex.dm.lib.features.countries.data.model.AuthCountry;

import g.a.v;

import java.util.List;
import java.util.Locale;

public interface CountryRepository {

  /**
   * Returns countries whose localized name contains the query, ignoring case.
   */
  v<List<AuthCountry>> searchCountries(Locale locale, String queryText);

  /**
   * Looks up a country by its code.
   */
  v<AuthCountry> findCountryByCode(String isoCode);
}
