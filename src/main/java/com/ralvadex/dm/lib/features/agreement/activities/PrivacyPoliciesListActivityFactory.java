package com.ralvadex.dm.lib.features.agreement.activities;

import n.a;
import n.e_2;
import n.f_2;

public final class PrivacyPoliciesListActivityFactory implements a<PrivacyPoliciesListActivity> {

  private e_2<PrivacyPoliciesListActivity> injector =
      new PrivacyPoliciesListActivityMembersInjector();

  /**
   * Builds the activity in the parent scope returned by d. The presenter and navigator are filled
   * in before the instance is returned.
   */
  @Override
  public PrivacyPoliciesListActivity b(f_2 c) {
    f_2 scope = d(c);
    PrivacyPoliciesListActivity instance = new PrivacyPoliciesListActivity();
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
   * Returns the parent scope unchanged, so no child scope is created.
   */
  @Override
  public f_2 d(f_2 parentScope) {
    return parentScope;
  }
}
