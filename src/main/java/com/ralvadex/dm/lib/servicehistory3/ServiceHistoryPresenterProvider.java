/*
 * Toothpick factory that makes a new ServiceHistoryPresenter on each createInstance call, taking
 * its Navigator from the given scope; it declares no scope or singleton annotation and resolves in
 * the caller's scope.
 */
package com.ralvadex.dm.lib.servicehistory3;

import com.ralvadex.dm.lib.navigation.Navigator;

import toothpick.Factory;
import toothpick.Scope;

public final class ServiceHistoryPresenterProvider implements Factory<ServiceHistoryPresenter> {
  @Override
  public ServiceHistoryPresenter createInstance(Scope c) {
    getTargetScope(c);
    Navigator navigator = c.getInstance(Navigator.class);

    return new ServiceHistoryPresenter(navigator);
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope parentContainer) {
    return parentContainer;
  }
}
