package com.ralvadex.dm.lib.features.dealers.choose.list;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.features.dealers.selection.choose.ChooseDealerViewModel;

import n.a;
import n.f_2;

/**
 * Builds a new DealersPagedPresenter on every call, with the same four dependencies and in the
 * same order as SearchQueryFactory.
 */
public final class SearchListModelFactory implements a<DealersPagedPresenter> {
  @Override
  public DealersPagedPresenter b(f_2 container) {
    // d returns its argument unchanged here.
    container = d(container);
    DealersInteractor dealersInteractor = container.a(DealersInteractor.class);
    ChooseDealerViewModel chooseDealerViewModel = container.a(ChooseDealerViewModel.class);
    BaseActivity baseActivity = container.a(BaseActivity.class);
    UserSessionManager userSessionManager = container.a(UserSessionManager.class);
    // The argument order must match the DealersPagedPresenter constructor: interactor, shared view
    // model, activity, session.
    return new DealersPagedPresenter(dealersInteractor, chooseDealerViewModel, baseActivity, userSessionManager);
  }

  @Override
  public boolean a() {
    return false;
  }

  @Override
  public boolean c() {
    return false;
  }

  @Override
  public f_2 d(f_2 container) {
    return container;
  }
}
