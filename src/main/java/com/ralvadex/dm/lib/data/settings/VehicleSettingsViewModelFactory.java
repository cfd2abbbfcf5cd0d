package com.ralvadex.dm.lib.data.settings;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.u.units.UnitSettings;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;

import n.a;
import n.f_2;

/**
 * Builds VehicleSettingsViewModel from the scope; every dependency is looked up by class, and d
 * returns the scope unchanged.
 */
public final class VehicleSettingsViewModelFactory implements a<VehicleSettingsViewModel> {
   @Override
   public VehicleSettingsViewModel b(f_2 scope) {
      scope = this.d(scope);
      return new VehicleSettingsViewModel(scope.a(BaseActivity.class), scope.a(UserSessionManager.class), scope.a(VehicleInteractor.class), scope.a(UserVehicleStore.class), scope.a(DateTextFormatter.class), scope.a(UnitSettings.class));
   }

   @Override
   public boolean a() {
      return false;
   }

   @Override
   public boolean c() {
      return false;
   }

   @Override
   public f_2 d(f_2 scope) {
      return scope;
   }
}
