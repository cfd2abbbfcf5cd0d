package com.ralvadex.dm.lib.features.dealers.activities;

/**
 * Fills base activity fields first, then the view model, navigator and router component. The view
 * model and router are read in onCreate.
 */
public final class DealersSearchActivityInjector implements n.e_2<com.ralvadex.dm.lib.features.dealers.activities.DealersSearchActivity> {
  private n.e_2 injector = new com.ralvadex.dm.lib.commons.activities.BaseActivityInjector();

  @Override
  public void a(com.ralvadex.dm.lib.features.dealers.activities.DealersSearchActivity instance, n.f_2 container) {
    injector.a(instance, container);
    instance.presenter = container.a(com.ralvadex.dm.lib.features.dealers.search.DealerSearchViewModel.class);
    instance.router5 = container.a(com.ralvadex.dm.lib.navigation.Navigator.class);
    instance.filterPresenter = container.a(com.ralvadex.dm.lib.features.dealers.navigation.DealersRouter.class);
  }
}
