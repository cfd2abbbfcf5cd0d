package com.ralvadex.dm.lib.features.dealers.selection.summary;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a DealerLoader through its constructor, even though the class is named SearchSummary. It
 * resolves the dealers interactor, the location repository and the current BaseActivity from the
 * scope.
 */
public final class SearchSummaryFactory implements Factory<DealerLoader> {
  @Override
  public DealerLoader createInstance(Scope container) {
    container = getTargetScope(container);
    // The three lookups follow the constructor's parameter order. The location repository is
    // passed into the constructor's parameter named locationProvider.
    DealersInteractor interactor = container.getInstance(DealersInteractor.class);
    LocationRepository locationProvider = container.getInstance(LocationRepository.class);
    BaseActivity baseActivity = container.getInstance(BaseActivity.class);
    // A new loader is made on every call. getTargetScope returns the caller's scope, so the
    // loader's dependencies come from that scope.
    return new DealerLoader(interactor, locationProvider, baseActivity);
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope container) {
    return container;
  }
}
