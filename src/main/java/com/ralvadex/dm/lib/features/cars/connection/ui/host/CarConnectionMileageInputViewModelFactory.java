/*
 * Builds a CarConnectionMileageInputViewModel each time it is called, with six dependencies
 * resolved from the given Toothpick scope. Among them is DealersInteractor, which the dealer and
 * brand selection view models do not take; the rest match what those view models use.
 */
package com.ralvadex.dm.lib.features.cars.connection.ui.host;

import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class CarConnectionMileageInputViewModelFactory implements Factory<CarConnectionMileageInputViewModel> {
  @Override
  public CarConnectionMileageInputViewModel createInstance(Scope container) {
    getTargetScope(container);
    // The order follows the constructor: Navigator, DealersInteractor, TokenProvider, Analytics,
    // BaseActivity, UserSessionManager. The view model is not cached, so each MileageInputStep
    // injection gets its own.
    return new CarConnectionMileageInputViewModel(container.getInstance(Navigator.class),
        container.getInstance(DealersInteractor.class),
        container.getInstance(TokenProvider.class),
        container.getInstance(Analytics.class),
        container.getInstance(BaseActivity.class),
        container.getInstance(UserSessionManager.class));
  }

  @Override
  public Scope getTargetScope(Scope container) {
    return container;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
