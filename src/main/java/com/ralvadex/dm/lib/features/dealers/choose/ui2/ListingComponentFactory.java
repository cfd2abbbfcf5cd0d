package com.ralvadex.dm.lib.features.dealers.choose.ui2;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.features.dealers.selection.choose.ChooseDealerViewModel;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Builds DealerSearchPresenter from four scope lookups; unlike the map model it takes no
 * LocationRepository.
 */
public final class ListingComponentFactory implements a<DealerSearchPresenter> {
  public f_2 d(f_2 scope) {
    return scope;
  }
  public DealerSearchPresenter b(f_2 scope) {
    scope = d(scope);
    DealersInteractor dealersInteractor;
    dealersInteractor = scope.a(DealersInteractor.class);
    ChooseDealerViewModel chooseDealerViewModel;
    chooseDealerViewModel = scope.a(ChooseDealerViewModel.class);
    BaseActivity activity;
    activity = scope.a(BaseActivity.class);
    UserSessionManager userSessionManager;
    userSessionManager = scope.a(UserSessionManager.class);
    // Argument order must match the DealerSearchPresenter constructor.
    DealerSearchPresenter presenter = new DealerSearchPresenter(dealersInteractor, chooseDealerViewModel, activity, userSessionManager);
    return presenter;
  }
  public boolean a() {
    return false;
  }
  public boolean c() {
    return false;
  }
}
