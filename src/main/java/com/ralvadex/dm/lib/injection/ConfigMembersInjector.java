/*
 * Fills a NetworkModule.RccDataProvider from the given Toothpick scope: its retrofit field
 * receives the OkHttpClient, baseUrl the String named end_point, and gson the Gson instance.
 */
package com.ralvadex.dm.lib.injection;

import com.google.gson.Gson;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ConfigMembersInjector implements MemberInjector<NetworkModule.RccDataProvider> {
    @Override
    public void inject(NetworkModule.RccDataProvider target, Scope container) {
        target.retrofit = container.getInstance(okhttp3.OkHttpClient.class);
        target.baseUrl = container.getInstance(String.class, "end_point");
        target.gson = container.getInstance(Gson.class);
    }
}
