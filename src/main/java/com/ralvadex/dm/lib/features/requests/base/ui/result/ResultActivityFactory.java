package com.ralvadex.dm.lib.features.requests.base.ui.result;

import injection.Container;
import injection.Factory;
import injection.MembersInjector;

/**
 * Gets a RequestResultFragment ready to use so Dependency Container can inject fields
 */

public final class ResultActivityFactory implements Factory<RequestResultFragment> {

  private MembersInjector<RequestResultFragment> injector = new ResultActivityInjector();

  @Override
  public RequestResultFragment create(Container container) {
    // prepare returns the container unchanged, so the fragment resolves its dependencies from the
    // caller's container itself.
    container = prepare(container);
    RequestResultFragment block = new RequestResultFragment();
    // Members are injected after construction, so the fragment's fields stay unset until this call
    // returns.
    injector.injectMembers(block, container);
    return block;
  }

  @Override
  public boolean isSingleton() {
    // A new fragment is built on every request; nothing is cached or shared.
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
