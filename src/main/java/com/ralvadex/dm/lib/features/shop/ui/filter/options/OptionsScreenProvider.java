package com.ralvadex.dm.lib.features.shop.ui.filter.options;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class OptionsScreenProvider implements Factory<OptionsScreen> {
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

  private MemberInjector<OptionsScreen> screenInjector;

  public OptionsScreenProvider() {
    screenInjector = new OptionsScreenInjector();
  }

  /**
   * Builds a fresh OptionsScreen per call and fills its fields through the injector before
   * returning it.
   */
  @Override
  public OptionsScreen createInstance(Scope container) {
    container = getTargetScope(container);
    final OptionsScreen object = new OptionsScreen();
    screenInjector.inject(object, container);
    return object;
  }
}
