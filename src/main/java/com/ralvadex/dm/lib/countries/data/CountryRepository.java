/*
 * Declares asynchronous country lookups: a search by name in a given locale and a lookup by ISO
 * code, both returning RxJava Singles.
 */
package com.ralvadex.dm.lib.countries.data;

import com.ralvadex.dm.lib.features.countries.data.model.AuthCountry;

import io.reactivex.Single;

import java.util.List;
import java.util.Locale;

public interface CountryRepository {

  Single<List<AuthCountry>> searchCountries(Locale locale, String queryText);

  Single<AuthCountry> findCountryByCode(String isoCode);
}
