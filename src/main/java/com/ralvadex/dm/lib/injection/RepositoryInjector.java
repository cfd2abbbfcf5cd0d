package com.ralvadex.dm.lib.injection;

import com.google.gson.Gson;

/**
 * Uses the same "end_point" String binding as the other endpoint consumers.
 */
public final class RepositoryInjector
    implements n.e_2<ApplicationModule.RccServiceProvider> {


    @Override public void a(ApplicationModule.RccServiceProvider instance, n.f_2 container) {
        instance.retrofit = container.a(i.c0.class);
        instance.baseUrl = container.c(String.class, "end_point");
        instance.gson = container.a(Gson.class);
    }
}
