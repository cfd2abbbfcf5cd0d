package com.ralvadex.dm.lib.features.requests.insurance.args.prefill;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.dealersearch.wiring.UserVehicleSource;
import com.ralvadex.dm.lib.features.requests.insurance.details.DealerSearchSource;
import com.ralvadex.dm.lib.features.requests.insurance.details.InsuranceDetailsSource;

import injection.Container;
import injection.Factory;

/**
 * Creates InsurancePrefillPresenter instances from the Dependency Container
 */
public final class SummaryScreenFactory implements Factory<InsurancePrefillPresenter> {

  @Override
  public InsurancePrefillPresenter create(Container container) {
    // prepare is a pass-through, so the sources resolve from the caller's container.
    container = prepare(container);
    BaseActivity activity = container.get(BaseActivity.class);
    UserSessionManager sessionManager = container.get(UserSessionManager.class);
    Navigator navigator = container.get(Navigator.class);
    UserVehicleSource userVehicleSource = container.get(UserVehicleSource.class);
    // These lookups use the interface types DealerSearchSource and InsuranceDetailsSource, so the
    // container must bind those interfaces, not the Impl classes.
    DealerSearchSource dealerSearchSource = container.get(DealerSearchSource.class);
    InsuranceDetailsSource insuranceDetailsSource = container.get(InsuranceDetailsSource.class);
    // The constructor order is activity, session, navigator, then the vehicle, dealer and details
    // sources.
    return new InsurancePrefillPresenter(activity, sessionManager, navigator, userVehicleSource,
        dealerSearchSource, insuranceDetailsSource);
  }

  @Override
  public boolean isSingleton() {
    // A new presenter is built per call, with no instance shared between calls.
    return false;
  }

  @Override
  public boolean isScoped() {
    return false;
  }

  @Override
  public Container prepare(Container componentCatalog) {
    return componentCatalog;
  }
}
