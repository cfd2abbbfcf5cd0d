/*
 * Contract whose Single emits a screen description for the selected country.
 */
package com.ralvadex.dm.lib.di.phone;

import com.ralvadex.dm.lib.navigation.ScreenStruct;

import io.reactivex.Single;

public interface PhoneCountryApi {
    Single<ScreenStruct> fetchSelectedCountry();
}
