/*
 * Creates NetworkModule.ProfileServiceProvider objects. createInstance calls the no-argument
 * constructor, then a GsonServiceInjector, held for the factory's lifetime, fills the client, base
 * URL and Gson fields from the same scope. The target scope is the container passed in. Neither a
 * scope annotation nor a provides-singleton annotation is declared.
 */
package com.ralvadex.dm.lib.injection;

public final class GsonServiceProvider implements toothpick.Factory<com.ralvadex.dm.lib.injection.NetworkModule.ProfileServiceProvider> {
  private toothpick.MemberInjector<com.ralvadex.dm.lib.injection.NetworkModule.ProfileServiceProvider> injector;
  @SuppressWarnings("unchecked")
  public GsonServiceProvider() {
    this.injector = new com.ralvadex.dm.lib.injection.GsonServiceInjector();
  }

  @Override
  public com.ralvadex.dm.lib.injection.NetworkModule.ProfileServiceProvider createInstance(toothpick.Scope container) {
    getTargetScope(container);
    com.ralvadex.dm.lib.injection.NetworkModule.ProfileServiceProvider object = new com.ralvadex.dm.lib.injection.NetworkModule.ProfileServiceProvider();
    // Injection runs after construction, so field values are not available inside the provided
    // type's constructor.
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
