/*
 * Fills DealersSearchActivity from a toothpick scope. BaseActivityInjector runs first for the
 * inherited members. Then, looking each up by class in the same scope, presenter receives the
 * DealerSearchViewModel, navigator the Navigator and filterPresenter the DealersRouter.
 */
package com.ralvadex.dm.lib.features.dealers.activities;

public final class DealersSearchActivityInjector implements toothpick.MemberInjector<com.ralvadex.dm.lib.features.dealers.activities.DealersSearchActivity> {
  private toothpick.MemberInjector injector = new com.ralvadex.dm.lib.commons.activities.BaseActivityInjector();

  @Override
  public void inject(com.ralvadex.dm.lib.features.dealers.activities.DealersSearchActivity instance, toothpick.Scope container) {
    injector.inject(instance, container);
    instance.presenter = container.getInstance(com.ralvadex.dm.lib.features.dealers.search.DealerSearchViewModel.class);
    instance.navigator = container.getInstance(com.ralvadex.dm.lib.navigation.Navigator.class);
    instance.filterPresenter = container.getInstance(com.ralvadex.dm.lib.features.dealers.navigation.DealersRouter.class);
  }
}
