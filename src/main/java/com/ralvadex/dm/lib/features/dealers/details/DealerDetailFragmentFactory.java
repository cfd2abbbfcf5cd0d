/*
 * Each createInstance call creates a new DealerDetailFragment and fills its fields with
 * DealerDetailFragmentInjector, using the scope it receives unchanged. Both annotation checks
 * return false, so no scope or singleton is declared for the fragment.
 */
package com.ralvadex.dm.lib.features.dealers.details;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class DealerDetailFragmentFactory implements Factory<DealerDetailFragment> {
  private MemberInjector<DealerDetailFragment> injector = new DealerDetailFragmentInjector();
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
  public DealerDetailFragment createInstance(Scope scope) {
    scope = getTargetScope(scope);
    DealerDetailFragment fragment = new DealerDetailFragment();
    injector.inject(fragment, scope);
    return fragment;
  }
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }
  public boolean hasScopeAnnotation() {
    return false;
  }
}
