/*
 * Fetches a ScreenStruct for a given PIN code, as an RxJava Single.
 */
package com.ralvadex.dm.lib.pincreate;

import com.ralvadex.dm.lib.navigation.ScreenStruct;

import io.reactivex.Single;

public interface ProfileApi {

    Single<ScreenStruct> fetchProfile(String pinCode);
}
