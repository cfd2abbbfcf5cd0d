/*
 * Builds a RequestResultFragment for Toothpick: createInstance resolves the target scope,
 * constructs the fragment with its no-argument constructor, then hands it to
 * RequestResultFragmentInjector to fill its fields before returning it.
 */
package com.ralvadex.dm.lib.features.requests.base.ui.result;

import toothpick.Scope;
import toothpick.Factory;
import toothpick.MemberInjector;

/**
 * Gets a RequestResultFragment ready to use so Dependency Container can inject fields
 */

public final class RequestResultFragmentFactory implements Factory<RequestResultFragment> {

  private MemberInjector<RequestResultFragment> injector = new RequestResultFragmentInjector();

  @Override
  public RequestResultFragment createInstance(Scope container) {
    container = getTargetScope(container);
    RequestResultFragment block = new RequestResultFragment();
    // Fields are filled after construction, so the fragment's constructor cannot rely on injected
    // values.
    injector.inject(block, container);
    return block;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope componentCatalog) {
    return componentCatalog;
  }
}
