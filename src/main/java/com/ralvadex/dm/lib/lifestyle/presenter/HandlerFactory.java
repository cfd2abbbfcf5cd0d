/*
 * Creates a LifestylePresenter for Toothpick from a single Navigator resolved in the passed scope
 * and returns a new instance per call. ListenerFactory uses this presenter type as an input to
 * AttachmentsPresenter.
 */
package com.ralvadex.dm.lib.lifestyle.presenter;

import com.ralvadex.dm.lib.navigation.Navigator;

import toothpick.Factory;
import toothpick.Scope;

public final class HandlerFactory implements Factory<LifestylePresenter> {
  @Override
  public LifestylePresenter createInstance(final Scope scope) {
    final Scope currentScope = getTargetScope(scope);
    final Navigator arg0 = currentScope.getInstance(Navigator.class);
    return new LifestylePresenter(arg0);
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
