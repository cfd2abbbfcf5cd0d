package com.ralvadex.dm.lib.injection;

/**
 * Builds a new NetworkModule.ProfileServiceProvider on each call and fills its fields; a() and c()
 * both return false.
 */
public final class GsonServiceProvider implements n.a<com.ralvadex.dm.lib.injection.NetworkModule.ProfileServiceProvider> {
  private n.e_2<com.ralvadex.dm.lib.injection.NetworkModule.ProfileServiceProvider> injector;
  @SuppressWarnings("unchecked")
  public GsonServiceProvider() {
    this.injector = new com.ralvadex.dm.lib.injection.GsonServiceInjector();
  }

  @Override
  public com.ralvadex.dm.lib.injection.NetworkModule.ProfileServiceProvider b(n.f_2 container) {
    // d returns the container as is, so all three lookups use the caller's container.
    d(container);
    com.ralvadex.dm.lib.injection.NetworkModule.ProfileServiceProvider object = new com.ralvadex.dm.lib.injection.NetworkModule.ProfileServiceProvider();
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
