package com.ralvadex.dm.lib.injection;

import com.ralvadex.dm.lib.app.App;
import com.google.gson.Gson;

/**
 * Injects App and the shared Gson into the ApplicationModule DataSourceProvider.
 */
public final class ApplicationClientInjector
    implements n.e_2<ApplicationModule.DataSourceProvider> {


    @Override public void a(ApplicationModule.DataSourceProvider instance, n.f_2 container) {
        instance.settings = container.a(App.class);
        instance.gson = container.a(Gson.class);
    }
}
