/*
 * Toothpick factory for PrivacyPoliciesListActivity. createInstance uses the parent scope as the
 * target and builds the activity with its no-arg constructor. It then runs
 * PrivacyPoliciesListActivityMembersInjector on the instance. Both annotation checks return false,
 * so nothing is cached per scope.
 */
package com.ralvadex.dm.lib.features.agreement.activities;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PrivacyPoliciesListActivityFactory implements Factory<PrivacyPoliciesListActivity> {

  private MemberInjector<PrivacyPoliciesListActivity> injector =
      new PrivacyPoliciesListActivityMembersInjector();

  @Override
  public PrivacyPoliciesListActivity createInstance(Scope c) {
    Scope scope = getTargetScope(c);
    PrivacyPoliciesListActivity instance = new PrivacyPoliciesListActivity();
    injector.inject(instance, scope);
    return instance;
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
  public Scope getTargetScope(Scope parentScope) {
    return parentScope;
  }
}
