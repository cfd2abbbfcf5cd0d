/*
 * Copies five dependencies from a Toothpick scope into a NetworkModule.RetrofitProvider. Two of
 * them are Strings that can only be told apart by name, "end_point" and "api_key"; the other three
 * are the scope's Gson, StorageFactory and AppConfig, looked up by type.
 */
package com.ralvadex.dm.lib.injection;

import com.melvitec.sdk.persistence.StorageFactory;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.google.gson.Gson;

public final class ApiConfigInjector
    implements toothpick.MemberInjector<NetworkModule.RetrofitProvider> {


    @Override public void inject(NetworkModule.RetrofitProvider instance, toothpick.Scope container) {
        instance.endPoint = container.getInstance(String.class, "end_point");
        instance.apiKey = container.getInstance(String.class, "api_key");
        instance.gson = container.getInstance(Gson.class);
        instance.storageFactory = container.getInstance(StorageFactory.class);
        instance.appConfig = container.getInstance(AppConfig.class);
    }
}
