/*
 * Creates AppModule.MapViewProvider objects. createInstance calls the no-argument constructor,
 * then an XmlConfigInjector, built once in the factory's constructor, sets xmlConfig from the same
 * scope. The target scope is the container itself, and both annotation flags report false.
 */
package com.ralvadex.dm.lib.injection;

public final class XmlConfigProvider implements toothpick.Factory<com.ralvadex.dm.lib.injection.AppModule.MapViewProvider> {
  private toothpick.MemberInjector<com.ralvadex.dm.lib.injection.AppModule.MapViewProvider> injector;
  @SuppressWarnings("unchecked")
  public XmlConfigProvider() {
    this.injector = new com.ralvadex.dm.lib.injection.XmlConfigInjector();
  }

  @Override
  public com.ralvadex.dm.lib.injection.AppModule.MapViewProvider createInstance(toothpick.Scope container) {
    getTargetScope(container);
    com.ralvadex.dm.lib.injection.AppModule.MapViewProvider object = new com.ralvadex.dm.lib.injection.AppModule.MapViewProvider();
    // xmlConfig is unset until this call returns.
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
