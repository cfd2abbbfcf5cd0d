package com.ralvadex.dm.lib.injection;

import android.content.Context;

import com.ralvadex.dm.lib.appconfig.model.XmlConfig;
import com.google.gson.Gson;

/**
 * The Context must use the same qualifier name as the module's Context binding, or lookup fails.
 */
public final class PreferencesStorageProviderInjector implements n.e_2<AppModule.PreferencesStorageProvider> {


    @Override public void a(AppModule.PreferencesStorageProvider instance, n.f_2 container) {
        instance.context = container.c(Context.class, "com.ralvadex.dm.lib.u.h.a");
        // Gson and XmlConfig feed value serialization and the encryption key.
        instance.gson = container.a(Gson.class);
        instance.xmlConfig = container.a(XmlConfig.class);
    }
}
