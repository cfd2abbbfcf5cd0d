package com.ralvadex.dm.lib.features.profile.storage;

import com.ralvadex.dm.lib.navigation.ScreenStruct;

public class ProfileKeyFactory {
    /** The screen keys ScreenRouter maps to activities; the same strings this class opens them by. */
    public final String KEY_USER_PROFILE = "KEY_USER_PROFILE";

    public ScreenStruct create() {
        // A fixed key, so every call yields a screen entry for the same profile screen.
        return new ScreenStruct("KEY_USER_PROFILE");
    }
}
