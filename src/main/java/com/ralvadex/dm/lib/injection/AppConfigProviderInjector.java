/*
 * Sets the provider's Context to the App instance, which AppModule binds under the qualifier name
 * used here.
 */
package com.ralvadex.dm.lib.injection;

import android.content.Context;

public final class AppConfigProviderInjector implements toothpick.MemberInjector<AppModule.AppConfigProvider> {


    @Override public void inject(AppModule.AppConfigProvider instance, toothpick.Scope container) {
        instance.context = container.getInstance(Context.class, "com.ralvadex.dm.lib.u.h.a");
    }
}
