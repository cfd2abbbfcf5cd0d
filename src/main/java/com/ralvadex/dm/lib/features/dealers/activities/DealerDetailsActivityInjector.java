package com.ralvadex.dm.lib.features.dealers.activities;

/**
 * Fills base activity fields first, then the router component and the navigator used in onCreate.
 */
public final class DealerDetailsActivityInjector implements n.e_2<com.ralvadex.dm.lib.features.dealers.activities.DealerDetailsActivity> {
  private n.e_2 injector = new com.ralvadex.dm.lib.commons.activities.BaseActivityInjector();

  @Override
  public void a(com.ralvadex.dm.lib.features.dealers.activities.DealerDetailsActivity instance, n.f_2 container) {
    injector.a(instance, container);
    instance.presenter = container.a(com.ralvadex.dm.lib.features.dealers.navigation.DealersRouter.class);
    instance.router2 = container.a(com.ralvadex.dm.lib.navigation.Navigator.class);
  }
}
