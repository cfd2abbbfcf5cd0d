/*
 * Builds SidebarPresenter instances for Toothpick. createInstance resolves the eleven constructor
 * dependencies from the scope, constructs the presenter, then runs SidebarPresenterInjector to
 * fill its analytics, feature toggle and app config fields. Both annotation checks return false,
 * so the factory itself asks for no scope binding or singleton caching.
 */
package com.ralvadex.dm.lib.commons.sidebar;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.melvitec.sdk.repo.inbox.InboxRepositoryRx;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.membership.store.MembershipDateStore;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.data.prefs.UserVehicleStore;
import com.ralvadex.dm.lib.proofofownership.expiry.ExpiryStore;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.features.rcc.device.DeviceService;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SidebarPresenterProvider implements Factory<SidebarPresenter> {
   /**
    * One member injector is created per provider and reused for every presenter it builds.
    */
   private MemberInjector<SidebarPresenter> injector = new SidebarPresenterInjector();

   public SidebarPresenter createInstance(Scope scope) {
      scope = this.getTargetScope(scope);
      BaseActivity activity = scope.getInstance(BaseActivity.class);
      DeviceService deviceService = scope.getInstance(DeviceService.class);
      UserSessionManager sessionManager = scope.getInstance(UserSessionManager.class);
      InboxRepositoryRx inboxRepository = scope.getInstance(InboxRepositoryRx.class);
      Navigator navigator = scope.getInstance(Navigator.class);
      ApplicationRepositoryRx applicationRepository = scope.getInstance(ApplicationRepositoryRx.class);
      MembershipDateStore membershipDateStore = (MembershipDateStore)scope.getInstance(MembershipDateStore.class);
      ExpiryStore expiryStore = (ExpiryStore)scope.getInstance(ExpiryStore.class);
      UserVehicleStore vehicleStore = scope.getInstance(UserVehicleStore.class);
      DealersInteractor dealersInteractor = scope.getInstance(DealersInteractor.class);
      TokenProvider tokenProvider = scope.getInstance(TokenProvider.class);
      SidebarPresenter presenter = new SidebarPresenter(activity, deviceService, sessionManager, inboxRepository, navigator, applicationRepository, membershipDateStore, expiryStore, vehicleStore, dealersInteractor, tokenProvider);
      // Field injection runs only after the constructor returns, so the constructor cannot rely on
      // analytics, featureToggle or appConfig having been injected.
      this.injector.inject(presenter, scope);
      return presenter;
   }

   /**
    * With no singleton-in-scope flag, each createInstance call constructs a fresh presenter.
    */
   public boolean hasProvidesSingletonInScopeAnnotation() {
      return false;
   }

   public boolean hasScopeAnnotation() {
      return false;
   }

   /**
    * Returns the requesting scope unchanged, so every dependency is looked up from the scope that
    * asked for the presenter.
    */
   public Scope getTargetScope(Scope scope) {
      return scope;
   }
}
