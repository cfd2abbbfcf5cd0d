/*
 * Fills PrivacyPoliciesListActivity's fields from a Toothpick scope. BaseActivityInjector runs
 * first for the inherited fields. Then presenter and navigator are resolved from the same scope,
 * and onCreate reads both.
 */
package com.ralvadex.dm.lib.features.agreement.activities;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.privacy.agreement.AgreementListScreen;
import com.ralvadex.dm.lib.navigation.Navigator;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PrivacyPoliciesListActivityMembersInjector
    implements MemberInjector<PrivacyPoliciesListActivity> {

  private MemberInjector superInjector = new BaseActivityInjector();

  @Override
  public void inject(PrivacyPoliciesListActivity obj, Scope c) {
    superInjector.inject(obj, c);
    obj.presenter = c.getInstance(AgreementListScreen.class);
    obj.navigator = c.getInstance(Navigator.class);
  }
}
