/*
 * Sets NetworkModule.NetworkClientProvider.baseUrl to the String bound under the name "end_point"
 * in the given scope. EndpointProvider calls it right after constructing the object.
 */
package com.ralvadex.dm.lib.injection;

public final class EndpointInjector implements toothpick.MemberInjector<com.ralvadex.dm.lib.injection.NetworkModule.NetworkClientProvider> {
  @Override
  public void inject(com.ralvadex.dm.lib.injection.NetworkModule.NetworkClientProvider object, toothpick.Scope container) {
    object.baseUrl = container.getInstance(java.lang.String.class, "end_point");
  }
}
