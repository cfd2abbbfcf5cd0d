package com.ralvadex.dm.lib.pincreate;

import com.ralvadex.dm.lib.navigation.ScreenStruct;

import g.a.v;

public interface ProfileApi {

    /**
     * Emits the next screen for the given PIN code.
     */
    v<ScreenStruct> fetchProfile(String pinCode);
}
