/*
 * Creates NetworkModule.NetworkClientProvider objects in two steps. createInstance calls the
 * no-argument constructor, then an EndpointInjector, built once per factory, sets baseUrl from the
 * scope's "end_point" String. The target scope is the container itself. The false flags declare no
 * scope and no provides-singleton annotation for the type.
 */
package com.ralvadex.dm.lib.injection;

public final class EndpointProvider implements toothpick.Factory<com.ralvadex.dm.lib.injection.NetworkModule.NetworkClientProvider> {
  private toothpick.MemberInjector<com.ralvadex.dm.lib.injection.NetworkModule.NetworkClientProvider> injector;
  @SuppressWarnings("unchecked")
  public EndpointProvider() {
    this.injector = new com.ralvadex.dm.lib.injection.EndpointInjector();
  }

  @Override
  public com.ralvadex.dm.lib.injection.NetworkModule.NetworkClientProvider createInstance(toothpick.Scope container) {
    getTargetScope(container);
    com.ralvadex.dm.lib.injection.NetworkModule.NetworkClientProvider object = new com.ralvadex.dm.lib.injection.NetworkModule.NetworkClientProvider();
    // baseUrl stays unset until this call, so callers only ever see the object after injection.
    injector.inject(object, container);
    return object;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public toothpick.Scope getTargetScope(toothpick.Scope container) {
    return container;
  }
}
