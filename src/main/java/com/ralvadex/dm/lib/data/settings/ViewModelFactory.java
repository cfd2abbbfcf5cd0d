package com.ralvadex.dm.lib.data.settings;

import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.preferences.AppPreferences2;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;
import com.ralvadex.dm.lib.w.b0.routing.NotificationRouter;

import n.a;
import n.f_2;

/**
 * Builds a VehicleSettingsViewModel2 by resolving each constructor dependency by its class from
 * the container.
 */
public final class ViewModelFactory
  implements a<VehicleSettingsViewModel2>{
  @Override
  public VehicleSettingsViewModel2 b(f_2 scope) {
    // d returns the scope unchanged, so the dependencies are resolved straight from the given
    // scope.
    f_2 container = d(scope);
    return new VehicleSettingsViewModel2(
      container.a(BaseActivity.class),
      container.a(UserSessionManager.class),
      container.a(VehicleInteractor.class),
      container.a(LocationRepository.class),
      container.a(UserVehicleStore.class),
      container.a(NotificationRouter.class),
      container.a(AppPreferences2.class),
      container.a(AppConfig.class)
    );
  }

  /**
   * Both flag methods always return false.
   */
  @Override
  public boolean a() {
    return false;
  }

  @Override
  public boolean c() {
    return false;
  }

  @Override
  public f_2 d(f_2 container) {
    return container;
  }
}
