/*
 * Toothpick factory that builds DeviceSettingsViewModel. It pulls seven dependencies from the
 * scope for the constructor, then runs DeviceSettingsViewModelMembersInjector to fill the injected
 * field. Because field injection follows construction, levelFormatter is still unset while the
 * constructor runs.
 */
package com.ralvadex.dm.lib.data.settings;

import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.scheduled.VehicleInteractor;
import com.ralvadex.dm.lib.features.rcc.device.DeviceService;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class DeviceSettingsViewModelFactory implements Factory<DeviceSettingsViewModel> {
   private MemberInjector<DeviceSettingsViewModel> membersInjector = new DeviceSettingsViewModelMembersInjector();

   @Override
   public DeviceSettingsViewModel createInstance(Scope scope) {
      scope = this.getTargetScope(scope);
      DeviceSettingsViewModel viewModel = new DeviceSettingsViewModel(scope.getInstance(BaseActivity.class), scope.getInstance(UserSessionManager.class), scope.getInstance(VehicleInteractor.class), scope.getInstance(UserVehicleStore.class), scope.getInstance(DeviceService.class), scope.getInstance(Navigator.class), scope.getInstance(Analytics.class));
      this.membersInjector.inject(viewModel, scope);
      return viewModel;
   }

   /**
    * Both annotation checks return false, so no singleton is cached and each createInstance call
    * builds a new view model in the scope passed in.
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
