/*
 * Answers country searches and code lookups from a JSON raw resource that Gson parses into
 * AuthCountry objects. Both public methods start from loadCountries, which defers the read until
 * subscription. The parsed list is kept in a field, and the resource is read again only while that
 * list is empty. Filtering and lookup run on the computation scheduler, and search results are
 * then sorted by LocalizedCountrySorter for the same locale.
 */
package com.ralvadex.dm.lib.countries.data;

import android.content.Context;

import com.ralvadex.dm.lib.RawIds;
import com.ralvadex.dm.lib.features.countries.data.model.AuthCountry;
import com.ralvadex.dm.lib.features.countries.data.model.AuthCountryNames;
import com.ralvadex.dm.lib.u.h.a;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Single;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CountryRepositoryImpl implements CountryRepository {
  /**
   * Starts empty, which makes the first subscription read and parse the resource.
   */
  private List<AuthCountry> cachedCountries = Collections.emptyList();
  private final Context context;
  private final Gson gson;

  public CountryRepositoryImpl(@a Context context, Gson gson) {
    this.context = context;
    this.gson = gson;
  }

  private Single<List<AuthCountry>> loadCountries() {
    // fromCallable defers the read to subscription time and turns an IOException into an error on
    // the Single.
    return Single.fromCallable(this::readCountriesFromRaw);
  }

  private List readCountriesFromRaw() throws IOException {
    if (cachedCountries.isEmpty()) {
      InputStream inputStream = context.getResources().openRawResource(RawIds.countries);
      try {
        BufferedReader r = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder total = new StringBuilder();
        String line = r.readLine();
        while (line != null) {
          total.append(line);
          line = r.readLine();
        }
        String json = total.toString();
        // The anonymous TypeToken keeps the generic List<AuthCountry> type, so Gson builds
        // AuthCountry elements rather than maps.
        cachedCountries = gson.fromJson(json, new TypeToken<List<AuthCountry>>() {
        }.getType());
      } finally {
        try {
          inputStream.close();
        } catch (Exception ignore) {

        }
      }
    }

    return cachedCountries;
  }

  @Override public Single<List<AuthCountry>> searchCountries(final Locale locale, String queryText) {
    // Lowercasing both the query and each name makes the substring match case-insensitive, and an
    // empty query matches every country.
    final String targetQuery = queryText.toLowerCase();
    return loadCountries().map(list -> {
          List<AuthCountry> rs = new ArrayList<>();
          for (AuthCountry country : list) {
            final String countryName = AuthCountryNames.getNameForLocale(country, locale)
                .toLowerCase();
            if (countryName.contains(targetQuery)) {
              rs.add(country);
            }
          }
          return rs;
        }
    ).map(new LocalizedCountrySorter(locale)).subscribeOn(io.reactivex.schedulers.Schedulers.computation());
  }

  @Override public Single<AuthCountry> findCountryByCode(final String isoCode) {
    return loadCountries().map(list -> {
      final String code = isoCode.toUpperCase();
      for (AuthCountry country : list) {
        if (country.code.equals(code)) {
          return country;
        }
      }
          // With no matching code, the first country in the list is returned; an empty list makes
          // get throw, and the Single fails.
          return list.get(0);
        }
    ).subscribeOn(io.reactivex.schedulers.Schedulers.computation());
  }
}
