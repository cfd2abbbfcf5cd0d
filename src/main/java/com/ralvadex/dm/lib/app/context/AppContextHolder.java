package com.ralvadex.dm.lib.app.context;

import android.content.Context;

import com.ralvadex.dm.lib.app.App;

/**
 * The application context, for code that has no context of its own at hand.
 */
public final class AppContextHolder {

    private AppContextHolder() {
    }

    public static Context get() {
        return App.getStaticContext();
    }
}
