/*
 * Builds an InsurancePrefillPresenter for Toothpick by resolving six collaborators from the scope
 * and passing them to a new presenter. getTargetScope returns the given scope unchanged, so every
 * lookup runs in the scope Toothpick passes in. Neither a scope annotation nor a singleton
 * annotation is reported, and createInstance builds a new presenter on each call.
 */
package com.ralvadex.dm.lib.features.requests.insurance.args.prefill;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.dealersearch.wiring.UserVehicleSource;
import com.ralvadex.dm.lib.features.requests.insurance.details.InsuranceDealerSearchSource;
import com.ralvadex.dm.lib.features.requests.insurance.details.InsuranceDetailsSource;

import toothpick.Scope;
import toothpick.Factory;

/**
 * Creates InsurancePrefillPresenter instances from the Dependency Container
 */
public final class InsurancePrefillPresenterFactory implements Factory<InsurancePrefillPresenter> {

  @Override
  public InsurancePrefillPresenter createInstance(Scope container) {
    container = getTargetScope(container);
    // The current BaseActivity comes from the scope, so the presenter can only be built in a scope
    // that provides one.
    BaseActivity activity = container.getInstance(BaseActivity.class);
    UserSessionManager sessionManager = container.getInstance(UserSessionManager.class);
    Navigator navigator = container.getInstance(Navigator.class);
    UserVehicleSource userVehicleSource = container.getInstance(UserVehicleSource.class);
    // These lookups use the interface types InsuranceDealerSearchSource and InsuranceDetailsSource, so the
    // container must bind those interfaces, not the Impl classes.
    InsuranceDealerSearchSource dealerSearchSource = container.getInstance(InsuranceDealerSearchSource.class);
    InsuranceDetailsSource insuranceDetailsSource = container.getInstance(InsuranceDetailsSource.class);
    // Arguments follow the constructor's parameter order: activity, session manager, navigator,
    // vehicle source, dealer search source, then details source.
    return new InsurancePrefillPresenter(activity, sessionManager, navigator, userVehicleSource,
        dealerSearchSource, insuranceDetailsSource);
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
  public Scope getTargetScope(Scope componentCatalog) {
    return componentCatalog;
  }
}
