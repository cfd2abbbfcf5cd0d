package com.ralvadex.dm.lib.injection;

/**
 * Builds a new NetworkModule.NetworkClientProvider on each call, then injects it; a() and c() are
 * fixed at false.
 */
public final class EndpointProvider implements n.a<com.ralvadex.dm.lib.injection.NetworkModule.NetworkClientProvider> {
  private n.e_2<com.ralvadex.dm.lib.injection.NetworkModule.NetworkClientProvider> injector;
  @SuppressWarnings("unchecked")
  public EndpointProvider() {
    this.injector = new com.ralvadex.dm.lib.injection.EndpointInjector();
  }

  @Override
  public com.ralvadex.dm.lib.injection.NetworkModule.NetworkClientProvider b(n.f_2 container) {
    // d returns the container unchanged; injection uses the caller's container directly.
    d(container);
    com.ralvadex.dm.lib.injection.NetworkModule.NetworkClientProvider object = new com.ralvadex.dm.lib.injection.NetworkModule.NetworkClientProvider();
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
