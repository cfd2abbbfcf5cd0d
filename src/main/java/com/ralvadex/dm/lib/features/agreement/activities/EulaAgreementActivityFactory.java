package com.ralvadex.dm.lib.features.agreement.activities;

import n.a;
import n.e_2;
import n.f_2;

public final class EulaAgreementActivityFactory implements a<EulaAgreementActivity> {

  private e_2<EulaAgreementActivity> injector =
      new EulaAgreementActivityMembersInjector();

  /**
   * Builds the activity in the scope returned by d, which is the parent scope unchanged. The
   * members are injected before the instance is returned.
   */
  @Override
  public EulaAgreementActivity b(f_2 c) {
    f_2 scope = d(c);
    EulaAgreementActivity instance = new EulaAgreementActivity();
    injector.a(instance, scope);
    return instance;
  }

  @Override
  public boolean a() {
    return false;
  }

  @Override
  public boolean c() {
    return false;
  }

  /**
   * Adds no child scope, so dependencies resolve from the caller's scope.
   */
  @Override
  public f_2 d(f_2 parentScope) {
    return parentScope;
  }
}
