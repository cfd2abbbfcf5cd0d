/*
 * Fills the three injected fields of NetworkModule.ProfileServiceProvider from the scope: an
 * OkHttpClient, the "end_point" String and a Gson instance. Each of these bindings must exist in
 * the scope.
 */
package com.ralvadex.dm.lib.injection;

public final class GsonServiceInjector implements toothpick.MemberInjector<com.ralvadex.dm.lib.injection.NetworkModule.ProfileServiceProvider> {
  @Override
  public void inject(com.ralvadex.dm.lib.injection.NetworkModule.ProfileServiceProvider object, toothpick.Scope container) {
    // The field named retrofit receives the unnamed OkHttpClient binding.
    object.retrofit = container.getInstance(okhttp3.OkHttpClient.class);
    object.baseUrl = container.getInstance(java.lang.String.class, "end_point");
    object.gson = container.getInstance(com.google.gson.Gson.class);
  }
}
