package com.ralvadex.dm.lib.requests.ui;

import com.ralvadex.dm.lib.commons.ui.ValueFormatter;
import com.ralvadex.dm.lib.features.dealers.search.DealerLocationPresenter;
import com.ralvadex.dm.lib.ui.fragments.BaseFragmentInjector;
import com.ralvadex.dm.lib.ui.maps.ResourceProvider;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;

import n.e_2;
import n.f_2;

/**
 * Runs the base fragment injection first, then fills the four fields that DealerDetailsFragment
 * reads in onViewCreated; they must be set before the view is created.
 */
public final class DealerDetailsFragmentInjector implements e_2<DealerDetailsFragment> {
  private e_2 injector = new BaseFragmentInjector();

  @Override public void a(DealerDetailsFragment fragment, f_2 scope) {
    injector.a(fragment, scope);
    fragment.resourceProvider = scope.a(ResourceProvider.class);
    fragment.valueFormatter = scope.a(ValueFormatter.class);
    fragment.dateTextFormatter = scope.a(DateTextFormatter.class);
    fragment.locationPresenter = scope.a(DealerLocationPresenter.class);
  }
}
