/*
 * Creates AppModule.EncryptedStorageProvider objects. createInstance calls the no-argument
 * constructor, then an UploadServiceInjector, created once per factory, fills the Context, Gson
 * and XmlConfig fields from the same scope. The target scope is the container passed in. Neither a
 * scope annotation nor a provides-singleton annotation is declared.
 */
package com.ralvadex.dm.lib.injection;

public final class UploadServiceProvider implements toothpick.Factory<com.ralvadex.dm.lib.injection.AppModule.EncryptedStorageProvider> {
  private toothpick.MemberInjector<com.ralvadex.dm.lib.injection.AppModule.EncryptedStorageProvider> injector;
  @SuppressWarnings("unchecked")
  public UploadServiceProvider() {
    this.injector = new com.ralvadex.dm.lib.injection.UploadServiceInjector();
  }

  @Override
  public com.ralvadex.dm.lib.injection.AppModule.EncryptedStorageProvider createInstance(toothpick.Scope container) {
    getTargetScope(container);
    com.ralvadex.dm.lib.injection.AppModule.EncryptedStorageProvider object = new com.ralvadex.dm.lib.injection.AppModule.EncryptedStorageProvider();
    // The three fields are unset until this call.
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
