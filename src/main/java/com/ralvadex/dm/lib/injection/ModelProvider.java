/*
 * Creates AppModule.StorageFactoryProvider objects. createInstance calls the no-argument
 * constructor, then a ModelInjector, built once per factory, sets the preferenceStore field from
 * the same scope. The target scope is the container passed in. Both annotation flags are false, so
 * no scope or singleton annotation is declared.
 */
package com.ralvadex.dm.lib.injection;

public final class ModelProvider implements toothpick.Factory<com.ralvadex.dm.lib.injection.AppModule.StorageFactoryProvider> {
  private toothpick.MemberInjector<com.ralvadex.dm.lib.injection.AppModule.StorageFactoryProvider> injector;
  @SuppressWarnings("unchecked")
  public ModelProvider() {
    this.injector = new com.ralvadex.dm.lib.injection.ModelInjector();
  }

  @Override
  public com.ralvadex.dm.lib.injection.AppModule.StorageFactoryProvider createInstance(toothpick.Scope container) {
    getTargetScope(container);
    com.ralvadex.dm.lib.injection.AppModule.StorageFactoryProvider object = new com.ralvadex.dm.lib.injection.AppModule.StorageFactoryProvider();
    // preferenceStore is unset until this call.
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
