package com.ralvadex.dm.lib.features.requests.partsaccessories.preselected;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.dealersearch.wiring.UserVehicleSource;
import com.ralvadex.dm.lib.features.requests.partsaccessories.search.DealerSearchProvider;
import com.ralvadex.dm.lib.features.requests.partsaccessories.search.PartsLoader;
import com.ralvadex.dm.lib.navigation.Navigator;

import n.a;
import n.f_2;

/**
 * Creates PreselectedRequestPresenter using vehicle source, dealer search, parts loader,
 * navigator, activity and session manager from the container.
 */
public final class PartsListingLoader implements a<PreselectedRequestPresenter> {

  @Override public boolean a() {
    return false;
  }

  @Override public boolean c() {
    return false;
  }

  @Override public PreselectedRequestPresenter b(f_2 container) {
    d(container);
    UserVehicleSource userVehicleSource = container.a(UserVehicleSource.class);
    DealerSearchProvider dealerSearchProvider = container.a(DealerSearchProvider.class);
    PartsLoader partsLoader = container.a(PartsLoader.class);
    Navigator navigator = container.a(Navigator.class);
    BaseActivity activity = container.a(BaseActivity.class);
    UserSessionManager sessionManager = container.a(UserSessionManager.class);
    // A fresh presenter is returned on each call; argument order must follow the
    // PreselectedRequestPresenter constructor.
    PreselectedRequestPresenter instance = new PreselectedRequestPresenter(userVehicleSource,dealerSearchProvider,partsLoader,navigator,activity,sessionManager);
    return instance;
  }

  @Override public f_2 d(f_2 container) {
    return container;
  }
}
