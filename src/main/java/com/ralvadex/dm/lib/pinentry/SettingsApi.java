/*
 * Supplies ScreenStruct results as RxJava Singles, either with no argument or for a given PIN
 * code.
 */
package com.ralvadex.dm.lib.pinentry;

import com.ralvadex.dm.lib.navigation.ScreenStruct;

import io.reactivex.Single;

public interface SettingsApi {

    Single<ScreenStruct> fetchSettings();

    Single<ScreenStruct> fetchSettingsFor(String pinCode);
}
