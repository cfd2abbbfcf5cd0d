/*
 * Sets AppModule.GeocodingProvider's Context, by the App qualifier name, and its XmlConfig, the
 * source of the access token passed to the builder's constructor.
 */
package com.ralvadex.dm.lib.injection;

import android.content.Context;

import com.ralvadex.dm.lib.appconfig.model.XmlConfig;

public final class GeocodingProviderInjector implements toothpick.MemberInjector<AppModule.GeocodingProvider> {


    @Override public void inject(AppModule.GeocodingProvider instance, toothpick.Scope container) {
        instance.context = container.getInstance(Context.class, "com.ralvadex.dm.lib.u.h.a");
        instance.xmlConfig = container.getInstance(XmlConfig.class);
    }
}
