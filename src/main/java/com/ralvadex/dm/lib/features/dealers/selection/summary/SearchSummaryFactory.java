package com.ralvadex.dm.lib.features.dealers.selection.summary;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;

import n.a;
import n.f_2;

/**
 * Builds a new DealerLoader on every call from the dealers interactor, the location repository and
 * the activity.
 */
public final class SearchSummaryFactory implements a<DealerLoader> {
  @Override
  public DealerLoader b(f_2 container) {
    // d returns its argument unchanged here.
    container = d(container);
    DealersInteractor interactor = container.a(DealersInteractor.class);
    LocationRepository locationProvider = container.a(LocationRepository.class);
    BaseActivity baseActivity = container.a(BaseActivity.class);
    // The order is interactor, location and activity, as the DealerLoader constructor expects.
    return new DealerLoader(interactor, locationProvider, baseActivity);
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
