package com.ralvadex.dm.lib.injection;

import android.content.Context;

import com.ralvadex.dm.lib.appconfig.model.XmlConfig;

/**
 * XmlConfig supplies the access token passed to the geocoding builder.
 */
public final class GeocodingProviderInjector implements n.e_2<AppModule.GeocodingProvider> {


    @Override public void a(AppModule.GeocodingProvider instance, n.f_2 container) {
        instance.context = container.c(Context.class, "com.ralvadex.dm.lib.u.h.a");
        instance.xmlConfig = container.a(XmlConfig.class);
    }
}
