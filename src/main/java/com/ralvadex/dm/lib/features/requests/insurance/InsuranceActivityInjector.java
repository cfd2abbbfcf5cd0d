package com.ralvadex.dm.lib.features.requests.insurance;

import com.ralvadex.dm.lib.commons.activities.BaseActivityInjector;
import com.ralvadex.dm.lib.navigation.Navigator;
import com.ralvadex.dm.lib.features.requests.insurance.args.InsuranceFlow;

import injection.Container;
import injection.MembersInjector;

/** Injects the dependencies */
public final class InsuranceActivityInjector implements MembersInjector<InsuranceActivity> {
  private MembersInjector baseInjector = new BaseActivityInjector();

  @Override
  public void injectMembers(InsuranceActivity block, Container container) {
    // Base activity members must be set before the insurance-specific fields.
    this.baseInjector.injectMembers(block, container);
    // The navigator field is set from InsuranceFlow, and mainRouter from Navigator; they are two
    // separate objects.
    block.navigator = container.get(InsuranceFlow.class);
    block.mainRouter = container.get(Navigator.class);
  }
}
