package com.ralvadex.dm.lib.data.prefs;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.melvitec.sdk.repo.auth.AuthRepositoryRx;
import com.melvitec.sdk.repo.consents.ConsentsRepositoryRx;
import com.melvitec.sdk.repo.inbox.InboxRepositoryRx;
import com.melvitec.sdk.repo.membership.MembershipRepositoryRx;
import com.melvitec.sdk.repo.shop.ShopRepositoryRx;
import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.ralvadex.dm.lib.app.analytics.Analytics;
import com.ralvadex.dm.lib.preferences.AppPreferences2;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.app.subscriptions.manager.SubscriptionManager;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.features.shop.cache.CachedVehiclesStore;

import n.a;
import n.f_2;

/**
 * Builds a UserSessionManagerImpl by pulling all fifteen dependencies from the container by class;
 * the constructor order here must match the constructor parameter order.
 */
public final class UserSessionManagerFactory implements a<UserSessionManagerImpl>
{
  @Override
  public boolean a()
  {
    // Both flag methods return false for this factory.
    return false;
  }
  
  @Override
  public UserSessionManagerImpl b(f_2 container)
  {
    // d returns the container unchanged, so every dependency is looked up from the container
    // passed in.
    container = d(container);
    return new UserSessionManagerImpl((AuthRepositoryRx)container.a(AuthRepositoryRx.class), (UserRepositoryRx)container.a(UserRepositoryRx.class), (UserVehicleStore)container.a(UserVehicleStore.class), (ConsentsRepositoryRx)container.a(ConsentsRepositoryRx.class), (ApplicationRepositoryRx)container.a(ApplicationRepositoryRx.class), (AppPreferences2)container.a(AppPreferences2.class), (AppConfig)container.a(AppConfig.class), (InboxRepositoryRx)container.a(InboxRepositoryRx.class), (CatalogRepository)container.a(CatalogRepository.class), (ShopRepositoryRx)container.a(ShopRepositoryRx.class), (MembershipRepositoryRx)container.a(MembershipRepositoryRx.class), (Analytics)container.a(Analytics.class), (CachedVehiclesStore)container.a(CachedVehiclesStore.class), (SubscriptionManager)container.a(SubscriptionManager.class), (DateTextFormatter)container.a(DateTextFormatter.class));
  }
  
  @Override
  public boolean c()
  {
    return false;
  }
  
  @Override
  public f_2 d(f_2 container)
  {
    return container;
  }
}
