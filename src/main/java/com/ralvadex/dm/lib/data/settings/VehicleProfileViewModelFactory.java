/*
 * Toothpick factory for VehicleProfileViewModel. It resolves nine dependencies from the scope,
 * among them the user and application repositories, the token provider and the main screen
 * presenter, and passes them straight to the constructor. No member injection follows
 * construction.
 */
package com.ralvadex.dm.lib.data.settings;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.features.main.MainScreenPresenter;

import toothpick.Factory;
import toothpick.Scope;

public final class VehicleProfileViewModelFactory implements Factory<VehicleProfileViewModel> {
   @Override
   public VehicleProfileViewModel createInstance(Scope scope) {
      scope = this.getTargetScope(scope);
      return new VehicleProfileViewModel(scope.getInstance(BaseActivity.class), scope.getInstance(UserSessionManager.class), scope.getInstance(UserRepositoryRx.class), scope.getInstance(UserVehicleStore.class), scope.getInstance(CatalogRepository.class), scope.getInstance(MainScreenPresenter.class), scope.getInstance(TokenProvider.class), scope.getInstance(ApplicationRepositoryRx.class), scope.getInstance(Analytics.class));
   }

   /**
    * With both annotation checks false, no singleton is kept: each request creates a new view
    * model, and getTargetScope leaves the caller's scope as the target.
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
