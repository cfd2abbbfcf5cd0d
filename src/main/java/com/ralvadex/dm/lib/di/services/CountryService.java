/*
 * Contract with two single-value requests: a screen description for a given country id, and a
 * count of countries.
 */
package com.ralvadex.dm.lib.di.services;

import com.ralvadex.dm.lib.navigation.ScreenStruct;

import io.reactivex.Single;

public interface CountryService {
    Single<ScreenStruct> fetchCountryInfo(String countryId);

    Single<Integer> observeCountryCount();
}
