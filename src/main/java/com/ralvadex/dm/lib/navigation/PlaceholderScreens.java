package com.ralvadex.dm.lib.navigation;

import android.os.Bundle;

/**
 * The in-app web page (WebViewActivity): its screen key and the extras it reads, the link to
 * open and an optional title.
 */
public class PlaceholderScreens {

    public final String KEY_WEB_VIEW = "KEY_WEB_VIEW";
    public final String KEY_WEB_VIEW_LINK = "KEY_WEB_VIEW_LINK";
    public final String KEY_WEB_VIEW_TITLE = "KEY_WEB_VIEW_TITLE";

    public ScreenStruct webScreen(String link) {
        Bundle extras = new Bundle();
        extras.putString(KEY_WEB_VIEW_LINK, link);
        return new ScreenStruct(KEY_WEB_VIEW, extras);
    }

    public ScreenStruct webScreen(String link, String title) {
        ScreenStruct screen = webScreen(link);
        screen.data.putString(KEY_WEB_VIEW_TITLE, title);
        return screen;
    }
}
