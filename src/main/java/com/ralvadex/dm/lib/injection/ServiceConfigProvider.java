package com.ralvadex.dm.lib.injection;

/**
 * Builds a new NetworkModule.RemotoSdkProvider on each call and fills its fields from the
 * container; a() and c() both return false for this binding.
 */
public final class ServiceConfigProvider implements n.a<com.ralvadex.dm.lib.injection.NetworkModule.RemotoSdkProvider> {
  private n.e_2<com.ralvadex.dm.lib.injection.NetworkModule.RemotoSdkProvider> injector;
  @SuppressWarnings("unchecked")
  public ServiceConfigProvider() {
    this.injector = new com.ralvadex.dm.lib.injection.ServiceConfigInjector();
  }

  @Override
  public com.ralvadex.dm.lib.injection.NetworkModule.RemotoSdkProvider b(n.f_2 container) {
    // d returns the container unchanged, so every dependency is resolved from the container passed
    // in.
    d(container);
    com.ralvadex.dm.lib.injection.NetworkModule.RemotoSdkProvider object = new com.ralvadex.dm.lib.injection.NetworkModule.RemotoSdkProvider();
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
