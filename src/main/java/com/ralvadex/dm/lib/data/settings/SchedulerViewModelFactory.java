/*
 * Toothpick factory that builds a new SchedulerViewModel from five dependencies resolved in the
 * given scope, with no member injection step. Both annotation checks return false, so nothing is
 * cached as a singleton, and getTargetScope hands back the scope unchanged.
 */
package com.ralvadex.dm.lib.data.settings;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class SchedulerViewModelFactory implements Factory<SchedulerViewModel> {
   @Override
   public SchedulerViewModel createInstance(Scope scope) {
      scope = this.getTargetScope(scope);
      return new SchedulerViewModel(scope.getInstance(BaseActivity.class), scope.getInstance(UserSessionManager.class), scope.getInstance(VehicleInteractor.class), scope.getInstance(UserVehicleStore.class), scope.getInstance(DateTextFormatter.class));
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
   public Scope getTargetScope(Scope scope) {
      return scope;
   }
}
