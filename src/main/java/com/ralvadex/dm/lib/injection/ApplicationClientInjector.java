/*
 * Fills NetworkModule.DataSourceProvider: the App instance goes into its settings field and the
 * scope's Gson into gson, both looked up by type alone.
 */
package com.ralvadex.dm.lib.injection;

import com.ralvadex.dm.lib.app.App;
import com.google.gson.Gson;

public final class ApplicationClientInjector
    implements toothpick.MemberInjector<NetworkModule.DataSourceProvider> {


    @Override public void inject(NetworkModule.DataSourceProvider instance, toothpick.Scope container) {
        instance.settings = container.getInstance(App.class);
        instance.gson = container.getInstance(Gson.class);
    }
}
