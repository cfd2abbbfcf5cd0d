package com.ralvadex.dm.lib.data.settings;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;

import n.a;
import n.f_2;

/**
 * Builds SchedulerViewModel from the scope with five dependencies looked up by class; d returns
 * the scope unchanged.
 */
public final class SchedulerViewModelFactory implements a<SchedulerViewModel> {
   @Override
   public SchedulerViewModel b(f_2 scope) {
      scope = this.d(scope);
      return new SchedulerViewModel(scope.a(BaseActivity.class), scope.a(UserSessionManager.class), scope.a(VehicleInteractor.class), scope.a(UserVehicleStore.class), scope.a(DateTextFormatter.class));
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
