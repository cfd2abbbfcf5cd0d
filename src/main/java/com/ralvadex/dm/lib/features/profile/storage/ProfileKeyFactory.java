package com.ralvadex.dm.lib.features.profile.storage;

import com.ralvadex.dm.lib.navigation.ScreenStruct;

public class ProfileKeyFactory {
    public ScreenStruct create() {
        // A fixed key, so every call yields a screen entry for the same profile screen.
        return new ScreenStruct("KEY_USER_PROFILE");
    }
}
