/*
 * Toothpick factory for EulaAgreementActivity. createInstance takes the target scope, which is
 * just the parent scope, builds the activity with its no-arg constructor and fills its fields
 * through the members injector. Both annotation checks return false, so instances are neither
 * scoped nor singletons.
 */
package com.ralvadex.dm.lib.features.agreement.activities;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class EulaAgreementActivityFactory implements Factory<EulaAgreementActivity> {

  private MemberInjector<EulaAgreementActivity> injector =
      new EulaAgreementActivityMembersInjector();

  @Override
  public EulaAgreementActivity createInstance(Scope c) {
    Scope scope = getTargetScope(c);
    EulaAgreementActivity instance = new EulaAgreementActivity();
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
