package com.ralvadex.dm.lib.servicehistory2;

import com.melvitec.sdk.repo.vehicle.VehicleUsersRepositoryRx;
import com.ralvadex.dm.lib.app.location.LocationRepository;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import n.a;
import n.f_2;

/**
 * Despite its name, this factory builds a ServiceHistoryItemViewModel from location, vehicle
 * users, dealers and navigation dependencies.
 */
public final class VehicleUsersViewModelFactory implements a<ServiceHistoryItemViewModel> {
  @Override
  public ServiceHistoryItemViewModel b(f_2 scope) {
    f_2 param = d(scope);
    BaseActivity _activity = param.a(BaseActivity.class);
    UserSessionManager _sessionState = param.a(UserSessionManager.class);
    LocationRepository _locationRepo = param.a(LocationRepository.class);
    VehicleUsersRepositoryRx _vehicleUsersRepository = param.a(VehicleUsersRepositoryRx.class);
    DealersInteractor _dealersProvider = param.a(DealersInteractor.class);
    Navigator _navigator = param.a(Navigator.class);
    return new ServiceHistoryItemViewModel(_activity, _sessionState, _locationRepo, _vehicleUsersRepository, _dealersProvider, _navigator);
  }

  @Override
  public boolean a() {
    // Fixed to false here.
    return false;
  }

  @Override
  public boolean c() {
    return false;
  }

  @Override
  public f_2 d(f_2 container) {
    // Returns the given scope unchanged, so each dependency must be registered in the caller's
    // scope.
    return container;
  }
}
