/*
 * Fills AppModule.PreferencesStorageProvider with the App Context (looked up by qualifier name),
 * the shared Gson and the XmlConfig that seeds its cipher chain. Every field that get() reads
 * comes from here.
 */
package com.ralvadex.dm.lib.injection;

import android.content.Context;

import com.ralvadex.dm.lib.appconfig.model.XmlConfig;
import com.google.gson.Gson;

public final class PreferencesStorageProviderInjector implements toothpick.MemberInjector<AppModule.PreferencesStorageProvider> {


    @Override public void inject(AppModule.PreferencesStorageProvider instance, toothpick.Scope container) {
        instance.context = container.getInstance(Context.class, "com.ralvadex.dm.lib.u.h.a");
        instance.gson = container.getInstance(Gson.class);
        instance.xmlConfig = container.getInstance(XmlConfig.class);
    }
}
