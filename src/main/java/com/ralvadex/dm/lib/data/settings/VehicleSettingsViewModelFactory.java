/*
 * Toothpick factory that resolves six dependencies from the given scope, including
 * DateTextFormatter and UnitSettings, and builds a new VehicleSettingsViewModel with them.
 * Building one also replaces the static time formatter that VehicleSettingsViewModel.bindTime
 * reads.
 */
package com.ralvadex.dm.lib.data.settings;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.u.units.UnitSettings;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class VehicleSettingsViewModelFactory implements Factory<VehicleSettingsViewModel> {
   @Override
   public VehicleSettingsViewModel createInstance(Scope scope) {
      scope = this.getTargetScope(scope);
      return new VehicleSettingsViewModel(scope.getInstance(BaseActivity.class), scope.getInstance(UserSessionManager.class), scope.getInstance(VehicleInteractor.class), scope.getInstance(UserVehicleStore.class), scope.getInstance(DateTextFormatter.class), scope.getInstance(UnitSettings.class));
   }

   /**
    * Both annotation checks return false, so no singleton is cached and the caller's scope stays
    * the target.
    */
   @Override
   public boolean hasProvidesSingletonInScopeAnnotation() {
      return false;
   }

   @Override
   public boolean hasScopeAnnotation() {
      return false;
   }

   @Override
   public Scope getTargetScope(Scope scope) {
      return scope;
   }
}
