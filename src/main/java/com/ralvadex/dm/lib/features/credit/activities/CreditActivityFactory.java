/*
 * Toothpick factory that creates a CreditActivity with its no-argument constructor and injects it
 * through CreditActivityMembersInjector from the scope it is given.
 */
package com.ralvadex.dm.lib.features.credit.activities;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class CreditActivityFactory implements Factory<CreditActivity> {
  private MemberInjector<CreditActivity> membersInjector = new CreditActivityMembersInjector();
  @Override
  public CreditActivity createInstance(Scope container) {
    getTargetScope(container);
    CreditActivity instance = new CreditActivity();
    membersInjector.inject(instance, container);
    return instance;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  /**
   * No scope or singleton annotation is reported, so Toothpick gets a fresh instance on every
   * call.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope container) {
    return container;
  }

}
