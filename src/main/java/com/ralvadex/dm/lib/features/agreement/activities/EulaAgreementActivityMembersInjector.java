/*
 * Fills EulaAgreementActivity's fields from a Toothpick scope. BaseActivityInjector first sets the
 * inherited fields, then the presenter is resolved from the same scope.
 */
package com.ralvadex.dm.lib.features.agreement.activities;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.privacy.presenter.AgreementPresenter;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class EulaAgreementActivityMembersInjector
    implements MemberInjector<EulaAgreementActivity> {

  private MemberInjector superInjector = new BaseActivityInjector();

  @Override
  public void inject(EulaAgreementActivity obj, Scope c) {
    superInjector.inject(obj, c);
    obj.presenter = c.getInstance(AgreementPresenter.class);
  }
}
