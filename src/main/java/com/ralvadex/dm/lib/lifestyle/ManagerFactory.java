/*
 * Wires a DealerRecordPresenter for Toothpick. createInstance looks up nine collaborators in the
 * given scope, including the dealers interactor, an ApplicationRepositoryRx, the TypedRecordStore
 * and a TokenProvider, and hands them to the constructor in declared order. No scope annotation
 * and no singleton flag are reported, so the lookups happen in the caller's scope and each call
 * returns a new presenter.
 */
package com.ralvadex.dm.lib.lifestyle;

import com.melvitec.sdk.repo.app.ApplicationRepositoryRx;
import com.ralvadex.dm.lib.lifestyle.presenter.LifestyleView;
import com.ralvadex.dm.lib.data.prefs.TokenProvider;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.storage.records.TypedRecordStore;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.app.utils.Schedulers;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class ManagerFactory implements Factory<DealerRecordPresenter> {
  @Override
  public DealerRecordPresenter createInstance(final Scope scope) {
    final Scope currentScope = getTargetScope(scope);
    final BaseActivity arg0 = currentScope.getInstance(BaseActivity.class);
    final UserSessionManager arg1 = currentScope.getInstance(UserSessionManager.class);
    final DealersInteractor arg2 = currentScope.getInstance(DealersInteractor.class);
    // This presenter shares ApplicationRepositoryRx and TokenProvider with DealerSearchPresenter
    // but not with RecordSubmitPresenter. All nine lookups finish before the constructor runs, so
    // a failed lookup means no presenter is built.
    final ApplicationRepositoryRx arg3 = currentScope.getInstance(ApplicationRepositoryRx.class);
    final TypedRecordStore arg4 = currentScope.getInstance(TypedRecordStore.class);
    final TokenProvider arg5 = currentScope.getInstance(TokenProvider.class);
    final LifestyleView arg6 = currentScope.getInstance(LifestyleView.class);
    final Schedulers arg7 = currentScope.getInstance(Schedulers.class);
    final CatalogRepository arg8 = currentScope.getInstance(CatalogRepository.class);
    return new DealerRecordPresenter(arg0,arg1,arg2,arg3,arg4,arg5,arg6,arg7,arg8);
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
