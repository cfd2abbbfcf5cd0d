package com.ralvadex.dm.lib.features.agreement.activities;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.privacy.agreement.AgreementListScreen;
import com.ralvadex.dm.lib.navigation.Navigator;

import n.e_2;
import n.f_2;

public final class PrivacyPoliciesListActivityMembersInjector
    implements e_2<PrivacyPoliciesListActivity> {

  private e_2 superInjector = new BaseActivityInjector();

  /**
   * Base activity members are injected first. The presenter and navigator then come from the same
   * scope as the base members.
   */
  @Override
  public void a(PrivacyPoliciesListActivity obj, f_2 c) {
    superInjector.a(obj, c);
    obj.presenter = (AgreementListScreen) c.a(AgreementListScreen.class);
    obj.navigator = c.a(Navigator.class);
  }
}
