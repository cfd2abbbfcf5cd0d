package com.ralvadex.dm.lib.di.services;

import com.ralvadex.dm.lib.navigation.ScreenStruct;

import g.a.v;

/**
 * Country lookups returned as single-value reactive results.
 */
public interface CountryService {
    /**
     * Emits the screen for the given country id.
     */
    v<ScreenStruct> fetchCountryInfo(String countryId);

    v<Integer> observeCountryCount();
}
