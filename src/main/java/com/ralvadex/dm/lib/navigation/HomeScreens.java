package com.ralvadex.dm.lib.navigation;

/**
 * The way home out of the auth flow: the key that makes AuthFlowNavigator end the flow with
 * RESULT_OK, after which the host activity goes on to the main screen.
 */
public class HomeScreens {

    public static final String KEY_TERMINATE_AUTH_FLOWS = "TEMP STRING FOR TERMINATE AUTH FLOWS";

    public ScreenStruct open() {
        return new ScreenStruct(KEY_TERMINATE_AUTH_FLOWS);
    }
}
