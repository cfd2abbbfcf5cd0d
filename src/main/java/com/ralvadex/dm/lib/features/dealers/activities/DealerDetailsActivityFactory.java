package com.ralvadex.dm.lib.features.dealers.activities;

/**
 * Creates DealerDetailsActivity and injects it through DealerDetailsActivityInjector.
 */
public final class DealerDetailsActivityFactory implements n.a<com.ralvadex.dm.lib.features.dealers.activities.DealerDetailsActivity> {
  private n.e_2<com.ralvadex.dm.lib.features.dealers.activities.DealerDetailsActivity> injector = new com.ralvadex.dm.lib.features.dealers.activities.DealerDetailsActivityInjector();

  @Override
  public com.ralvadex.dm.lib.features.dealers.activities.DealerDetailsActivity b(n.f_2 container) {
    // The container is passed back unchanged, so dependencies come from the caller's scope.
    container = d(container);
    com.ralvadex.dm.lib.features.dealers.activities.DealerDetailsActivity instance = new com.ralvadex.dm.lib.features.dealers.activities.DealerDetailsActivity();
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
