package com.ralvadex.dm.lib.features.agreement.activities;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.privacy.presenter.AgreementPresenter;

import n.e_2;
import n.f_2;

public final class EulaAgreementActivityMembersInjector
    implements e_2<EulaAgreementActivity> {

  private e_2 superInjector = new BaseActivityInjector();

  /**
   * Base activity members are injected first, then the presenter is taken from the same scope.
   */
  @Override
  public void a(EulaAgreementActivity obj, f_2 c) {
    superInjector.a(obj, c);
    obj.presenter = (AgreementPresenter) c.a(AgreementPresenter.class);
  }
}
