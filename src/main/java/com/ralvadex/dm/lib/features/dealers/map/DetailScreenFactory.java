/*
 * Creates a DealerMapFragment with its no-argument constructor and then fills its injected fields
 * through DetailScreenInjector in the same scope. Because both flags are false, each request gets
 * a new fragment that is not tied to any particular scope.
 */
package com.ralvadex.dm.lib.features.dealers.map;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class DetailScreenFactory implements Factory<DealerMapFragment> {
  private MemberInjector<DealerMapFragment> injector = new DetailScreenInjector();
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
  public DealerMapFragment createInstance(Scope scope) {
    scope = getTargetScope(scope);
    DealerMapFragment fragment = new DealerMapFragment();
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
