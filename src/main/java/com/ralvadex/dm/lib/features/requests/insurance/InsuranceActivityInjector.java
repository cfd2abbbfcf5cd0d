/*
 * Fills an InsuranceActivity's injected fields from a Toothpick scope, delegating inherited fields
 * to the base activity injector before setting its own two.
 */
package com.ralvadex.dm.lib.features.requests.insurance;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.features.requests.insurance.args.InsuranceFlow;

import toothpick.Scope;
import toothpick.MemberInjector;

/** Injects the dependencies */
public final class InsuranceActivityInjector implements MemberInjector<InsuranceActivity> {
  private MemberInjector baseInjector = new BaseActivityInjector();

  @Override
  public void inject(InsuranceActivity block, Scope container) {
    this.baseInjector.inject(block, container);
    // The navigator field receives the InsuranceFlow, and the Navigator instance goes to
    // mainRouter instead.
    block.navigator = container.getInstance(InsuranceFlow.class);
    block.mainRouter = container.getInstance(Navigator.class);
  }
}
