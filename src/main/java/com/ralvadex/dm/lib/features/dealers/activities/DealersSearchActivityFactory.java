package com.ralvadex.dm.lib.features.dealers.activities;

/**
 * Creates DealersSearchActivity and injects it through its paired injector.
 */
public final class DealersSearchActivityFactory implements n.a<com.ralvadex.dm.lib.features.dealers.activities.DealersSearchActivity> {
  private n.e_2<com.ralvadex.dm.lib.features.dealers.activities.DealersSearchActivity> injector = new com.ralvadex.dm.lib.features.dealers.activities.DealersSearchActivityInjector();

  @Override
  public com.ralvadex.dm.lib.features.dealers.activities.DealersSearchActivity b(n.f_2 container) {
    // The container is passed back unchanged, so dependencies come from the caller's scope.
    container = d(container);
    com.ralvadex.dm.lib.features.dealers.activities.DealersSearchActivity instance = new com.ralvadex.dm.lib.features.dealers.activities.DealersSearchActivity();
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
