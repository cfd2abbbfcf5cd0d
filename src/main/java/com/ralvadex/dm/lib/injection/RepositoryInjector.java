/*
 * Fills NetworkModule.RccServiceProvider: the scope's OkHttpClient goes into its retrofit field,
 * the "end_point" String into baseUrl and the shared Gson into gson.
 */
package com.ralvadex.dm.lib.injection;

import com.google.gson.Gson;

public final class RepositoryInjector
    implements toothpick.MemberInjector<NetworkModule.RccServiceProvider> {


    @Override public void inject(NetworkModule.RccServiceProvider instance, toothpick.Scope container) {
        instance.retrofit = container.getInstance(okhttp3.OkHttpClient.class);
        instance.baseUrl = container.getInstance(String.class, "end_point");
        instance.gson = container.getInstance(Gson.class);
    }
}
