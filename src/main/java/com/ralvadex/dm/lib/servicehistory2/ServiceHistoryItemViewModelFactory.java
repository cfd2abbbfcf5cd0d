/*
 * Toothpick factory that resolves six dependencies from the given scope and passes them to a new
 * ServiceHistoryItemViewModel each time it is called.
 */
package com.ralvadex.dm.lib.servicehistory2;

import com.melvitec.sdk.repo.vehicle.VehicleUsersRepositoryRx;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;

import toothpick.Factory;
import toothpick.Scope;

/**
 * This factory builds a ServiceHistoryItemViewModel from location, vehicle
 * users, dealers and navigation dependencies.
 */
public final class ServiceHistoryItemViewModelFactory implements Factory<ServiceHistoryItemViewModel> {
  @Override
  public ServiceHistoryItemViewModel createInstance(Scope scope) {
    Scope param = getTargetScope(scope);
    BaseActivity _activity = param.getInstance(BaseActivity.class);
    UserSessionManager _sessionState = param.getInstance(UserSessionManager.class);
    LocationRepository _locationRepo = param.getInstance(LocationRepository.class);
    VehicleUsersRepositoryRx _vehicleUsersRepository = param.getInstance(VehicleUsersRepositoryRx.class);
    DealersInteractor _dealersProvider = param.getInstance(DealersInteractor.class);
    Navigator _navigator = param.getInstance(Navigator.class);
    // Argument order must follow the constructor's parameters: activity, session manager, location
    // repository, vehicle users repository, dealers interactor, navigator.
    return new ServiceHistoryItemViewModel(_activity, _sessionState, _locationRepo, _vehicleUsersRepository, _dealersProvider, _navigator);
  }

  /**
   * Returning false here and in hasScopeAnnotation means Toothpick keeps no instance, so each
   * injection gets a fresh view model.
   */
  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * Lookups run in the scope handed to createInstance itself.
   */
  @Override
  public Scope getTargetScope(Scope container) {
    return container;
  }
}
