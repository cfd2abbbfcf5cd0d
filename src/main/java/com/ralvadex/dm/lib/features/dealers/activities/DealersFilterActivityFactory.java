package com.ralvadex.dm.lib.features.dealers.activities;

/**
 * Creates DealersFilterActivity and injects it through its paired injector.
 */
public final class DealersFilterActivityFactory implements n.a<com.ralvadex.dm.lib.features.dealers.activities.DealersFilterActivity> {
  private n.e_2<com.ralvadex.dm.lib.features.dealers.activities.DealersFilterActivity> injector = new com.ralvadex.dm.lib.features.dealers.activities.DealersFilterActivityInjector();

  @Override
  public com.ralvadex.dm.lib.features.dealers.activities.DealersFilterActivity b(n.f_2 container) {
    // The container is passed back unchanged, so dependencies come from the caller's scope.
    container = d(container);
    com.ralvadex.dm.lib.features.dealers.activities.DealersFilterActivity instance = new com.ralvadex.dm.lib.features.dealers.activities.DealersFilterActivity();
    injector.a(instance, container);
    return instance;
  }

  @Override
  public boolean c() {
    return false;
  }

  @Override
  public boolean a() {
    return false;
  }

  @Override
  public n.f_2 d(n.f_2 container) {
    return container;
  }
}
