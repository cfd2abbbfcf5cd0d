/*
 * Gives NetworkModule.RetrofitServiceProvider the "end_point" String as its baseUrl and the
 * scope's Gson. ApiConfigInjector and RepositoryInjector read the same name.
 */
package com.ralvadex.dm.lib.injection;

import com.google.gson.Gson;

public final class EndpointServiceInjector
    implements toothpick.MemberInjector<NetworkModule.RetrofitServiceProvider> {


    @Override public void inject(NetworkModule.RetrofitServiceProvider instance, toothpick.Scope container) {
        instance.baseUrl = container.getInstance(String.class, "end_point");
        instance.gson = container.getInstance(Gson.class);
    }
}
