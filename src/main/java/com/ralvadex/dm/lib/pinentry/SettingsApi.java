package com.ralvadex.dm.lib.pinentry;

import com.ralvadex.dm.lib.navigation.ScreenStruct;

import g.a.v;

public interface SettingsApi {

    /**
     * Emits a screen without needing a PIN.
     */
    v<ScreenStruct> fetchSettings();

    /**
     * Emits a screen for the given PIN code.
     */
    v<ScreenStruct> fetchSettingsFor(String pinCode);
}
