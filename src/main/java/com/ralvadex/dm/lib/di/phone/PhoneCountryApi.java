package com.ralvadex.dm.lib.di.phone;

import com.ralvadex.dm.lib.navigation.ScreenStruct;

import g.a.v;

/**
 * Supplies the currently selected country as a screen.
 */
public interface PhoneCountryApi {
    v<ScreenStruct> fetchSelectedCountry();
}
