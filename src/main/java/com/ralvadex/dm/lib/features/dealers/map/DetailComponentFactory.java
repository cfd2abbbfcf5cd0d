/*
 * Builds a DealerMapViewModel for Toothpick by resolving its five collaborators from the given
 * scope and passing them to the constructor. These are the location repository, the dealers
 * interactor, the choose-dealer view model, the activity and the user session manager. Both
 * annotation flags are false, so each request yields a new view model, and the factory works in
 * whatever scope it is called with.
 */
package com.ralvadex.dm.lib.features.dealers.map;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.features.dealers.selection.choose.ChooseDealerViewModel;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class DetailComponentFactory implements Factory<DealerMapViewModel> {
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
  public DealerMapViewModel createInstance(Scope scope) {
    scope = getTargetScope(scope);
    LocationRepository locationRepository;
    locationRepository = scope.getInstance(LocationRepository.class);
    DealersInteractor dealersInteractor;
    dealersInteractor = scope.getInstance(DealersInteractor.class);
    ChooseDealerViewModel chooseDealerViewModel;
    chooseDealerViewModel = scope.getInstance(ChooseDealerViewModel.class);
    BaseActivity activity;
    activity = scope.getInstance(BaseActivity.class);
    UserSessionManager userSessionManager;
    userSessionManager = scope.getInstance(UserSessionManager.class);
    // The arguments follow the constructor's parameter order. If the scope cannot supply a
    // dependency, its getInstance call throws before the view model is built.
    DealerMapViewModel viewModel = new DealerMapViewModel(locationRepository, dealersInteractor, chooseDealerViewModel, activity, userSessionManager);
    return viewModel;
  }
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }
  public boolean hasScopeAnnotation() {
    return false;
  }
}
