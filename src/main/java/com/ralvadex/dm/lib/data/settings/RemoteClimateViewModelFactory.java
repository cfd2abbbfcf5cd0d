package com.ralvadex.dm.lib.data.settings;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;
import com.ralvadex.dm.lib.features.rcc.device.DeviceService;

import n.a;
import n.e_2;
import n.f_2;

/**
 * Builds DeviceSettingsViewModel, then injects its fields; the constructor runs before
 * levelFormatter is set, so it cannot use that field.
 */
public final class RemoteClimateViewModelFactory implements a<DeviceSettingsViewModel> {
   private e_2<DeviceSettingsViewModel> membersInjector = new RemoteClimateMembersInjector();

   @Override
   public DeviceSettingsViewModel b(f_2 scope) {
      scope = this.d(scope);
      DeviceSettingsViewModel viewModel = new DeviceSettingsViewModel(scope.a(BaseActivity.class), scope.a(UserSessionManager.class), scope.a(VehicleInteractor.class), scope.a(UserVehicleStore.class), scope.a(DeviceService.class), scope.a(Navigator.class), scope.a(Analytics.class));
      this.membersInjector.a(viewModel, scope);
      return viewModel;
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
