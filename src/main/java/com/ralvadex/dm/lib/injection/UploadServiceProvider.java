package com.ralvadex.dm.lib.injection;

/**
 * Builds a new AppModule.EncryptedStorageProvider on each call and injects three fields; a() and
 * c() both return false.
 */
public final class UploadServiceProvider implements n.a<com.ralvadex.dm.lib.injection.AppModule.EncryptedStorageProvider> {
  private n.e_2<com.ralvadex.dm.lib.injection.AppModule.EncryptedStorageProvider> injector;
  @SuppressWarnings("unchecked")
  public UploadServiceProvider() {
    this.injector = new com.ralvadex.dm.lib.injection.UploadServiceInjector();
  }

  @Override
  public com.ralvadex.dm.lib.injection.AppModule.EncryptedStorageProvider b(n.f_2 container) {
    // d returns its argument unchanged; the injector reads from the caller's container.
    d(container);
    com.ralvadex.dm.lib.injection.AppModule.EncryptedStorageProvider object = new com.ralvadex.dm.lib.injection.AppModule.EncryptedStorageProvider();
    injector.a(object, container);
    return object;
  }

  @Override
  public boolean a() {
    return false;
  }

  @Override
  public boolean c() {
    return false;
  }

  @Override
  public n.f_2 d(n.f_2 container) {
    return container;
  }
}
