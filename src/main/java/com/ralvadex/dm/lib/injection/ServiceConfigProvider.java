/*
 * Creates NetworkModule.RemotoSdkProvider objects. createInstance calls the no-argument
 * constructor, then a ServiceConfigInjector fills the context, endpoint, key, storage factory and
 * config fields from the same scope. The injector is built once, in this factory's constructor.
 * The target scope is the container itself, and no scope or singleton annotation is declared.
 */
package com.ralvadex.dm.lib.injection;

public final class ServiceConfigProvider implements toothpick.Factory<com.ralvadex.dm.lib.injection.NetworkModule.RemotoSdkProvider> {
  private toothpick.MemberInjector<com.ralvadex.dm.lib.injection.NetworkModule.RemotoSdkProvider> injector;
  @SuppressWarnings("unchecked")
  public ServiceConfigProvider() {
    this.injector = new com.ralvadex.dm.lib.injection.ServiceConfigInjector();
  }

  @Override
  public com.ralvadex.dm.lib.injection.NetworkModule.RemotoSdkProvider createInstance(toothpick.Scope container) {
    getTargetScope(container);
    com.ralvadex.dm.lib.injection.NetworkModule.RemotoSdkProvider object = new com.ralvadex.dm.lib.injection.NetworkModule.RemotoSdkProvider();
    // Fields are filled after construction, so the object's constructor sees none of them.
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
