package com.ralvadex.dm.lib.features.cars.adduser;

import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.melvitec.sdk.repo.vehicle.VehicleUsersRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.countries.data.CountryRepository;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Wires AddUserViewModel; a() and c() report false and d passes dependencies through unchanged.
 */
public final class AddUserViewModelProvider implements a<AddUserViewModel> {

  @Override
  public boolean a() {
    return false;
  }

  @Override
  public boolean c() {
    return false;
  }

  @Override
  public f_2 d(f_2 dependencies) {
    return dependencies;
  }

  @Override
  public AddUserViewModel b(f_2 dependencies) {
    d(dependencies);
    BaseActivity baseActivity = dependencies.a(BaseActivity.class);
    UserSessionManager userSessionManager = dependencies.a(UserSessionManager.class);
    VehicleUsersRepositoryRx vehicleUsersRepositoryRx = dependencies.a(VehicleUsersRepositoryRx.class);
    CountryRepository countryRepository = dependencies.a(CountryRepository.class);
    UserRepositoryRx userRepositoryRx = dependencies.a(UserRepositoryRx.class);
    // Navigator lookup supplies the router used for the EULA screen.
    Navigator router = dependencies.a(Navigator.class);
    // Analytics is passed under the name messageDisplay; it records the add-user events.
    Analytics messageDisplay = dependencies.a(Analytics.class);

    return new AddUserViewModel(
        baseActivity,
        userSessionManager,
        vehicleUsersRepositoryRx,
        countryRepository,
        userRepositoryRx,
        router,
        messageDisplay
    );
  }
}
