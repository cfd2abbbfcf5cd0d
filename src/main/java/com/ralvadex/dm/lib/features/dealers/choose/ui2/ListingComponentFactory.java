/*
 * Builds a DealerSearchPresenter for Toothpick by pulling its four collaborators from the given
 * scope and passing them to the constructor. The target scope is simply the caller's scope, and
 * both annotation flags are false, so each request creates a new presenter that is not cached as a
 * singleton or tied to a particular scope.
 */
package com.ralvadex.dm.lib.features.dealers.choose.ui2;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.features.dealers.selection.choose.ChooseDealerViewModel;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class ListingComponentFactory implements Factory<DealerSearchPresenter> {
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
  public DealerSearchPresenter createInstance(Scope scope) {
    scope = getTargetScope(scope);
    DealersInteractor dealersInteractor;
    dealersInteractor = scope.getInstance(DealersInteractor.class);
    ChooseDealerViewModel chooseDealerViewModel;
    chooseDealerViewModel = scope.getInstance(ChooseDealerViewModel.class);
    BaseActivity activity;
    activity = scope.getInstance(BaseActivity.class);
    UserSessionManager userSessionManager;
    userSessionManager = scope.getInstance(UserSessionManager.class);
    // The arguments follow the constructor's parameter order, and any getInstance call above
    // throws if the scope cannot supply its type.
    DealerSearchPresenter presenter = new DealerSearchPresenter(dealersInteractor, chooseDealerViewModel, activity, userSessionManager);
    return presenter;
  }
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }
  public boolean hasScopeAnnotation() {
    return false;
  }
}
