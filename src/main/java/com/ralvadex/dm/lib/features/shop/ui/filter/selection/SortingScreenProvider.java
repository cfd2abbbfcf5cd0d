package com.ralvadex.dm.lib.features.shop.ui.filter.selection;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SortingScreenProvider implements Factory<SortingScreen> {
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope container) {
    return container;
  }

  private MemberInjector<SortingScreen> screenInjector;

  public SortingScreenProvider() {
    screenInjector = new SortingScreenInjector();
  }

  /**
   * Builds a fresh SortingScreen per call and fills its fields through the injector before
   * returning it.
   */
  @Override
  public SortingScreen createInstance(Scope container) {
    container = getTargetScope(container);
    final SortingScreen object = new SortingScreen();
    screenInjector.inject(object, container);
    return object;
  }
}
