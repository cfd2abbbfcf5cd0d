/*
 * Builds an AddUserViewModel by resolving its seven collaborators from one dependency scope and
 * passing them in constructor order. The provider is unscoped and not a singleton, so each
 * createInstance call yields a new view model.
 */
package com.ralvadex.dm.lib.features.cars.adduser;

import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.melvitec.sdk.repo.vehicle.VehicleUsersRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.countries.data.CountryRepository;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

public final class AddUserViewModelProvider implements Factory<AddUserViewModel> {

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope dependencies) {
    return dependencies;
  }

  @Override
  public AddUserViewModel createInstance(Scope dependencies) {
    // The return value is unused, so every getInstance call below resolves against the scope
    // passed in.
    getTargetScope(dependencies);
    BaseActivity baseActivity = dependencies.getInstance(BaseActivity.class);
    UserSessionManager userSessionManager = dependencies.getInstance(UserSessionManager.class);
    VehicleUsersRepositoryRx vehicleUsersRepositoryRx = dependencies.getInstance(VehicleUsersRepositoryRx.class);
    CountryRepository countryRepository = dependencies.getInstance(CountryRepository.class);
    UserRepositoryRx userRepositoryRx = dependencies.getInstance(UserRepositoryRx.class);
    Navigator router = dependencies.getInstance(Navigator.class);
    Analytics analytics = dependencies.getInstance(Analytics.class);

    // The argument order must match the package-private constructor. Two swapped arguments of the
    // same type would still compile.
    return new AddUserViewModel(
        baseActivity,
        userSessionManager,
        vehicleUsersRepositoryRx,
        countryRepository,
        userRepositoryRx,
        router,
        analytics
    );
  }
}
