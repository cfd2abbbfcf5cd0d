/*
 * Builds UserSessionManagerImpl for the Toothpick dependency container. createInstance looks up
 * each of the fifteen collaborators in the given scope and passes them to the constructor in its
 * parameter order. The other three methods report that the class carries neither a scope nor a
 * singleton-in-scope annotation, and that the target scope is the one passed in, so every lookup
 * uses the caller's scope.
 */
package com.ralvadex.dm.lib.data.prefs;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.melvitec.sdk.repo.auth.AuthRepositoryRx;
import com.melvitec.sdk.repo.consents.ConsentsRepositoryRx;
import com.melvitec.sdk.repo.inbox.InboxRepositoryRx;
import com.melvitec.sdk.repo.membership.MembershipRepositoryRx;
import com.melvitec.sdk.repo.shop.ShopRepositoryRx;
import com.melvitec.sdk.repo.user.UserRepositoryRx;
import com.ralvadex.dm.lib.analytics.Analytics;
import com.ralvadex.dm.lib.preferences.AppPreferences2;
import com.ralvadex.dm.lib.storage.injection.DateTextFormatter;
import com.ralvadex.dm.lib.remoteconfig.SubscriptionManager;
import com.ralvadex.dm.lib.appconfig.model.AppConfig;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.features.shop.cache.CachedVehiclesStore;

import toothpick.Factory;
import toothpick.Scope;

public final class UserSessionManagerFactory implements Factory<UserSessionManagerImpl>
{
  @Override
  public boolean hasProvidesSingletonInScopeAnnotation()
  {
    // Returning false means Toothpick treats this as a plain factory rather than a singleton held
    // in a scope.
    return false;
  }
  
  @Override
  public UserSessionManagerImpl createInstance(Scope container)
  {
    // The scope is resolved once so all fifteen lookups use the same scope. The arguments must
    // stay in the constructor's parameter order, and because their types all differ, a swap shows
    // up at compile time.
    container = getTargetScope(container);
    return new UserSessionManagerImpl((AuthRepositoryRx)container.getInstance(AuthRepositoryRx.class), (UserRepositoryRx)container.getInstance(UserRepositoryRx.class), (UserVehicleStore)container.getInstance(UserVehicleStore.class), (ConsentsRepositoryRx)container.getInstance(ConsentsRepositoryRx.class), (ApplicationRepositoryRx)container.getInstance(ApplicationRepositoryRx.class), (AppPreferences2)container.getInstance(AppPreferences2.class), (AppConfig)container.getInstance(AppConfig.class), (InboxRepositoryRx)container.getInstance(InboxRepositoryRx.class), (CatalogRepository)container.getInstance(CatalogRepository.class), (ShopRepositoryRx)container.getInstance(ShopRepositoryRx.class), (MembershipRepositoryRx)container.getInstance(MembershipRepositoryRx.class), (Analytics)container.getInstance(Analytics.class), (CachedVehiclesStore)container.getInstance(CachedVehiclesStore.class), (SubscriptionManager)container.getInstance(SubscriptionManager.class), (DateTextFormatter)container.getInstance(DateTextFormatter.class));
  }
  
  @Override
  public boolean hasScopeAnnotation()
  {
    return false;
  }
  
  @Override
  public Scope getTargetScope(Scope container)
  {
    // This is an identity mapping, so dependencies come from whatever scope asked for the manager.
    return container;
  }
}
