package com.ralvadex.dm.lib.features.requests.insurance.di;

import injection.Container;
import injection.Factory;
import injection.MembersInjector;

/**
 * Gets a InsuranceRepositoryProvider ready to use so Dependency Container can inject fields
 */

public final class InsuranceDetailsFactory implements Factory<InsuranceRepositoryProvider> {

  private MembersInjector<InsuranceRepositoryProvider> injector = new InsuranceDetailsInjector();

  @Override
  public InsuranceRepositoryProvider create(Container container) {
    // prepare is a pass-through, so the provider gets its storage from the caller's container.
    container = prepare(container);
    InsuranceRepositoryProvider block = new InsuranceRepositoryProvider();
    // The storage field is set only after construction, so the provider has no storage until
    // injection finishes.
    injector.injectMembers(block, container);
    return block;
  }

  @Override
  public boolean isSingleton() {
    // Each create returns a new provider with its own injected storage reference.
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
