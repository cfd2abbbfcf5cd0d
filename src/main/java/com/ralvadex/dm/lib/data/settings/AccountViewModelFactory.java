package com.ralvadex.dm.lib.data.settings;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.analytics.Analytics;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.features.main.MainScreenPresenter;

import n.a;
import n.f_2;

/**
 * Builds VehicleProfileViewModel from the scope with nine dependencies looked up by class; d
 * returns the scope unchanged.
 */
public final class AccountViewModelFactory implements a<VehicleProfileViewModel> {
   @Override
   public VehicleProfileViewModel b(f_2 scope) {
      scope = this.d(scope);
      return new VehicleProfileViewModel(scope.a(BaseActivity.class), scope.a(UserSessionManager.class), scope.a(UserRepositoryRx.class), scope.a(UserVehicleStore.class), scope.a(CatalogRepository.class), scope.a(MainScreenPresenter.class), scope.a(TokenProvider.class), scope.a(ApplicationRepositoryRx.class), scope.a(Analytics.class));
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
