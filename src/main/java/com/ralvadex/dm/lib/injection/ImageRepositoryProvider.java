/*
 * Creates RepositoryModule.ServiceProvider objects. createInstance calls the no-argument
 * constructor, then an ImageRepositoryInjector sets the UserSessionManager field from the same
 * scope. The injector is built once, in the factory's constructor. The target scope is the
 * container itself, and the flags declare no scope or singleton annotation.
 */
package com.ralvadex.dm.lib.injection;

public final class ImageRepositoryProvider implements toothpick.Factory<com.ralvadex.dm.lib.injection.RepositoryModule.ServiceProvider> {
  private toothpick.MemberInjector<com.ralvadex.dm.lib.injection.RepositoryModule.ServiceProvider> injector;
  @SuppressWarnings("unchecked")
  public ImageRepositoryProvider() {
    this.injector = new com.ralvadex.dm.lib.injection.ImageRepositoryInjector();
  }

  @Override
  public com.ralvadex.dm.lib.injection.RepositoryModule.ServiceProvider createInstance(toothpick.Scope container) {
    getTargetScope(container);
    com.ralvadex.dm.lib.injection.RepositoryModule.ServiceProvider object = new com.ralvadex.dm.lib.injection.RepositoryModule.ServiceProvider();
    // The target field is empty until this call returns.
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
