package com.ralvadex.dm.lib.features.requests.insurance.details.presentation;

import injection.Container;
import injection.Factory;
import injection.MembersInjector;

/** Creates an InsuranceDetailsFragment and injects its dependencies */
public final class ReviewScreenFactory implements Factory<InsuranceDetailsFragment> {

  private MembersInjector<InsuranceDetailsFragment> injector = new ReviewScreenInjector();

  @Override
  public InsuranceDetailsFragment create(Container container) {
    // prepare is a pass-through, so the fragment is injected from the caller's container.
    container = prepare(container);
    InsuranceDetailsFragment block = new InsuranceDetailsFragment();
    // The viewModel is set only after construction, so it is not available in the constructor.
    this.injector.injectMembers(block, container);
    return block;
  }

  @Override
  public boolean isSingleton() {
    // A new fragment is built on every create call.
    return false;
  }

  @Override
  public boolean isScoped() {
    return false;
  }

  @Override
  public Container prepare(Container componentCatalog) {
    return componentCatalog;
  }
}
