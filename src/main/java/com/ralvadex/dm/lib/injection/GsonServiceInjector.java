package com.ralvadex.dm.lib.injection;

/**
 * Sets retrofit, baseUrl and gson; baseUrl uses the same "end_point" key as the other network
 * injectors.
 */
public final class GsonServiceInjector implements n.e_2<com.ralvadex.dm.lib.injection.NetworkModule.ProfileServiceProvider> {
  @Override
  public void a(com.ralvadex.dm.lib.injection.NetworkModule.ProfileServiceProvider object, n.f_2 container) {
    object.retrofit = container.a(i.c0.class);
    object.baseUrl = container.c(java.lang.String.class, "end_point");
    object.gson = container.a(com.google.gson.Gson.class);
  }
}
