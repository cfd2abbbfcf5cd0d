package com.ralvadex.dm.lib.features.dealers.activities;

/**
 * Base activity fields are filled first, then this screen's formatter and presenter.
 */
public final class SelectFavouriteDealerActivityInjector implements n.e_2<com.ralvadex.dm.lib.features.dealers.activities.SelectFavouriteDealerActivity> {
  private n.e_2 injector = new com.ralvadex.dm.lib.commons.activities.BaseActivityInjector();

  @Override
  public void a(com.ralvadex.dm.lib.features.dealers.activities.SelectFavouriteDealerActivity instance, n.f_2 container) {
    // Base injection runs before the subclass fields, matching the order of the class hierarchy.
    injector.a(instance, container);
    instance.viewStateHolder = container.a(com.ralvadex.dm.lib.commons.ui.ValueFormatter.class);
    instance.presenter = container.a(com.ralvadex.dm.lib.features.dealers.search.DealerSearchPresenter.class);
  }
}
