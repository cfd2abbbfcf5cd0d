/*
 * Fills DealerDetailsFragment's injected fields from a Toothpick scope: first the base fragment
 * members through BaseFragmentInjector, then the resource provider, the formatters and the
 * location presenter.
 */
package com.ralvadex.dm.lib.requests.ui;

import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.features.dealers.search.DealerLocationPresenter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.core.resources.ResourceProvider;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DealerDetailsFragmentInjector implements MemberInjector<DealerDetailsFragment> {
  private MemberInjector injector = new BaseFragmentInjector();

  @Override public void inject(DealerDetailsFragment fragment, Scope scope) {
    // Base members go in first; the fragment's own fields follow, each resolved from the same
    // scope.
    injector.inject(fragment, scope);
    fragment.resourceProvider = scope.getInstance(ResourceProvider.class);
    fragment.valueFormatter = scope.getInstance(ValueFormatter.class);
    fragment.dateTextFormatter = scope.getInstance(DateTextFormatter.class);
    fragment.locationPresenter = scope.getInstance(DealerLocationPresenter.class);
  }
}
