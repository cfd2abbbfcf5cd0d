package com.ralvadex.dm.lib.injection;

/**
 * baseUrl comes from the String bound under the name "end_point".
 */
public final class EndpointInjector implements n.e_2<com.ralvadex.dm.lib.injection.NetworkModule.NetworkClientProvider> {
  @Override
  public void a(com.ralvadex.dm.lib.injection.NetworkModule.NetworkClientProvider object, n.f_2 container) {
    object.baseUrl = container.c(java.lang.String.class, "end_point");
  }
}
