package com.ralvadex.dm.lib.injection;

/**
 * Builds a new RepositoryModule.ServiceProvider on each call and injects it; a() and c() return
 * false.
 */
public final class ImageRepositoryProvider implements n.a<com.ralvadex.dm.lib.injection.RepositoryModule.ServiceProvider> {
  private n.e_2<com.ralvadex.dm.lib.injection.RepositoryModule.ServiceProvider> injector;
  @SuppressWarnings("unchecked")
  public ImageRepositoryProvider() {
    this.injector = new com.ralvadex.dm.lib.injection.ImageRepositoryInjector();
  }

  @Override
  public com.ralvadex.dm.lib.injection.RepositoryModule.ServiceProvider b(n.f_2 container) {
    // d returns the container unchanged, so injection uses the caller's container.
    d(container);
    com.ralvadex.dm.lib.injection.RepositoryModule.ServiceProvider object = new com.ralvadex.dm.lib.injection.RepositoryModule.ServiceProvider();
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
