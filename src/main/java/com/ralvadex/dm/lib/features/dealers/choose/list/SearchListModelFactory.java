/*
 * Builds a DealersPagedPresenter through its constructor rather than through field injection. It
 * pulls four dependencies from the scope: the dealers interactor, the choose-dealer view model,
 * the current BaseActivity and the user session manager. SearchQueryFactory resolves the same four
 * types for DealerListViewModel.
 */
package com.ralvadex.dm.lib.features.dealers.choose.list;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.features.dealers.selection.choose.ChooseDealerViewModel;

import toothpick.Factory;
import toothpick.Scope;

public final class SearchListModelFactory implements Factory<DealersPagedPresenter> {
  @Override
  public DealersPagedPresenter createInstance(Scope container) {
    container = getTargetScope(container);
    // The four lookups run in the order of the constructor's parameters. Each one must have a
    // binding in the scope, or in a scope Toothpick can reach from it, before the presenter can be
    // built.
    DealersInteractor dealersInteractor = container.getInstance(DealersInteractor.class);
    ChooseDealerViewModel chooseDealerViewModel = container.getInstance(ChooseDealerViewModel.class);
    BaseActivity baseActivity = container.getInstance(BaseActivity.class);
    UserSessionManager userSessionManager = container.getInstance(UserSessionManager.class);
    // A new presenter is made on every call, so separate requests do not share state through this
    // factory.
    return new DealersPagedPresenter(dealersInteractor, chooseDealerViewModel, baseActivity, userSessionManager);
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
