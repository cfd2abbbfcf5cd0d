package com.ralvadex.dm.lib.helpsupport;

import android.os.Bundle;

import com.ralvadex.dm.lib.navigation.ScreenStruct;

public class HelpAndSupportRoutes {
    /** The screen keys ScreenRouter maps to activities; the same strings this class opens them by. */
    public final String KEY_HELP_AND_SUPPORT_UNAVAILABLE = "KEY_HELP_AND_SUPPORT_UNAVAILABLE";


    /**
     * A route with no arguments bundle.
     */
    public ScreenStruct helpAndSupportRoute() {
        return new ScreenStruct("KEY_HELP_AND_SUPPORT");
    }

    public ScreenStruct helpAndSupportUnavailableRoute() {
        // The unavailable route always carries a Bundle, even though it is left empty.
        Bundle dat = new Bundle();
        return new ScreenStruct("KEY_HELP_AND_SUPPORT_UNAVAILABLE", dat);
    }
}
