package com.ralvadex.dm.lib.injection;

import com.melvitec.sdk.persistence.StorageFactory;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.google.gson.Gson;

/**
 * Endpoint and API key are String bindings told apart only by the names "end_point" and "api_key".
 */
public final class ApiConfigInjector
    implements n.e_2<ApplicationModule.RetrofitProvider> {


    @Override public void a(ApplicationModule.RetrofitProvider instance, n.f_2 container) {
        instance.endPoint = container.c(String.class, "end_point");
        instance.apiKey = container.c(String.class, "api_key");
        instance.gson = container.a(Gson.class);
        instance.storageFactory = container.a(StorageFactory.class);
        instance.appConfig = container.a(AppConfig.class);
    }
}
