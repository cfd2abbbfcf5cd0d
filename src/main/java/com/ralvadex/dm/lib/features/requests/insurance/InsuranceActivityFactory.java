package com.ralvadex.dm.lib.features.requests.insurance;

import injection.Container;
import injection.Factory;
import injection.MembersInjector;

/**
 * Creates an InsuranceActivity and injects its dependencies
 */

public final class InsuranceActivityFactory implements Factory<InsuranceActivity> {

  private MembersInjector<InsuranceActivity> injector = new InsuranceActivityInjector();

  @Override
  public InsuranceActivity create(Container container) {
    // prepare passes the container through unchanged, so this activity sees the same bindings as
    // its caller.
    container = prepare(container);
    InsuranceActivity block = new InsuranceActivity();
    injector.injectMembers(block, container);
    return block;
  }

  @Override
  public boolean isSingleton() {
    // Neither singleton nor scoped, so every create builds a new activity.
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
