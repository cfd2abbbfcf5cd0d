/*
 * Used by SearchItemsListActivityFactory to wire a new activity. It resolves a search results
 * presenter and two formatters from the same scope the factory was given.
 */
package com.ralvadex.dm.lib.features.dealers.activities;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.features.dealers.search.SearchResultsPresenter;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Fills SearchItemsListActivity's presenter, valueFormatter and dateFormatter fields after the base
 * activity fields.
 */
public final class SearchItemsListActivityInjector implements MemberInjector<SearchItemsListActivity> {
  @Override
  public void inject(SearchItemsListActivity target, Scope container) {
    // This call runs first. If one of the three lookups below throws, the base activity fields
    // have already been set.
    baseInjector.inject(target, container);
    // The presenter field takes a SearchResultsPresenter, so the field's declared type must accept
    // that class.
    target.presenter = container.getInstance(SearchResultsPresenter.class);
    target.valueFormatter = container.getInstance(ValueFormatter.class);
    target.dateFormatter = container.getInstance(DateTextFormatter.class);
  }

  private MemberInjector baseInjector = new BaseActivityInjector();
}
