/*
 * Builds a DealerSearchPresenter for Toothpick from nine scope-resolved dependencies. It adds a
 * Navigator and a LocationRepository to the record store, view, application repository, token,
 * catalog, activity and session used elsewhere. createInstance resolves them all from the scope it
 * receives and then calls the constructor once, so each call produces a new presenter.
 */
package com.ralvadex.dm.lib.lifestyle;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.lifestyle.presenter.LifestyleView;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.storage.records.TypedRecordStore;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.core.location.LocationRepository;
import com.ralvadex.dm.lib.navigation.Navigator;

import toothpick.Factory;
import toothpick.Scope;

public final class RepositoryFactory implements Factory<DealerSearchPresenter> {
  @Override
  public DealerSearchPresenter createInstance(final Scope scope) {
    final Scope currentScope = getTargetScope(scope);
    // Lookups follow this constructor's parameter order, which starts with the record store and
    // puts the activity and session last, unlike the other presenter factories. The values are
    // positional, so a reordered constructor needs matching edits here.
    final TypedRecordStore arg0 = currentScope.getInstance(TypedRecordStore.class);
    final LifestyleView arg1 = currentScope.getInstance(LifestyleView.class);
    final Navigator arg2 = currentScope.getInstance(Navigator.class);
    final ApplicationRepositoryRx arg3 = currentScope.getInstance(ApplicationRepositoryRx.class);
    final TokenProvider arg4 = currentScope.getInstance(TokenProvider.class);
    final CatalogRepository arg5 = currentScope.getInstance(CatalogRepository.class);
    final LocationRepository arg6 = currentScope.getInstance(LocationRepository.class);
    final BaseActivity arg7 = currentScope.getInstance(BaseActivity.class);
    final UserSessionManager arg8 = currentScope.getInstance(UserSessionManager.class);
    return new DealerSearchPresenter(arg0,arg1,arg2,arg3,arg4,arg5,arg6,arg7,arg8);
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(final Scope scope) {
    return scope;
  }
}
