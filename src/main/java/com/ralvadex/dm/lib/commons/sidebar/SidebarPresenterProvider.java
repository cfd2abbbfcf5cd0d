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

import n.a;
import n.e_2;
import n.f_2;

public final class SidebarPresenterProvider implements a<SidebarPresenter> {
   private e_2<SidebarPresenter> injector = new SidebarPresenterInjector();

   /**
    * Resolves each constructor dependency from the scope, then injects the remaining fields.
    */
   public SidebarPresenter b(f_2 scope) {
      scope = this.d(scope);
      BaseActivity activity = (BaseActivity)scope.a(BaseActivity.class);
      DeviceService deviceService = (DeviceService)scope.a(DeviceService.class);
      UserSessionManager sessionManager = (UserSessionManager)scope.a(UserSessionManager.class);
      InboxRepositoryRx inboxRepository = (InboxRepositoryRx)scope.a(InboxRepositoryRx.class);
      Navigator navigator = (Navigator)scope.a(Navigator.class);
      ApplicationRepositoryRx applicationRepository = (ApplicationRepositoryRx)scope.a(ApplicationRepositoryRx.class);
      MembershipDateStore membershipDateStore = (MembershipDateStore)scope.a(MembershipDateStore.class);
      ExpiryStore expiryStore = (ExpiryStore)scope.a(ExpiryStore.class);
      UserVehicleStore vehicleStore = (UserVehicleStore)scope.a(UserVehicleStore.class);
      DealersInteractor dealersInteractor = (DealersInteractor)scope.a(DealersInteractor.class);
      TokenProvider tokenProvider = (TokenProvider)scope.a(TokenProvider.class);
      // Argument order must match the SidebarPresenter constructor; several types would not catch
      // a swap.
      SidebarPresenter presenter = new SidebarPresenter(activity, deviceService, sessionManager, inboxRepository, navigator, applicationRepository, membershipDateStore, expiryStore, vehicleStore, dealersInteractor, tokenProvider);
      // Field injection follows construction, so the constructor cannot use analytics,
      // featureToggle or appConfig.
      this.injector.a(presenter, scope);
      return presenter;
   }

   /**
    * Both false: no singleton or scope caching, a new presenter each call.
    */
   public boolean a() {
      return false;
   }

   public boolean c() {
      return false;
   }

   public f_2 d(f_2 scope) {
      return scope;
   }
}
