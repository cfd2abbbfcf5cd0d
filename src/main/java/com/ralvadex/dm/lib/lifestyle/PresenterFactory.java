/*
 * Creates a LifestyleStepPresenter for Toothpick from only the activity, user session and
 * LifestyleView found in the passed scope. Like the other lifestyle presenter factories, it
 * constructs a fresh instance on each createInstance call.
 */
package com.ralvadex.dm.lib.lifestyle;

import com.ralvadex.dm.lib.lifestyle.presenter.LifestyleView;
import com.ralvadex.dm.lib.data.prefs.UserSessionManager;
import com.ralvadex.dm.lib.commons.activities.BaseActivity;

import toothpick.Factory;
import toothpick.Scope;

public final class PresenterFactory implements Factory<LifestyleStepPresenter> {
  @Override
  public LifestyleStepPresenter createInstance(final Scope scope) {
    final Scope currentScope = getTargetScope(scope);
    final BaseActivity arg0 = currentScope.getInstance(BaseActivity.class);
    final UserSessionManager arg1 = currentScope.getInstance(UserSessionManager.class);
    final LifestyleView arg2 = currentScope.getInstance(LifestyleView.class);
    return new LifestyleStepPresenter(arg0,arg1,arg2);
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * Returning false leaves any caching to bindings, since this factory never reuses an instance
   * itself.
   */
  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(final Scope scope) {
    return scope;
  }
}
