/*
 * Constructs a LifestyleRequestPresenter for Toothpick from seven collaborators (activity, user
 * session, attachment manager, view, catalog, services request manager and schedulers), all looked
 * up in the scope passed to createInstance. Nothing is cached here, so every call yields a new
 * presenter wired to whatever those types resolve to in that scope.
 */
package com.ralvadex.dm.lib.lifestyle;

import com.ralvadex.dm.lib.lifestyle.presenter.LifestyleView;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.timeslots.repository.ServicesRequestManager;
import com.ralvadex.dm.lib.scheduled.CatalogRepository;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;
import com.ralvadex.dm.lib.app.utils.Schedulers;
import com.ralvadex.dm.lib.features.services.attachments.AttachmentManager;

import toothpick.Factory;
import toothpick.Scope;

public final class ControllerFactory implements Factory<LifestyleRequestPresenter> {
  @Override
  public LifestyleRequestPresenter createInstance(final Scope scope) {
    // Because getTargetScope returns its argument, lookups run in the requesting scope, so the
    // bindings made there, such as the BaseActivity, decide which instances are used.
    final Scope currentScope = getTargetScope(scope);
    final BaseActivity arg0 = currentScope.getInstance(BaseActivity.class);
    final UserSessionManager arg1 = currentScope.getInstance(UserSessionManager.class);
    final AttachmentManager arg2 = currentScope.getInstance(AttachmentManager.class);
    final LifestyleView arg3 = currentScope.getInstance(LifestyleView.class);
    final CatalogRepository arg4 = currentScope.getInstance(CatalogRepository.class);
    final ServicesRequestManager arg5 = currentScope.getInstance(ServicesRequestManager.class);
    final Schedulers arg6 = currentScope.getInstance(Schedulers.class);
    return new LifestyleRequestPresenter(arg0,arg1,arg2,arg3,arg4,arg5,arg6);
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
