/*
 * Produces a RecordSubmitPresenter for Toothpick by resolving nine dependencies from the given
 * scope and passing them straight to its constructor. Compared with the LifestyleRequestPresenter
 * wiring, it also needs a TypedRecordStore and a DealersInteractor. Each createInstance call makes
 * a new presenter. The two false flags mean this factory neither pins the presenter to a named
 * scope nor keeps it as a scope singleton.
 */
package com.ralvadex.dm.lib.lifestyle;

import com.ralvadex.dm.lib.lifestyle.presenter.LifestyleView;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.storage.records.TypedRecordStore;
import com.ralvadex.dm.lib.timeslots.repository.ServicesRequestManager;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.app.utils.Schedulers;
import com.ralvadex.dm.lib.features.dealers.interactor.DealersInteractor;
import com.ralvadex.dm.lib.features.services.attachments.AttachmentManager;

import toothpick.Factory;
import toothpick.Scope;

public final class CoordinatorFactory implements Factory<RecordSubmitPresenter> {
  @Override
  public RecordSubmitPresenter createInstance(final Scope scope) {
    final Scope currentScope = getTargetScope(scope);
    final BaseActivity arg0 = currentScope.getInstance(BaseActivity.class);
    final UserSessionManager arg1 = currentScope.getInstance(UserSessionManager.class);
    final TypedRecordStore arg2 = currentScope.getInstance(TypedRecordStore.class);
    final AttachmentManager arg3 = currentScope.getInstance(AttachmentManager.class);
    final DealersInteractor arg4 = currentScope.getInstance(DealersInteractor.class);
    final LifestyleView arg5 = currentScope.getInstance(LifestyleView.class);
    final ServicesRequestManager arg6 = currentScope.getInstance(ServicesRequestManager.class);
    final Schedulers arg7 = currentScope.getInstance(Schedulers.class);
    final CatalogRepository arg8 = currentScope.getInstance(CatalogRepository.class);
    // Arguments follow this constructor's declared order, which differs from ControllerFactory's
    // order because Schedulers comes before CatalogRepository here. Keep them matched if the
    // constructor changes.
    return new RecordSubmitPresenter(arg0,arg1,arg2,arg3,arg4,arg5,arg6,arg7,arg8);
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
