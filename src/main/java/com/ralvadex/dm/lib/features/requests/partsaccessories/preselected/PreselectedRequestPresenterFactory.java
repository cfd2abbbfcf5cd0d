/*
 * Builds a PreselectedRequestPresenter for Toothpick by resolving six dependencies from the
 * requesting scope: the user's vehicle source, dealer search, parts loading, navigation, the
 * current BaseActivity and the user session. They go to the constructor in that order, and each
 * call yields a new presenter.
 */
package com.ralvadex.dm.lib.features.requests.partsaccessories.preselected;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.dealersearch.wiring.UserVehicleSource;
import com.ralvadex.dm.lib.features.requests.partsaccessories.search.DealerSearchProvider;
import com.ralvadex.dm.lib.features.requests.partsaccessories.search.PartsLoader;
import com.ralvadex.dm.lib.navigation.Navigator;

import toothpick.Factory;
import toothpick.Scope;

public final class PreselectedRequestPresenterFactory implements Factory<PreselectedRequestPresenter> {

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public PreselectedRequestPresenter createInstance(Scope container) {
    getTargetScope(container);
    UserVehicleSource userVehicleSource = container.getInstance(UserVehicleSource.class);
    // DealerSearchProvider and PartsLoader are looked up by their interface types. Changing which
    // implementation the scope binds therefore changes what the presenter uses without touching
    // this factory.
    DealerSearchProvider dealerSearchProvider = container.getInstance(DealerSearchProvider.class);
    PartsLoader partsLoader = container.getInstance(PartsLoader.class);
    Navigator navigator = container.getInstance(Navigator.class);
    BaseActivity activity = container.getInstance(BaseActivity.class);
    UserSessionManager sessionManager = container.getInstance(UserSessionManager.class);
    PreselectedRequestPresenter instance = new PreselectedRequestPresenter(userVehicleSource,dealerSearchProvider,partsLoader,navigator,activity,sessionManager);
    return instance;
  }

  @Override public Scope getTargetScope(Scope container) {
    return container;
  }
}
