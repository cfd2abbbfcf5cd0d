/*
 * Creates a DealerListFragment with its no-argument constructor and then fills its injected fields
 * through ListingScreenInjector in the same scope. Because both flags are false, each request gets
 * a new fragment that is not tied to any particular scope.
 */
package com.ralvadex.dm.lib.features.dealers.choose.ui2;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ListingScreenFactory implements Factory<DealerListFragment> {
  private MemberInjector<DealerListFragment> injector = new ListingScreenInjector();
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
  public DealerListFragment createInstance(Scope scope) {
    scope = getTargetScope(scope);
    DealerListFragment fragment = new DealerListFragment();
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
