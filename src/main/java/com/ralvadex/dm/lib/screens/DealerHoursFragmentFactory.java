/*
 * Lets Toothpick create DealerHoursFragment: each call builds a new instance with the no-argument
 * constructor, and DealerHoursFragmentInjector fills its presenter and formatter from the scope
 * passed in.
 */
package com.ralvadex.dm.lib.screens;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class DealerHoursFragmentFactory implements Factory<DealerHoursFragment> {
  private MemberInjector<DealerHoursFragment> injector =
      new com.ralvadex.dm.lib.screens.DealerHoursFragmentInjector();

  @Override public DealerHoursFragment createInstance(Scope container) {
    getTargetScope(container);
    DealerHoursFragment instance = new DealerHoursFragment();
    injector.inject(instance, container);
    return instance;
  }

  /**
   * False here and in hasScopeAnnotation, so the factory reports neither a singleton nor a scope
   * binding.
   */
  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope container) {
    return container;
  }
}
