/*
 * Builds a DealerListFragment for Toothpick, even though the class is named SearchList.
 * createInstance calls the no-argument constructor and then runs SearchListInjector with the
 * caller's scope.
 */
package com.ralvadex.dm.lib.features.dealers.choose.list;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SearchListFactory implements Factory<DealerListFragment> {
  @Override
  public DealerListFragment createInstance(Scope container) {
    container = getTargetScope(container);
    DealerListFragment instance = new DealerListFragment();
    // A new fragment is made on every call, and the false flags claim no scope or singleton.
    injector.inject(instance, container);
    return instance;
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
  public Scope getTargetScope(Scope container) {
    return container;
  }

  private MemberInjector<DealerListFragment> injector = new SearchListInjector();
}
