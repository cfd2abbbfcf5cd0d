package com.ralvadex.dm.lib.injection;

import com.google.gson.Gson;

/**
 * The base URL comes from the String binding named "end_point".
 */
public final class EndpointServiceInjector
    implements n.e_2<ApplicationModule.RetrofitServiceProvider> {


    @Override public void a(ApplicationModule.RetrofitServiceProvider instance, n.f_2 container) {
        instance.baseUrl = container.c(String.class, "end_point");
        instance.gson = container.a(Gson.class);
    }
}
