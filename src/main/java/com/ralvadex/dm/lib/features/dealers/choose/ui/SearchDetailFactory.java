/*
 * Builds the ChooseDealerFragment of the choose.ui package for Toothpick. createInstance calls the
 * no-argument constructor and then runs SearchDetailInjector with the caller's scope.
 */
package com.ralvadex.dm.lib.features.dealers.choose.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SearchDetailFactory implements Factory<ChooseDealerFragment> {
  @Override
  public ChooseDealerFragment createInstance(Scope container) {
    container = getTargetScope(container);
    ChooseDealerFragment instance = new ChooseDealerFragment();
    // Nothing is cached, so each call returns a separate fragment. The false flags leave the
    // fragment bound to no particular scope.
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

  private MemberInjector<ChooseDealerFragment> injector = new SearchDetailInjector();
}
