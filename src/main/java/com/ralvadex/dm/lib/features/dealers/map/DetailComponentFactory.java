package com.ralvadex.dm.lib.features.dealers.map;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.features.dealers.selection.choose.ChooseDealerViewModel;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Builds DealerMapViewModel from five dependencies, each looked up by class in the scope passed
 * in.
 */
public final class DetailComponentFactory implements a<DealerMapViewModel> {
  public f_2 d(f_2 scope) {
    return scope;
  }
  public DealerMapViewModel b(f_2 scope) {
    // The scope is returned unchanged here, so every lookup below uses the caller's scope.
    scope = d(scope);
    LocationRepository locationRepository;
    locationRepository = scope.a(LocationRepository.class);
    DealersInteractor dealersInteractor;
    dealersInteractor = scope.a(DealersInteractor.class);
    ChooseDealerViewModel chooseDealerViewModel;
    chooseDealerViewModel = scope.a(ChooseDealerViewModel.class);
    BaseActivity activity;
    activity = scope.a(BaseActivity.class);
    UserSessionManager userSessionManager;
    userSessionManager = scope.a(UserSessionManager.class);
    // Argument order must match the DealerMapViewModel constructor; any lookup that fails stops
    // construction before the model exists.
    DealerMapViewModel viewModel = new DealerMapViewModel(locationRepository, dealersInteractor, chooseDealerViewModel, activity, userSessionManager);
    return viewModel;
  }
  public boolean a() {
    return false;
  }
  public boolean c() {
    return false;
  }
}
