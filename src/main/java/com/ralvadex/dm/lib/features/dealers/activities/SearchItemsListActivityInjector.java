package com.ralvadex.dm.lib.features.dealers.activities;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.features.dealers.search.DealerSearchPresenter;

import n.e_2;
import n.f_2;

/**
 * Fills SearchItemsListActivity's presenter, viewStateHolder and stateBinder fields after the base
 * activity fields.
 */
public final class SearchItemsListActivityInjector implements e_2<SearchItemsListActivity> {
  @Override
  public void a(SearchItemsListActivity target, f_2 container) {
    // Runs before the feature fields, so any field both touch ends with the value set below.
    baseInjector.a(target, container);
    target.presenter = container.a(DealerSearchPresenter.class);
    target.viewStateHolder = container.a(ValueFormatter.class);
    target.stateBinder = container.a(DateTextFormatter.class);
  }

  private e_2 baseInjector = new BaseActivityInjector();
}
