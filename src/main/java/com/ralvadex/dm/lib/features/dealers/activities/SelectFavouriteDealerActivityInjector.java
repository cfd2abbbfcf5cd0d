/*
 * Fills SelectFavouriteDealerActivity from a toothpick scope. BaseActivityInjector populates
 * inherited members first, then valueFormatter and presenter are resolved by class from the same
 * scope. The toolbar and other view fields are left for onCreate to find in the layout.
 */
package com.ralvadex.dm.lib.features.dealers.activities;

public final class SelectFavouriteDealerActivityInjector implements toothpick.MemberInjector<com.ralvadex.dm.lib.features.dealers.activities.SelectFavouriteDealerActivity> {
  private toothpick.MemberInjector injector = new com.ralvadex.dm.lib.commons.activities.BaseActivityInjector();

  @Override
  public void inject(com.ralvadex.dm.lib.features.dealers.activities.SelectFavouriteDealerActivity instance, toothpick.Scope container) {
    injector.inject(instance, container);
    instance.valueFormatter = container.getInstance(com.ralvadex.dm.lib.commons.ui.ValueFormatter.class);
    instance.presenter = container.getInstance(com.ralvadex.dm.lib.features.dealers.search.DealerSearchPresenter.class);
  }
}
