package com.ralvadex.dm.lib.injection;

/**
 * Builds a new AppModule.StorageFactoryProvider on each call and injects its storage field; a()
 * and c() return false.
 */
public final class ModelProvider implements n.a<com.ralvadex.dm.lib.injection.AppModule.StorageFactoryProvider> {
  private n.e_2<com.ralvadex.dm.lib.injection.AppModule.StorageFactoryProvider> injector;
  @SuppressWarnings("unchecked")
  public ModelProvider() {
    this.injector = new com.ralvadex.dm.lib.injection.ModelInjector();
  }

  @Override
  public com.ralvadex.dm.lib.injection.AppModule.StorageFactoryProvider b(n.f_2 container) {
    // d returns its argument unchanged, so lookups go to the caller's container.
    d(container);
    com.ralvadex.dm.lib.injection.AppModule.StorageFactoryProvider object = new com.ralvadex.dm.lib.injection.AppModule.StorageFactoryProvider();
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
