package com.ralvadex.dm.lib.injection;

import android.content.Context;

/**
 * Sets the Context qualified by the u.h.a name that the module binds.
 */
public final class AppConfigProviderInjector implements n.e_2<AppModule.AppConfigProvider> {


    @Override public void a(AppModule.AppConfigProvider instance, n.f_2 container) {
        instance.context = container.c(Context.class, "com.ralvadex.dm.lib.u.h.a");
    }
}
