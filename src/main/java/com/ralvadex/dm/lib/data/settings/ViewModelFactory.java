/*
 * Toothpick factory that builds VehicleSettingsViewModel2 by taking eight dependencies from the
 * given scope. Both annotation flags return false, so each request gets a new instance that is not
 * cached in a scope. getTargetScope returns the scope it is given, so every dependency resolves
 * from that same scope.
 */
package com.ralvadex.dm.lib.data.settings;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.preferences.AppPreferences2;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;
import com.ralvadex.dm.lib.w.b0.routing.NotificationRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class ViewModelFactory
  implements Factory<VehicleSettingsViewModel2>{
  @Override
  public VehicleSettingsViewModel2 createInstance(Scope scope) {
    Scope container = getTargetScope(scope);
    // Arguments are passed positionally, so their order must match the VehicleSettingsViewModel2
    // constructor's parameter order.
    return new VehicleSettingsViewModel2(
      container.getInstance(BaseActivity.class),
      container.getInstance(UserSessionManager.class),
      container.getInstance(VehicleInteractor.class),
      container.getInstance(LocationRepository.class),
      container.getInstance(UserVehicleStore.class),
      container.getInstance(NotificationRouter.class),
      container.getInstance(AppPreferences2.class),
      container.getInstance(AppConfig.class)
    );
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
  public Scope getTargetScope(Scope container) {
    return container;
  }
}
